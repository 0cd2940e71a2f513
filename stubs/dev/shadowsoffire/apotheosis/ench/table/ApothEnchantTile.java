// Stand-in for Apotheosis' enchanting table block entity: its lapis inventory, saved and offered as a capability.
package dev.shadowsoffire.apotheosis.ench.table;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.EnchantmentTableBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

public class ApothEnchantTile extends EnchantmentTableBlockEntity {

    public final ItemStackHandler inv = new ItemStackHandler(1);

    public ApothEnchantTile(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /**
     * Neither save nor load calls the superclass, which Apotheosis' table does; only the inventory
     * is kept.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        tag.m_128365_("inventory", inv.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        inv.deserializeNBT(tag.m_128469_("inventory"));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return capability == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of(() -> (T) inv) : super.getCapability(capability);
    }
}
