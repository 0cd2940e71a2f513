/*
 * Gives the tile one item field, read and written through the IStoredItemTile accessors and
 * carried through NBT by hooks appended to the tile's save and load.
 */
package com.zaltevel.easyapothcompat.mixin;

import com.zaltevel.easyapothcompat.IStoredItemTile;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantTile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives {@link ApothEnchantTile} a stored item.
 *
 * Persisted on its own key ("eac_item"); load only ever reads that key.
 */
@Mixin(value = ApothEnchantTile.class, remap = false)
public class ApothEnchantTileMixin implements IStoredItemTile {

    @Unique
    private ItemStack easyapothcompat$storedItem = ItemStack.f_41583_;

    @Override
    public ItemStack easyapothcompat$getStoredItem() {
        return easyapothcompat$storedItem;
    }

    @Override
    public void easyapothcompat$setStoredItem(ItemStack item) {
        // Null becomes ItemStack.f_41583_, the field's starting value, so the save hook can call
        // m_41619_ on it.
        this.easyapothcompat$storedItem = item == null ? ItemStack.f_41583_ : item;
    }

    /**
     * TAIL runs after the tile's own save has filled the tag, so "eac_item" is added beside its
     * data.
     */
    @Inject(method = "m_183515_", at = @At("TAIL"), remap = false)
    private void easyapothcompat$save(CompoundTag tag, CallbackInfo ci) {
        // When m_41619_ is true nothing is written, so a later load takes the else branch and
        // resets the field.
        if (!easyapothcompat$storedItem.m_41619_()) {
            tag.m_128365_("eac_item", easyapothcompat$storedItem.m_41739_(new CompoundTag()));
        }
    }

    @Inject(method = "m_142466_", at = @At("TAIL"), remap = false)
    private void easyapothcompat$load(CompoundTag tag, CallbackInfo ci) {
        if (tag.m_128441_("eac_item")) {
            easyapothcompat$storedItem = ItemStack.m_41712_(tag.m_128469_("eac_item"));
        } else {
            easyapothcompat$storedItem = ItemStack.f_41583_;
        }
    }
}
