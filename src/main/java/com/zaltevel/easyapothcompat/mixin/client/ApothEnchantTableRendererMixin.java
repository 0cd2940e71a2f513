/*
 * Extends the enchanting-table block-entity renderer so that, after the normal render returns,
 * Apotheosis tables also draw up to three orbiting copies of the stack in item-handler slot 0 and
 * a floating, turning stored item. Both drawings take their motion from one time value, the block
 * entity's f_59251_ plus partialTicks. Each drawing brackets its transforms between m_85836_ and
 * m_85849_ on the shared pose stack.
 */
package com.zaltevel.easyapothcompat.mixin.client;

import com.zaltevel.easyapothcompat.IStoredItemTile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantTile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.EnchantTableRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.EnchantmentTableBlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for vanilla’s EnchantTableRenderer.
 * After vanilla’s render, draw:
 *   - Orbiting copies of the item in the block entity’s item handler slot 0 (if present).
 *   - The block entity’s stored item (if present).
 */
@Mixin(EnchantTableRenderer.class)
public class ApothEnchantTableRendererMixin {

    /**
     * Injected at the end of vanilla’s render method. If the block entity is
     * an ApothEnchantTile:
     *  1) Renders orbiting lapis stacks from the existing item handler.
     *  2) Checks if the stored item is non-empty → renders it with hover/rotation.
     */
    @Inject(
            method = "render",
            at = @At("RETURN")
    )
    private void easyapothcompat$renderItem(EnchantmentTableBlockEntity blockEntity, float partialTicks, PoseStack pose, MultiBufferSource buffer, int packedLight, int packedOverlay, CallbackInfo ci) {
        // Other tables get only the unchanged vanilla render.
        if (!(blockEntity instanceof ApothEnchantTile)) {
            return;
        }

        // When the block entity offers no item-handler capability, this falls back to
        // ItemStack.f_41583_ instead of failing.
        ItemStack lapis = blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER)
                .map((IItemHandler handler) -> handler.getStackInSlot(0))
                .orElse(ItemStack.f_41583_);
        if (!lapis.m_41619_()) {
            easyapothcompat$renderOrbitingLapis(blockEntity, lapis, partialTicks, pose, buffer, packedLight, packedOverlay);
        }

        // The cast relies on the tile also implementing IStoredItemTile; otherwise it throws
        // ClassCastException.
        ItemStack storedItem = ((IStoredItemTile) blockEntity).easyapothcompat$getStoredItem();
        if (storedItem.m_41619_()) {
            return;
        }

        // The 0.25 base keeps the item above the table, and the 0.1 factor scales a term that
        // changes with time divided by 10.
        float hover = 0.25F + 0.1F * Mth.m_14031_((blockEntity.f_59251_ + partialTicks) / 10.0F);

        pose.m_85836_();

        pose.m_252880_(0.5F, 1.0F + hover, 0.5F);

        // Turns ten times slower than the hover term's input; for example, time 400 gives 20.
        float rotateDegrees = (blockEntity.f_59251_ + partialTicks) / 20.0F;
        pose.m_252781_(Axis.f_252436_.m_252961_(rotateDegrees));

        Minecraft.m_91087_().m_91291_()
                .m_269128_(storedItem, ItemDisplayContext.GROUND, packedLight, packedOverlay, pose, buffer, blockEntity.m_58904_(), 0);

        pose.m_85849_();
    }

    @Unique
    private void easyapothcompat$renderOrbitingLapis(EnchantmentTableBlockEntity blockEntity, ItemStack stack, float partialTicks, PoseStack pose, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Draws at most three copies, however large the stack is.
        int count = Math.min(3, stack.m_41613_());
        float time = blockEntity.f_59251_ + partialTicks;
        // Spaces the copies evenly around the circle: three copies sit 120 apart, and one copy
        // gets 360.
        float separationAngle = 360.0f / count;
        // Derived from the block position, so each table gets its own seed; seed + i gives each
        // copy a distinct value.
        int seed = (int) blockEntity.m_58899_().m_121878_();
        for (int i = 0; i < count; ++i) {
            pose.m_85836_();
            pose.m_252880_(0.5F, 1.0F, 0.5F);
            // Orbit angle: each copy's slot offset plus the shared time, so all copies move around
            // together.
            pose.m_252781_(Axis.f_252436_.m_252977_(i * separationAngle + time));
            pose.m_252880_(0.75F, 0.0F, 0.25F);
            // Spins each copy in place after it is moved out onto the orbit.
            pose.m_252781_(Axis.f_252436_.m_252977_(time % 360.0f));
            // The i * 10 phase makes the copies bob out of step. At time 0 with i = 1, the offset
            // is 0.075 * sin(2), about 0.068.
            pose.m_85837_(0.0, 0.075 * Math.sin((time + i * 10.0) / 5.0), 0.0);
            Minecraft.m_91087_().m_91291_()
                    .m_269128_(stack, ItemDisplayContext.GROUND, packedLight, packedOverlay, pose, buffer, blockEntity.m_58904_(), seed + i);
            pose.m_85849_();
        }
    }
}
