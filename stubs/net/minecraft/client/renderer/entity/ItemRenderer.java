// Stand-in for Minecraft's ItemRenderer: records each item drawn and where the pose put it.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemRenderer {

    public record Drawn(ItemStack stack, Vector3f at) {}

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Draws nothing, unlike Minecraft; light, buffer, level and seed are ignored.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
            MultiBufferSource buffer, Level level, int seed) {
        drawn.add(new Drawn(stack, pose.position()));
    }
}
