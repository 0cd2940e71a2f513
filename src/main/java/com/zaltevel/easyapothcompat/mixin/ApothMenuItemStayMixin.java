package com.zaltevel.easyapothcompat.mixin;

import com.zaltevel.easyapothcompat.EasyApothCompat;
import com.zaltevel.easyapothcompat.EasyMagicCompat;
import com.zaltevel.easyapothcompat.IStoredItemTile;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.EnchantmentContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import shadows.apotheosis.ench.table.ApothEnchantContainer;

/**
 * When Easy Magic's "Items Stay" option is enabled, keep the enchantable item in the
 * Apotheosis enchanting table when the player closes it, storing it in the
 * tile entity instead of ejecting it to the player's inventory or the world.
 *
 * Cancels {@code removed} entirely and replaces its behaviour: an item held on the
 * cursor goes back to the player, and the input slot item is stored in the tile,
 * or returned to the player's inventory if the tile cannot store it.
 */
@Mixin(EnchantmentContainer.class)
public abstract class ApothMenuItemStayMixin {

    @Inject(method = "removed", at = @At("HEAD"), cancellable = true)
    private void easyapothcompat$itemStay(PlayerEntity player,
            CallbackInfo ci) {
        if (!EasyApothCompat.enchModuleEnabled) return;
        if (!((Object) this instanceof ApothEnchantContainer)) return;
        if (!EasyMagicCompat.itemsStay()) return;

        EnchantmentContainer menu = (EnchantmentContainer) (Object) this;

        // Return any item still held on the cursor
        if (player instanceof ServerPlayerEntity) {
            ServerPlayerEntity serverPlayer = (ServerPlayerEntity) player;
            ItemStack carried = player.field_71071_by.func_70445_o();
            if (!carried.func_190926_b()) {
                if (player.func_70089_S() && !serverPlayer.func_193105_t()) {
                    player.field_71071_by.func_191975_a(player.field_70170_p, carried);
                } else {
                    player.func_71019_a(carried, false);
                }
                player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
            }
        }

        boolean stored = menu.field_217006_g.func_221484_a((world, pos) -> {
            if (world.field_72995_K) return true;
            ItemStack item = menu.field_75168_e.func_70301_a(0);
            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof IStoredItemTile) {
                // Store the input item in the table
                IStoredItemTile storedTile = (IStoredItemTile) tile;
                storedTile.easyapothcompat$setStoredItem(item.func_77946_l());
                menu.field_75168_e.func_70299_a(0, ItemStack.field_190927_a);
                tile.func_70296_d();
            } else if (!item.func_190926_b()) {
                // Tile without storage: return the item to the player
                player.field_71071_by.func_191975_a(world, item);
                menu.field_75168_e.func_70299_a(0, ItemStack.field_190927_a);
            }
            return true;
        }).orElse(false);

        if (!stored && player instanceof ServerPlayerEntity) {
            ItemStack item = menu.field_75168_e.func_70301_a(0);
            if (!item.func_190926_b()) {
                player.field_71071_by.func_191975_a(player.field_70170_p, item);
                menu.field_75168_e.func_70299_a(0, ItemStack.field_190927_a);
            }
        }

        // Skip the original removed() logic entirely
        ci.cancel();
    }
}
