/*
 * Runs one reroll, close, save, client sync and render, reopen and block break in sequence on a
 * server level and a separate client level, printing the state after each step. Each side has its
 * own table with five lapis and its own player one block east of the table. The client's clicks
 * are read back from the game mode's sent list and replayed on the server menu, and the last
 * packet the server level sent is loaded into the client table, the way the network would carry
 * it. Host.start must come first, the close must precede reading the packet, and the break comes
 * last.
 */
package com.zaltevel.easyapothcompat;

import java.text.DecimalFormat;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantScreen;
import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantTile;
import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantmentMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.EnchantTableRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;

/**
 * The start: plays the mod through once, doing the host's part as a single-player game
 * does it, with a server level and the client's copy of it.
 */
public class Example {

    public static void main(String[] args) {
        Host.start();
        Level level = new Level(false);
        ApothEnchantTile table = Host.table(level, 5);
        ServerPlayer player = new ServerPlayer(level, Host.TABLE.m_7918_(1, 0, 0));
        // Level 10 is 160 experience points, enough for the default reroll cost.
        player.f_36078_ = 10;
        ApothEnchantmentMenu menu = Host.open(player, table);
        menu.f_39449_.m_6836_(0, Host.sword());
        // Before any reroll the menu's seed is printed as it starts.
        System.out.println("open:    seed " + menu.f_39452_.m_6501_() + ", item put in " + menu.f_39449_.m_8020_(0)
                + ", lapis " + table.inv.getStackInSlot(0) + ", experience level " + player.f_36078_);

        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new Level(true);
        ApothEnchantTile clientTable = Host.table(mc.f_91073_, 5);
        mc.f_91074_ = new Player(mc.f_91073_, Host.TABLE.m_7918_(1, 0, 0));
        // The client player copies the server player's level so both sides see the same
        // experience.
        mc.f_91074_.f_36078_ = player.f_36078_;
        ApothEnchantmentMenu clientMenu = new ApothEnchantmentMenu(1, mc.f_91074_.m_150109_(), ContainerLevelAccess.NULL, clientTable);
        clientMenu.f_39449_.m_6836_(0, Host.sword());
        ApothEnchantScreen screen = new ApothEnchantScreen(clientMenu, mc.f_91074_.m_150109_(), null);
        // In a 176 by 166 window the screen sits at 0,0, so the click at 30,30 is 30 in from its
        // corner; the loop below replays whatever was sent, possibly nothing.
        screen.m_6575_(mc, 176, 166);
        screen.mouseClicked(30, 30, 0);
        for (int[] click : mc.f_91072_.sent) {
            System.out.println("click:   button " + click[1] + " sent, sounds " + mc.m_91106_().played);
            // click[1] is the button id; the server menu handles it with the server player, as the
            // server would on receiving the click.
            boolean done = menu.m_6366_(player, click[1]);
            // The points shown are the progress fraction f_36080_ times m_36323_, rounded, as 0.72
            // × 25 = 18 in RerollTest.
            System.out.println("reroll:  " + done + ", seed " + menu.f_39452_.m_6501_() + ", lapis " + table.inv.getStackInSlot(0)
                    + ", experience level " + player.f_36078_ + " and " + Math.round(player.f_36080_ * player.m_36323_()) + " points");
        }

        // Closing stores the slot's item on the table and makes the level record a sync packet,
        // read below.
        menu.removed(player);
        System.out.println("close:   stored " + Host.stored(table) + ", slot " + menu.f_39449_.m_8020_(0));
        // The saved tag shows the stored item beside the lapis inventory.
        System.out.println("save:    " + table.m_187482_());
        // The newest entry in the level's sent list is taken as the table's data packet, and
        // m_131708_ gives its tag.
        CompoundTag packet = ((ClientboundBlockEntityDataPacket) level.sent.get(level.sent.size() - 1)).m_131708_();
        System.out.println("packet:  " + packet);
        // Loading the tag copies the stored item to the client table, so the render below draws
        // it.
        clientTable.m_142466_(packet);
        new EnchantTableRenderer().render(clientTable, 0, new PoseStack(), null, 0, 0);
        // The pattern " 0.00;-0.00" prints two decimals with a leading space for positive values
        // and a minus for negative ones, so the columns line up.
        mc.m_91291_().drawn.forEach(d -> System.out.println("drawn:   " + d.stack() + " at" + d.at().toString(new DecimalFormat(" 0.00;-0.00"))));
        // Only END is posted; in ClientTest START adds nothing to the counter.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        System.out.println("tick:    book clock " + clientTable.f_59251_);

        // Reopening puts the stored sword back into the slot and picks a new seed, leaving nothing
        // stored.
        menu = Host.open(player, table);
        System.out.println("reopen:  slot " + menu.f_39449_.m_8020_(0) + ", seed " + menu.f_39452_.m_6501_() + ", stored " + Host.stored(table));
        // The slot still holds the sword, so this close stores it again and the break below drops
        // it.
        menu.removed(player);
        System.out.println("close:   stored " + Host.stored(table));
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(Host.TABLE, player));
        // The level holds only the break's drops here, which the cast to ItemEntity relies on.
        for (Entity drop : level.entities) {
            System.out.println("break:   dropped " + ((ItemEntity) drop).m_32055_() + " at " + drop.m_20185_() + ", " + drop.m_20186_() + ", " + drop.m_20189_());
        }
    }
}
