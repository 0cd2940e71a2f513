/*
 * Accessors that let other code read and replace a tile's stored item stack.
 */
package com.zaltevel.easyapothcompat;

import net.minecraft.world.item.ItemStack;

public interface IStoredItemTile {
    ItemStack easyapothcompat$getStoredItem();
    void easyapothcompat$setStoredItem(ItemStack stack);
}
