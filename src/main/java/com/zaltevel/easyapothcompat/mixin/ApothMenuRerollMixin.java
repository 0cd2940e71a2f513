package com.zaltevel.easyapothcompat.mixin;

import com.zaltevel.easyapothcompat.EasyApothCompat;
import com.zaltevel.easyapothcompat.EasyApothConfig;
import com.zaltevel.easyapothcompat.EasyMagicConfig;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantmentMenu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Injects reroll button ID handling into ApothEnchantmentMenu.
 *
 * Button ID 4 acts as "reroll": regenerate the enchantment options server-side.
 */
@Mixin(value = ApothEnchantmentMenu.class, remap = false)
public abstract class ApothMenuRerollMixin extends AbstractContainerMenu {

    protected ApothMenuRerollMixin(MenuType<?> pMenuType, int pContainerId) {
        super(pMenuType, pContainerId);
    }

    /**
     * Intercept the button ID check. We handle ID 4 as our reroll button;
     * other IDs pass through untouched.
     */
    @Inject(method = "m_6366_", at = @At("HEAD"), cancellable = true, remap = false)
    private void easyapothcompat$handleReroll(Player player, int id, CallbackInfoReturnable<Boolean> cir) {
        if (id != 4) {
            return;
        }

        // Reroll needs both our config switch and the enchanting module enabled.
        if (!EasyApothConfig.ENABLE_REROLL.get() || !EasyApothCompat.enchModuleEnabled) {
            cir.setReturnValue(false);
            return;
        }

        EnchantmentMenu vanillaMenu = (EnchantmentMenu) (Object) this;
        Slot enchantSlot = vanillaMenu.m_38853_(0);

        // No item to reroll
        if (enchantSlot.m_7993_().m_41619_()) {
            cir.setReturnValue(false);
            return;
        }

        // Costs come from Easy Magic's own config (lapis count, experience points).
        final int lapisCost = EasyMagicConfig.lapisCost();
        final int xpCost = EasyMagicConfig.xpCost();

        Slot lapisSlot = vanillaMenu.m_38853_(1);
        ItemStack lapisStack = lapisSlot.m_7993_();

        if (!player.m_150110_().f_35937_) {
            if (lapisCost > 0 && lapisStack.m_41613_() < lapisCost) {
                cir.setReturnValue(false);
                return;
            }
            if (xpCost > 0 && easyapothcompat$getTotalXp(player) < xpCost) {
                cir.setReturnValue(false);
                return;
            }
        }

        // Run the reroll through the menu's level access
        vanillaMenu.f_39450_.m_39292_((level, pos) -> {
            // Refresh the player's enchantment seed, then copy it into the menu
            player.m_7408_(vanillaMenu.f_39449_.m_8020_(0), 0); // 0 levels spent
            vanillaMenu.f_39452_.m_6422_(player.m_36322_());

            // Consume materials
            if (!player.m_150110_().f_35937_) {
                if (lapisCost > 0) {
                    lapisStack.m_41774_(lapisCost);
                    if (lapisStack.m_41619_()) {
                        lapisSlot.m_5852_(ItemStack.f_41583_);
                    }
                }
                if (xpCost > 0) {
                    player.m_6756_(-xpCost);
                }
            }

            // Mark the enchanting container changed so the options recompute and sync
            vanillaMenu.f_39449_.m_6596_();
            vanillaMenu.m_6199_(vanillaMenu.f_39449_);
        });

        cir.setReturnValue(true);
    }

    @Unique
    private static int easyapothcompat$getTotalXp(Player player) {
        int level = player.f_36078_;
        int xp;
        if (level < 17) {
            xp = level * level + 6 * level;
        } else if (level < 32) {
            xp = (int) (2.5F * level * level - 40.5F * level + 360.0F);
        } else {
            xp = (int) (4.5F * level * level - 162.5F * level + 2220.0F);
        }
        xp += (int) (player.m_36323_() * player.f_36080_);
        return xp;
    }
}
