/*
 * Draws extra items on the enchanting table after its normal rendering. When the enchanting module
 * flag is on and the table carries a stored item, that item hovers and spins above the table. Up
 * to three items from slot 0 of the table's item handler circle around it. Both animations are
 * driven by the table's tick counter plus the partial tick. Each item's transforms sit between a
 * matching push and pop on the matrix stack, so the stack is left as it was found.
 */
package com.zaltevel.easyapothcompat.mixin.client;

import com.zaltevel.easyapothcompat.EasyApothCompat;
import com.zaltevel.easyapothcompat.IStoredItemTile;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.EnchantmentTableTileEntityRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.EnchantingTableTileEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EnchantmentTableTileEntityRenderer.class)
public class ApothEnchantRenderMixin {
    /**
     * Injecting at RETURN draws these items after, and on top of, everything the vanilla render
     * has already drawn.
     */
    @Inject(method = "render", at = @At("RETURN"))
    private void easyapothcompat$renderContents(EnchantingTableTileEntity tile, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay, CallbackInfo ci) {

        if (!EasyApothCompat.enchModuleEnabled)
            return;


        // Only tables that carry the stored-item interface have an item to show; any other table
        // gets no extra rendering.
        if (!(tile instanceof IStoredItemTile))
            return;

        // Adding the partial tick keeps the motion smooth between ticks; for example, tick 40 at
        // partial 0.5 gives an age of 40.5.
        float age = tile.field_195522_a + partialTicks;

        ItemStack item = ((IStoredItemTile)tile).easyapothcompat$getStoredItem();

        if (!item.func_190926_b()) {

                matrixStack.func_227860_a_();
                matrixStack.func_227861_a_(0.5D, 1.0D, 0.5D);
                IBakedModel model = Minecraft.func_71410_x().func_175599_af().func_184393_a(item, tile.func_145831_w(), null);
                // The sine is scaled by 0.1 and raised by 0.1, so the bob stays between 0 and 0.2
                // above the table top.
                float hoverOffset = MathHelper.func_76126_a(age / 10.0F) * 0.1F + 0.1F;
                float modelYScale = model.func_177552_f().func_181688_b(ItemCameraTransforms.TransformType.GROUND).field_178363_d.func_195900_b();
                // The extra lift is a quarter of the value taken from the model's GROUND
                // transform.
                matrixStack.func_227861_a_(0d, (double)(hoverOffset + 0.25F * modelYScale), 0d);
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229193_c_(age / 20.0F));
                Minecraft.func_71410_x().func_175599_af().func_229111_a_(item, ItemCameraTransforms.TransformType.GROUND, false, matrixStack, buffer, combinedLight, OverlayTexture.field_229196_a_, model);
                matrixStack.func_227865_b_();
        }

        // If the table has no item handler capability, an empty stack is used, so its count is 0
        // and no items are drawn.
        ItemStack lapis = tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).map((IItemHandler cap) -> cap.getStackInSlot(0)).orElse(ItemStack.field_190927_a);

        int lapisCount = Math.min(lapis.func_190916_E(), 3);

        if (lapisCount > 0 ){

            // The items are spaced evenly around the circle; with 3 items they sit 120 degrees
            // apart, at 0, 120 and 240 plus the age.
            float itemRenderAngle = 360F / (float)lapisCount;
            for (int i=0; i<lapisCount; i++){
                matrixStack.func_227860_a_();
                matrixStack.func_227861_a_(0.5D, 1.0D, 0.5D);
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(itemRenderAngle * i + age));
                matrixStack.func_227861_a_(0.75D, 0.0D, 0.25D);
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(age % 360));
                // Adding i*10 to the age shifts each item's bob phase, so the items rise and fall
                // out of step with each other.
                matrixStack.func_227861_a_(0D, 0.075D * MathHelper.func_76126_a((age + i * 10F) / 5.0F), 0D);

                Minecraft.func_71410_x().func_175599_af().func_229110_a_(lapis, ItemCameraTransforms.TransformType.GROUND, combinedLight, combinedOverlay, matrixStack, buffer);
                matrixStack.func_227865_b_();
            }

        }



    }

}
