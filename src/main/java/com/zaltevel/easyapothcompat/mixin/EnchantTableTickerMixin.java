/*
 * Overrides getTicker for the enchanting table: when the ench module flag is on, level.f_46443_ is
 * true and the requested type is BlockEntityType.f_58928_, it returns a ticker that calls
 * EnchantmentTableBlockEntity.m_155503_; in every other case the original method runs unchanged.
 */
package com.zaltevel.easyapothcompat.mixin;

import com.zaltevel.easyapothcompat.EasyApothCompat;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EnchantmentTableBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.EnchantmentTableBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Restores the enchanting table's book animation.
 *
 * On the client, supplies the vanilla book-animation ticker for the
 * enchanting table block entity type.
 */
@Mixin(value = EnchantmentTableBlock.class, priority = 100)
public class EnchantTableTickerMixin {

    /**
     * HEAD plus cancellable lets setReturnValue skip the original getTicker body entirely.
     */
    @Inject(method = "getTicker", at = @At("HEAD"), cancellable = true)
    public <T extends BlockEntity> void easyapothcompat$getTicker(Level level, BlockState state, BlockEntityType<T> type, CallbackInfoReturnable<BlockEntityTicker<T>> cir) {
        if (!EasyApothCompat.enchModuleEnabled) return;

        // Each early return leaves the return value unset, so the original method's ticker is
        // used.
        if (!level.f_46443_) {
            return;
        }
        if (type != BlockEntityType.f_58928_) {
            return;
        }
        cir.setReturnValue(EnchantTableTickerMixin.bookAnimationTicker());
    }

    /**
     * The cast to EnchantmentTableBlockEntity holds only because the caller first matched the type
     * to f_58928_.
     */
    private static <T extends BlockEntity> BlockEntityTicker<T> bookAnimationTicker() {
        return (level, pos, state, entity) -> EnchantmentTableBlockEntity.m_155503_(level, pos, state, (EnchantmentTableBlockEntity) entity);
    }
}
