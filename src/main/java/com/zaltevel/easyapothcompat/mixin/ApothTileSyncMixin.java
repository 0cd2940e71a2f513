package com.zaltevel.easyapothcompat.mixin;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.EnchantingTableTileEntity;

import org.spongepowered.asm.mixin.Mixin;

import shadows.apotheosis.ench.table.ApothEnchantTile;

/**
 * Syncs the table's block entity data to the client whenever it is updated on the server.
 *
 * <ul>
 *   <li>{@link #func_70296_d()} (markDirty) — also sends a block update when the
 *       tile has a world, so clients receive the new data.</li>
 *   <li>{@link #func_189518_D_()} (getUpdatePacket) — sends the full save tag in a
 *       {@code SUpdateTileEntityPacket}.</li>
 *   <li>{@link #func_189517_E_()} (getUpdateTag) — supplies the full save tag for
 *       chunk sync.</li>
 *   <li>{@link #onDataPacket} / {@link #handleUpdateTag} — loads incoming sync data
 *       into the client-side tile.</li>
 * </ul>
 */
@Mixin(ApothEnchantTile.class)
public abstract class ApothTileSyncMixin extends EnchantingTableTileEntity {

    public SUpdateTileEntityPacket func_189518_D_() {
        return new SUpdateTileEntityPacket(field_174879_c, -1, func_189515_b(new CompoundNBT()));
    }

    public CompoundNBT func_189517_E_() {
        return func_189515_b(new CompoundNBT());
    }

    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        func_230337_a_(func_195044_w(), pkt.func_148857_g());
    }

    public void handleUpdateTag(BlockState state, CompoundNBT tag) {
        func_230337_a_(state, tag);
    }

    @Override
    public void func_70296_d() {
        super.func_70296_d();
        if (func_145830_o()) {
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }
}
