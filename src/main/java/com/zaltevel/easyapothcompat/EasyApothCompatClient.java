/*
 * At the end phase of each client tick, while the enchanting module flag is set, scans a box of
 * block positions and passes each ApothEnchantTile found to a static EnchantmentTableBlockEntity
 * method.
 */
package com.zaltevel.easyapothcompat;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantTile;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.EnchantmentTableBlockEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EasyApothCompatClient {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Returning on START means the scan runs once per tick, not twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (!EasyApothCompat.enchModuleEnabled) return;
        Minecraft mc = Minecraft.m_91087_();
        // Both fields are used below, so the tick is skipped while either is null.
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // Drive the book animation of Apotheosis enchanting tables near the player
        BlockPos center = mc.f_91074_.m_20183_();
        // The corners are inclusive, so 17 × 5 × 17 = 1445 positions are checked per tick.
        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-8, -2, -8),
                center.m_7918_(8, 2, 8))) {
            BlockEntity be = mc.f_91073_.m_7702_(pos);
            if (be instanceof ApothEnchantTile tile) {
                EnchantmentTableBlockEntity.m_155503_(
                        mc.f_91073_, pos, mc.f_91073_.m_8055_(pos), tile);
            }
        }
    }
}
