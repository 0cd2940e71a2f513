// Stand-in for Minecraft's enchanting table renderer; the book model is not drawn.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.EnchantmentTableBlockEntity;

public class EnchantTableRenderer {

    public void render(EnchantmentTableBlockEntity table, float partialTicks, PoseStack pose, MultiBufferSource buffer,
            int light, int overlay) {}
}
