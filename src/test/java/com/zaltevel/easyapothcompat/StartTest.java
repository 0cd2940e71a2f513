/*
 * Checks when the integration turns on: the config can't be read before setup, the enchanting
 * module stays off with only Apotheosis loaded and turns on once Easy Magic is loaded too, and the
 * client tick is registered only when the mod is built on the client. The steps share global
 * state, the mod list and the side, so their order matters.
 */
package com.zaltevel.easyapothcompat;

import static org.junit.jupiter.api.Assertions.*;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantTile;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startsTheIntegrationWithBothModsAndRegistersTheConfigAndOnTheClientTheTick() {
        Level level = new Level(true);
        Minecraft.m_91087_().f_91073_ = level;
        Minecraft.m_91087_().f_91074_ = new Player(level, Host.TABLE.m_7918_(2, 0, 2));
        ApothEnchantTile table = Host.table(level, 0);
        // Before any setup, reading the reroll switch throws.
        assertThrows(IllegalStateException.class, EasyApothConfig.ENABLE_REROLL::get);

        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        // Only Apotheosis is loaded for the first setup.
        ModList.get().loaded.add("apotheosis");
        new EasyApothCompat();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        assertFalse(EasyApothCompat.enchModuleEnabled);
        // The config still loads without Easy Magic, with the switch defaulting to true.
        assertTrue(EasyApothConfig.ENABLE_REROLL.get());

        ModList.get().loaded.add("easymagic");
        // Setup is posted again without building a new mod, now that Easy Magic is in the list.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        assertTrue(EasyApothCompat.enchModuleEnabled);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Built on a dedicated server, the mod registered no client tick, so the nearby table is
        // not animated.
        assertEquals(0, table.f_59251_);

        FMLEnvironment.dist = Dist.CLIENT;
        // An instance built on the client adds the tick, and the same table's counter moves to 1.
        new EasyApothCompat();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(1, table.f_59251_);
    }
}
