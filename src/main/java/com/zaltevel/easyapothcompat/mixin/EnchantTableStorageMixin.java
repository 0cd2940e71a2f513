/*
 * Gives each enchanting table tile entity one extra item slot, reached through the IStoredItemTile
 * accessors and carried across saves by two tail injections. The setter and the load handler both
 * fall back to ItemStack.field_190927_a, so the field is never null and the save handler can call
 * methods on it unguarded.
 */
package com.zaltevel.easyapothcompat.mixin;

import com.zaltevel.easyapothcompat.IStoredItemTile;

import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.EnchantingTableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds storage for a single item to every {@link EnchantingTableTileEntity}.
 *
 * The item is written to the tile's NBT under {@code eac_item} (via {@code @Inject} on
 * {@code save}/{@code load}) only when it is not empty.
 */
@Mixin(EnchantingTableTileEntity.class)
public abstract class EnchantTableStorageMixin extends TileEntity implements IStoredItemTile {

    /**
     * Exists only so this abstract class compiles against the TileEntity constructor.
     */
    @SuppressWarnings("unused")
    protected EnchantTableStorageMixin(TileEntityType<?> type) { super(type); }

    @Unique
    private ItemStack easyapothcompat$storedItem = ItemStack.field_190927_a;

    @Override
    public ItemStack easyapothcompat$getStoredItem() { return easyapothcompat$storedItem; }

    @Override
    public void easyapothcompat$setStoredItem(ItemStack item) {
        // A null argument becomes field_190927_a, keeping the non-null rule that save depends on.
        easyapothcompat$storedItem = item == null ? ItemStack.field_190927_a : item;
    }

    /**
     * Runs after the rest of save has filled the same tag, so the key lands in the compound that
     * save returns.
     */
    @Inject(method = "save", at = @At("TAIL"))
    private void easyapothcompat$save(CompoundNBT tag,
            CallbackInfoReturnable<CompoundNBT> cir) {
        if (!easyapothcompat$storedItem.func_190926_b()) {
            tag.func_218657_a("eac_item", easyapothcompat$storedItem.func_77955_b(new CompoundNBT()));
        }
    }

    @Inject(method = "load", at = @At("TAIL"))
    private void easyapothcompat$load(BlockState state, CompoundNBT tag, CallbackInfo ci) {
        // A missing key resets the slot, so data saved while the slot was empty leaves no previous
        // item behind.
        easyapothcompat$storedItem = tag.func_74764_b("eac_item")
                ? ItemStack.func_199557_a(tag.func_74775_l("eac_item"))
                : ItemStack.field_190927_a;
    }
}
