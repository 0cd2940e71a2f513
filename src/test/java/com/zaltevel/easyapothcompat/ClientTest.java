/*
 * Checks the client half of the integration: a click in the reroll area of the Apotheosis
 * enchanting screen, that screen drawing without the book, the table renderer drawing lapis and
 * the stored item, and the client tick that animates table books near the player. Each test gets
 * fresh fields: a client level, a table at Host.TABLE with five lapis, a player two blocks off on
 * x and z, and a menu with container id 2. The Minecraft singleton is shared by every test, so its
 * player, level and recorded clicks, sounds and draws carry over, and tests set the parts they
 * read.
 */
package com.zaltevel.easyapothcompat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantScreen;
import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantTile;
import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantmentMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.renderer.blockentity.EnchantTableRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EnchantmentTableBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientTest {

    /**
     * One instance for the whole run, so anything a test records on it is still there in later
     * tests.
     */
    final Minecraft mc = Minecraft.m_91087_();
    final Level level = new Level(true);
    final ApothEnchantTile table = Host.table(level, 5);
    final Player player = new Player(level, Host.TABLE.m_7918_(2, 0, 2));
    /**
     * Container id 2 is what the sent click is expected to carry as its first element.
     */
    final ApothEnchantmentMenu menu = new ApothEnchantmentMenu(2, player.m_150109_(), ContainerLevelAccess.NULL, table);

    @BeforeAll
    static void start() {
        Host.start();
    }

    @Test
    void aClickInTheRerollAreaSendsButtonFourWithTheClickSound() {
        mc.f_91074_ = player;
        player.f_36078_ = 10;
        menu.f_39449_.m_6836_(0, Host.sword());
        ApothEnchantScreen screen = new ApothEnchantScreen(menu, player.m_150109_(), null);
        // A 276 by 266 window centres the 176 by 166 screen at left (276-176)/2 = 50 and top
        // (266-166)/2 = 50, which is why each click below adds 50 to both coordinates.
        screen.m_6575_(mc, 276, 266);
        // 60 right and 20 down from the screen's corner is outside the reroll area, so the click
        // is refused and nothing is sent.
        assertFalse(screen.mouseClicked(50 + 60, 50 + 20, 0));
        assertTrue(mc.f_91072_.sent.isEmpty());
        // 20 right and 20 down lands in the reroll area, so the click is accepted.
        assertTrue(screen.mouseClicked(50 + 20, 50 + 20, 0));
        // Button 4 is the id the server menu treats as reroll in RerollTest, sent with this menu's
        // container id 2.
        assertArrayEquals(new int[] {2, 4}, mc.f_91072_.sent.get(0));
        assertEquals("minecraft:ui.button.click", mc.m_91106_().played.get(0).sound());
    }

    @Test
    void theApotheosisScreenDrawsNoBook() {
        GuiGraphics apotheosis = new GuiGraphics();
        GuiGraphics vanilla = new GuiGraphics();
        // The Apotheosis screen inherits the vanilla render, which adds "book", so the empty list
        // here can only come from the mod suppressing the book for that screen alone.
        new ApothEnchantScreen(menu, null, null).m_88315_(apotheosis, 0, 0, 0);
        new EnchantmentScreen(new EnchantmentMenu(3, null, ContainerLevelAccess.NULL), null, null).m_88315_(vanilla, 0, 0, 0);
        assertEquals(List.of(), apotheosis.drawn);
        assertEquals(List.of("book"), vanilla.drawn);
    }

    @Test
    void theRendererDrawsThreeLapisInOrbitAndTheStoredItemAbove() {
        ((IStoredItemTile) table).easyapothcompat$setStoredItem(Host.sword());
        // The stored item is set directly, and the renderer's own render draws nothing, so every
        // item recorded afterwards comes from the mod; the count of 4 assumes the shared
        // renderer's list was empty before this test.
        new EnchantTableRenderer().render(table, 0, new PoseStack(), null, 0, 0);
        List<ItemRenderer.Drawn> drawn = mc.m_91291_().drawn;
        // Three lapis come first, then the stored item.
        assertEquals(4, drawn.size());
        for (ItemRenderer.Drawn lapis : drawn.subList(0, 3)) {
            assertEquals("5 minecraft:lapis_lazuli", lapis.stack().toString());
            // Each lapis is expected at horizontal distance hypot(0.75, 0.25) = sqrt(0.625) ≈ 0.79
            // from the block centre (0.5, 0.5), within 1e-5.
            assertEquals(Math.hypot(0.75, 0.25), Math.hypot(lapis.at().x - 0.5, lapis.at().z - 0.5), 1e-5);
        }
        assertEquals("1 minecraft:diamond_sword", drawn.get(3).stack().toString());
        // The stored item sits over the centre, 1.25 up in block-local units.
        assertTrue(drawn.get(3).at().equals(new Vector3f(0.5F, 1.25F, 0.5F), 1e-5F));
    }

    @Test
    void theClientAnimatesTheBooksOfNearbyTables() {
        EnchantmentTableBlock block = new EnchantmentTableBlock();
        // A level built with false is the server side, and gets no ticker.
        assertNull(block.getTicker(new Level(false), null, BlockEntityType.f_58928_));
        block.getTicker(level, null, BlockEntityType.f_58928_).m_155252_(level, Host.TABLE, null, table);
        // One client tick moves the table's counter f_59251_ from 0 to 1.
        assertEquals(1, table.f_59251_);

        // This table is 20 blocks from the player, who stands two blocks off the first table.
        ApothEnchantTile far = new ApothEnchantTile(new BlockPos(20, 64, 0), null);
        level.m_151523_(far);
        mc.f_91073_ = level;
        mc.f_91074_ = player;
        // START then END advances the near table's counter from 1 to 2, a single step (StartTest
        // shows END alone adds one), while the far table stays at 0.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(List.of(2, 0), List.of(table.f_59251_, far.f_59251_));
    }
}
