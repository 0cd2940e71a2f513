/*
 * Checks how the mod keeps an item on an Apotheosis table between uses. Closing the menu stores
 * the slot's item on the table and syncs it to clients; opening puts it back with a new seed;
 * breaking the block drops it; and the table saves and loads it under the key eac_item. Each test
 * gets a server level, a table with three lapis at Host.TABLE and a player one block east. Items
 * handed back to the player land in the inventory list f_35974_.
 */
package com.zaltevel.easyapothcompat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantTile;
import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantmentMenu;
import fuzs.easymagic.EasyMagic;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TableTest {

    final Level level = new Level(false);
    final ApothEnchantTile table = Host.table(level, 3);
    final ServerPlayer player = new ServerPlayer(level, Host.TABLE.m_7918_(1, 0, 0));

    @BeforeAll
    static void start() {
        Host.start();
    }

    @Test
    void closingStoresTheItemReturnsTheCarriedStackAndSyncsTheTable() {
        ApothEnchantmentMenu menu = Host.open(player, table);
        menu.f_39449_.m_6836_(0, Host.sword());
        // The carried stack is set before closing and is expected back in the player's inventory.
        menu.m_142503_(new ItemStack("minecraft:book", 2));
        menu.removed(player);
        assertEquals("1 minecraft:diamond_sword", Host.stored(table).toString());
        // Once stored, the item leaves the menu's slot empty.
        assertTrue(menu.f_39449_.m_8020_(0).m_41619_());
        assertEquals("[2 minecraft:book]", player.m_150109_().f_35974_.toString());

        // The second packet this level sent carries the table's tag.
        CompoundTag tag = ((ClientboundBlockEntityDataPacket) level.sent.get(1)).m_131708_();
        // The key order is part of the expected string, and it differs from the order in the saved
        // tag in the save test.
        assertEquals("{eac_item={id=minecraft:diamond_sword, Count=1}, inventory={0={id=minecraft:lapis_lazuli, Count=3}}}", tag.toString());
        ApothEnchantTile client = Host.table(new Level(true), 0);
        // A client table with no lapis picks the stored item up from the packet.
        client.m_142466_(tag);
        assertEquals("1 minecraft:diamond_sword", Host.stored(client).toString());
    }

    @Test
    void closingWithAnItemAlreadyStoredHandsTheItemBack() {
        ApothEnchantmentMenu first = Host.open(player, table);
        ApothEnchantmentMenu second = Host.open(player, table);
        first.f_39449_.m_6836_(0, Host.sword());
        // The first close stores the sword, so the second close finds an item already stored and
        // hands its book to the player rather than replacing the sword.
        first.removed(player);
        second.f_39449_.m_6836_(0, new ItemStack("minecraft:book", 1));
        second.removed(player);
        assertEquals("1 minecraft:diamond_sword", Host.stored(table).toString());
        assertEquals("[1 minecraft:book]", player.m_150109_().f_35974_.toString());
    }

    @Test
    void aVanillaMenuOrItemsStayOffHandsTheItemBack() {
        EnchantmentMenu menu = new EnchantmentMenu(1, player.m_150109_(), ContainerLevelAccess.m_39289_(level, Host.TABLE));
        menu.f_39449_.m_6836_(0, Host.sword());
        // A plain vanilla menu is not an Apotheosis one, so its sword goes back to the player.
        menu.removed(player);
        EasyMagic.EASY_ENCHANTING.itemsStay = false;
        menu = Host.open(player, table);
        menu.f_39449_.m_6836_(0, Host.sword());
        menu.removed(player);
        // Restored before the asserts so a failure can't leave later tests with itemsStay off.
        EasyMagic.EASY_ENCHANTING.itemsStay = true;
        assertTrue(Host.stored(table).m_41619_());
        assertEquals("[1 minecraft:diamond_sword, 1 minecraft:diamond_sword]", player.m_150109_().f_35974_.toString());
    }

    @Test
    void openingPutsTheStoredItemBackWithANewSeed() {
        ((IStoredItemTile) table).easyapothcompat$setStoredItem(Host.sword());
        // With a sword stored, opening moves it into slot 0, empties the store and gives a nonzero
        // seed.
        ApothEnchantmentMenu menu = Host.open(player, table);
        assertEquals("1 minecraft:diamond_sword", menu.f_39449_.m_8020_(0).toString());
        assertTrue(Host.stored(table).m_41619_());
        assertNotEquals(0, menu.f_39452_.m_6501_());

        // A second open finds nothing stored, so the slot stays empty and the seed stays 0.
        ApothEnchantmentMenu empty = Host.open(player, table);
        assertTrue(empty.f_39449_.m_8020_(0).m_41619_());
        assertEquals(0, empty.f_39452_.m_6501_());
    }

    @Test
    void breakingDropsTheStoredItemAtTheCentreUnlessCancelled() {
        ((IStoredItemTile) table).easyapothcompat$setStoredItem(Host.sword());
        BlockEvent.BreakEvent cancelled = new BlockEvent.BreakEvent(Host.TABLE, player);
        cancelled.setCanceled(true);
        MinecraftForge.EVENT_BUS.post(cancelled);
        // A cancelled break drops nothing and keeps the item stored.
        assertTrue(level.entities.isEmpty());

        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(Host.TABLE, player));
        ItemEntity drop = (ItemEntity) level.entities.get(0);
        // The drop is at the centre of the block at (0, 64, 0), that is 0.5 added on each axis.
        assertEquals(List.of(0.5, 64.5, 0.5, "1 minecraft:diamond_sword"),
                List.of(drop.m_20185_(), drop.m_20186_(), drop.m_20189_(), drop.m_32055_().toString()));
        assertTrue(Host.stored(table).m_41619_());
    }

    @Test
    void savesTheStoredItemAndLoadsItOrNothing() {
        ((IStoredItemTile) table).easyapothcompat$setStoredItem(Host.sword());
        // m_187482_ writes the lapis inventory and then the stored item.
        CompoundTag tag = table.m_187482_();
        assertEquals("{inventory={0={id=minecraft:lapis_lazuli, Count=3}}, eac_item={id=minecraft:diamond_sword, Count=1}}", tag.toString());
        ApothEnchantTile loaded = Host.table(new Level(false), 0);
        loaded.m_142466_(tag);
        assertEquals("1 minecraft:diamond_sword", Host.stored(loaded).toString());
        // Loading a tag without eac_item clears the stored item rather than keeping the old one.
        loaded.m_142466_(new CompoundTag());
        assertTrue(Host.stored(loaded).m_41619_());
    }
}
