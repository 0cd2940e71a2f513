// Stand-in for Minecraft's enchanting table block entity: the clock of its book animation.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class EnchantmentTableBlockEntity extends BlockEntity {

    public int f_59251_;

    public EnchantmentTableBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /** One tick of the book animation; the pages and the turning are left out. */
    public static void m_155503_(Level level, BlockPos pos, BlockState state, EnchantmentTableBlockEntity table) {
        table.f_59251_++;
    }
}
