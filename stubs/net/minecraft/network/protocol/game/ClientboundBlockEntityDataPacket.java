// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: a block entity's tag sent to the clients.
package net.minecraft.network.protocol.game;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public record ClientboundBlockEntityDataPacket(CompoundTag m_131708_) implements Packet<ClientGamePacketListener> {

    public static ClientboundBlockEntityDataPacket m_195642_(BlockEntity blockEntity, Function<BlockEntity, CompoundTag> tag) {
        // Keeps only the tag, while Minecraft's packet also carries the block's position and type.
        return new ClientboundBlockEntityDataPacket(tag.apply(blockEntity));
    }
}
