package com.zaltevel.easyapothcompat;

import net.minecraft.item.ItemStack;

public interface IStoredItemTile {
    ItemStack easyapothcompat$getStoredItem();
    void easyapothcompat$setStoredItem(ItemStack stack);
}
