/*
 * Takes over getUpdatePacket for block entities that implement IStoredItemTile, but only while the
 * enchanting module flag is on. The packet's tag is built from the stored item and the
 * item-handler capability.
 */
package com.zaltevel.easyapothcompat.mixin;

import com.zaltevel.easyapothcompat.EasyApothCompat;
import com.zaltevel.easyapothcompat.IStoredItemTile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.ItemStackHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Builds the block-update packet for tiles implementing {@link IStoredItemTile}:
 * the stored item goes under "eac_item", and an {@link ItemStackHandler}
 * inventory goes under "inventory".
 */
@Mixin(BlockEntity.class)
public class BlockEntityUpdateMixin {

    /**
     * Setting a return value at HEAD cancels the original method, so the default packet is never
     * built for matching tiles.
     */
    @Inject(method = "getUpdatePacket", at = @At("HEAD"), cancellable = true)
    private void easyapothcompat$getUpdatePacket(CallbackInfoReturnable<Packet<ClientGamePacketListener>> cir) {
        // Returning without setting a value lets the normal getUpdatePacket run unchanged.
        if (!EasyApothCompat.enchModuleEnabled) return;

        if (!(this instanceof IStoredItemTile)) {
            return;
        }

        // The tag function gets the block entity when the packet is built, so the item and
        // inventory are read at that moment.
        cir.setReturnValue(ClientboundBlockEntityDataPacket.m_195642_((BlockEntity) (Object) this, be -> {
            CompoundTag tag = new CompoundTag();
            ItemStack item = ((IStoredItemTile) be).easyapothcompat$getStoredItem();
            // An empty item adds no "eac_item" key, so the tag simply lacks it.
            if (!item.m_41619_()) {
                tag.m_128365_("eac_item", item.m_41739_(new CompoundTag()));
            }
            be.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                // Handlers of any other type add no "inventory" key.
                if (handler instanceof ItemStackHandler stackHandler) {
                    tag.m_128365_("inventory", stackHandler.serializeNBT());
                }
            });
            return tag;
        }));
    }
}
