/*
 * Every table is placed at the one position TABLE, so tests place players relative to it and aim
 * break events at it. start() fills the loaded mod list before building the mod and posting common
 * setup; StartTest shows that setup with only Apotheosis present leaves the enchanting module off.
 * open() posts the container-open event after building the menu, so the mod's listener sees a
 * finished menu.
 */
package com.zaltevel.easyapothcompat;

import java.util.List;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantTile;
import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantmentMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Plays the host's part, as Forge and Minecraft do it: starts the mod, puts an
 * Apotheosis table in a level and opens its menu.
 */
final class Host {

    /**
     * Shared by server and client tables alike, so a packet from one applies to the matching table
     * on the other.
     */
    static final BlockPos TABLE = new BlockPos(0, 64, 0);

    static void start() {
        // Both mods must be listed before setup is posted for the integration to turn on.
        ModList.get().loaded.addAll(List.of("apotheosis", "easymagic"));
        new EasyApothCompat();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
    }

    static ApothEnchantTile table(Level level, int lapis) {
        ApothEnchantTile table = new ApothEnchantTile(TABLE, new BlockState());
        table.inv.setStackInSlot(0, new ItemStack("minecraft:lapis_lazuli", lapis));
        level.m_151523_(table);
        return table;
    }

    static ApothEnchantmentMenu open(Player player, ApothEnchantTile table) {
        // The access is bound to the player's level and TABLE, unlike the NULL access in the
        // client tests; posting Open is what lets the mod put a stored item back into the new
        // menu.
        ApothEnchantmentMenu menu = new ApothEnchantmentMenu(1, player.m_150109_(), ContainerLevelAccess.m_39289_(player.m_9236_(), TABLE), table);
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(player, menu));
        return menu;
    }

    static ItemStack sword() {
        return new ItemStack("minecraft:diamond_sword", 1);
    }

    static ItemStack stored(Object table) {
        // A table that does not implement the mod's interface fails here with ClassCastException.
        return ((IStoredItemTile) table).easyapothcompat$getStoredItem();
    }
}
