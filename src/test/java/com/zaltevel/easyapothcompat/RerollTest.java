/*
 * Checks the reroll that the mod adds to Apotheosis' menu as button 4 on the server: the costs it
 * takes from Easy Magic's server config, the cases it refuses, free use in creative mode, and
 * other buttons being passed on. Before each test the costs are set to 2 lapis and 7 experience
 * points, the player to level 10, a menu is opened through Host.open, and a sword is put in its
 * item slot. state() reads the seed, the lapis left and the level together so each test checks all
 * three at once.
 */
package com.zaltevel.easyapothcompat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantTile;
import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantmentMenu;

import fuzs.easymagic.EasyMagic;
import fuzs.easymagic.config.ServerConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RerollTest {

    final Level level = new Level(false);
    final ApothEnchantTile table = Host.table(level, 5);
    final ServerPlayer player = new ServerPlayer(level, Host.TABLE.m_7918_(1, 0, 0));
    /**
     * Held statically by Easy Magic, so values set here persist across tests; open() sets both
     * costs again each time.
     */
    final ServerConfig costs = EasyMagic.CONFIG.get(ServerConfig.class);
    ApothEnchantmentMenu menu;

    @BeforeAll
    static void start() {
        Host.start();
    }

    @BeforeEach
    void open() {
        costs.rerollCatalystCost = 2;
        costs.rerollExperiencePointsCost = 7;
        player.f_36078_ = 10;
        menu = Host.open(player, table);
        menu.f_39449_.m_6836_(0, Host.sword());
    }

    /** The seed, the lapis left and the player's level. */
    List<Integer> state() {
        return List.of(menu.f_39452_.m_6501_(), table.inv.getStackInSlot(0).m_41613_(), player.f_36078_);
    }

    @Test
    void rerollTakesEasyMagicsCostsAndANewSeed() {
        // The new seed is expected to equal the player's enchantment seed m_36322_, the lapis to
        // fall from 5 to 3, and the level from 10 to 9.
        assertTrue(menu.m_6366_(player, 4));
        // 160 points less 7: level 9 and 18 of its 25
        assertEquals(List.of(player.m_36322_(), 3, 9), state());
        // 18 / 25 = 0.72.
        assertEquals(0.72F, player.f_36080_, 1e-5F);
    }

    @Test
    void rerollIsRefusedWithoutLapisExperienceTheSwitchOrAnItem() {
        // Each step breaks one condition and restores it afterwards, so exactly one check fails
        // each time; 6 lapis is more than the 5 present.
        costs.rerollCatalystCost = 6;
        assertFalse(menu.m_6366_(player, 4));
        // 161 is one more than the 160 points a level-10 player has.
        costs.rerollExperiencePointsCost = 161;
        costs.rerollCatalystCost = 2;
        assertFalse(menu.m_6366_(player, 4));
        costs.rerollExperiencePointsCost = 7;
        EasyApothConfig.ENABLE_REROLL.set(false);
        assertFalse(menu.m_6366_(player, 4));
        EasyApothConfig.ENABLE_REROLL.set(true);
        // An empty item slot is the last refusal.
        menu.f_39449_.m_6836_(0, ItemStack.f_41583_);
        assertFalse(menu.m_6366_(player, 4));
        // A seed still at 0 means no reroll ran, and nothing was taken.
        assertEquals(List.of(0, 5, 10), state());
    }

    @Test
    void rerollIsFreeInCreative() {
        // Creative mode with no levels and no lapis is still expected to reroll, with nothing
        // going below zero.
        player.m_150110_().f_35937_ = true;
        player.f_36078_ = 0;
        table.inv.setStackInSlot(0, ItemStack.f_41583_);
        assertTrue(menu.m_6366_(player, 4));
        assertEquals(List.of(player.m_36322_(), 0, 0), state());
    }

    @Test
    void otherButtonsAreLeftToApotheosis() {
        // Buttons other than 4 go to the Apotheosis menu, which refuses every button here, so
        // nothing changes.
        assertFalse(menu.m_6366_(player, 0));
        assertEquals(List.of(0, 5, 10), state());
    }
}
