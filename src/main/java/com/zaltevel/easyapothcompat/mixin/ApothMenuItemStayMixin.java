package com.zaltevel.easyapothcompat.mixin;

import com.zaltevel.easyapothcompat.EasyApothCompat;
import com.zaltevel.easyapothcompat.EasyMagicCompat;
import com.zaltevel.easyapothcompat.IStoredItemTile;

import net.minecraft.world.entity.player.Player;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantmentMenu;

/**
 * When Easy Magic's "Items Stay" option is enabled, keep the enchantable item in the
 * Apotheosis enchanting table when the player closes it, storing it in the
 * tile entity instead of ejecting it to the player's inventory or the world.
 *
 * Cancels {@code removed} entirely and replaces its behaviour: an item held on the
 * cursor goes back to the player, and the input slot item is stored in the tile,
 * or returned to the player's inventory if the tile cannot store it.
 */
@Mixin(EnchantmentMenu.class)
public abstract class ApothMenuItemStayMixin {

    /**
     * Cancelling at HEAD means the original removed() never runs when all three checks pass. If
     * any check fails, this returns without cancelling and the original runs.
     */
    @Inject(method = "removed", at = @At("HEAD"), cancellable = true)
    private void easyapothcompat$itemStay(Player player,
            CallbackInfo ci) {
        if (!EasyApothCompat.enchModuleEnabled) return;
        if (!((Object) this instanceof ApothEnchantmentMenu)) return;
        if (!EasyMagicCompat.itemsStay()) return;

        EnchantmentMenu menu = (EnchantmentMenu) (Object) this;

        // Return any item still held on the cursor
        if (player instanceof ServerPlayer) {
            ServerPlayer serverPlayer = (ServerPlayer) player;
            ItemStack carried = menu.m_142621_();
            if (!carried.m_41619_()) {
                // If either check fails, the carried stack takes the second call instead of going
                // into the inventory.
                if (player.m_6084_() && !serverPlayer.m_9232_()) {
                    player.m_150109_().m_150079_(carried);
                } else {
                    player.m_36176_(carried, false);
                }
                // The cursor is emptied in both branches, so the stack is handed back only once.
                menu.m_142503_(ItemStack.f_41583_);
            }
        }

        // orElse(false) applies only when the access does not run the lambda. The fallback below
        // then returns slot 0 to a server player.
        boolean stored = menu.f_39450_.m_39299_((world, pos) -> {
            // This returns true without touching slot 0, so the fallback below is skipped as well.
            if (world.f_46443_) return true;
            ItemStack item = menu.f_39449_.m_8020_(0);
            BlockEntity tile = world.m_7702_(pos);
            // The item is stored only if the tile holds nothing, so an existing stored item is
            // never overwritten. An empty slot 0 just stores an empty stack.
            if (tile instanceof IStoredItemTile storedTile && storedTile.easyapothcompat$getStoredItem().m_41619_()) {
                // Store the input item in the table
                storedTile.easyapothcompat$setStoredItem(item.m_41777_());
                menu.f_39449_.m_6836_(0, ItemStack.f_41583_);
                tile.m_6596_();
                world.m_7260_(pos, tile.m_58900_(), tile.m_58900_(), 3);
            } else if (!item.m_41619_()) {
                // Tile without storage, or holding an item already: return the item to the player
                player.m_150109_().m_150079_(item);
                menu.f_39449_.m_6836_(0, ItemStack.f_41583_);
            }
            return true;
        }).orElse(false);

        if (!stored && player instanceof ServerPlayer) {
            ItemStack item = menu.f_39449_.m_8020_(0);
            if (!item.m_41619_()) {
                player.m_150109_().m_150079_(item);
                menu.f_39449_.m_6836_(0, ItemStack.f_41583_);
            }
        }

        // Skip the original removed() logic entirely
        ci.cancel();
    }
}
