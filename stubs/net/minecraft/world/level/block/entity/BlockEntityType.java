// Stand-in for Minecraft's BlockEntityType.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {

    public static final BlockEntityType<EnchantmentTableBlockEntity> f_58928_ = new BlockEntityType<>();
}
