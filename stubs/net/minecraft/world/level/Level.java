// Stand-in for Minecraft's Level: its block entities and entities, and the packets a block update sends.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {

    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    /** What this level has sent to its clients. */
    public final List<Packet<?>> sent = new ArrayList<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(boolean isClientSide) {
        f_46443_ = isClientSide;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public BlockState m_8055_(BlockPos pos) {
        BlockEntity blockEntity = m_7702_(pos);
        return blockEntity == null ? new BlockState() : blockEntity.m_58900_();
    }

    public void m_151523_(BlockEntity blockEntity) {
        blockEntity.m_142339_(this);
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    /** On the server, sends the block entity's update packet to the clients. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = m_7702_(pos);
        Packet<?> packet = f_46443_ || blockEntity == null ? null : blockEntity.getUpdatePacket();
        if (packet != null) sent.add(packet);
    }
}
