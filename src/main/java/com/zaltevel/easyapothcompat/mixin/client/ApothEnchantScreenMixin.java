package com.zaltevel.easyapothcompat.mixin.client;

import com.zaltevel.easyapothcompat.EasyApothCompat;
import com.zaltevel.easyapothcompat.EasyApothConfig;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.EnchantmentMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin applied to {@link EnchantmentScreen} that suppresses the
 * {@code renderBook(...)} call for Apotheosis's enchanting screen and adds a
 * clickable reroll area.
 *
 * <p>We inject at HEAD of {@code renderBook} and cancel (i.e., skip drawing)
 * when we are in an {@code ApothEnchantScreen} instance.</p>
 */
@Mixin(EnchantmentScreen.class)
public abstract class ApothEnchantScreenMixin extends AbstractContainerScreen<EnchantmentMenu> {

    /**
     * Constructor required by AbstractContainerScreen. We never actually alter
     * how the superclass constructor is invoked.
     */
    protected ApothEnchantScreenMixin(EnchantmentMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    /**
     * Injects into {@code EnchantmentScreen.renderBook(GuiGraphics, int, int, float)}
     * at HEAD. If "this" is actually an {@code ApothEnchantScreen}, we cancel
     * the method so the book-drawing is skipped.
     *
     * In all other scenarios you leave execution unchanged (vanilla behavior).
     */
    @Inject(method = "renderBook", at = @At("HEAD"), cancellable = true)
    private void easyapothcompat$suppressBook(GuiGraphics gfx,
                                              int x, int y,
                                              float partialTicks,
                                              CallbackInfo ci) {
        // If this instance is not an ApothEnchantScreen, do nothing—continue normal.
        if (!((Object) this instanceof ApothEnchantScreen)) {
            return;
        }

        ci.cancel();
    }

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void easyapothcompat$handleClick(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // If this instance is not an ApothEnchantScreen, do nothing—continue normal.
        if (!((Object) this instanceof ApothEnchantScreen)) {
            return;
        }

        if (!EasyApothConfig.ENABLE_REROLL.get() || !EasyApothCompat.enchModuleEnabled) {
            return;
        }

        if (easyapothcompat$isMouseOverReroll((int) mouseX, (int) mouseY)) {
            EnchantmentMenu container = this.m_6262_();
            // Button id 4 triggers the reroll on the menu
            if (container.m_6366_(this.f_96541_.f_91074_, 4)) {
                this.f_96541_.f_91072_.m_105208_(container.f_38840_, 4);
                this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_11887_, 1F));
                cir.setReturnValue(true);
            }
        }
    }

    @Unique
    private boolean easyapothcompat$isMouseOverReroll(int mx, int my) {
        int left = this.f_97735_ + 14;
        int top = this.f_97736_ + 16;
        return left < mx && mx <= left+38 && top < my && my <= top+27;
    }
}
