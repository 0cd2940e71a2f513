// Stand-in for Minecraft's Player: inventory, abilities, experience and enchantment seed.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {

    public int f_36078_;
    public float f_36080_;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final RandomSource random = new RandomSource();
    private int enchantmentSeed = random.m_188502_();

    public Player(Level level, BlockPos pos) {
        super(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public RandomSource m_217043_() { return random; }
    public int m_36322_() { return enchantmentSeed; }

    /** Spends the levels of an enchantment and draws a new seed. */
    public void m_7408_(ItemStack stack, int levels) {
        // Minecraft also zeroes progress when the level would drop below zero; here it is kept.
        f_36078_ = Math.max(0, f_36078_ - levels);
        enchantmentSeed = random.m_188502_();
    }

    public int m_36323_() {
        return f_36078_ >= 30 ? 112 + (f_36078_ - 30) * 9 : f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    public void m_6756_(int points) {
        float left = f_36080_ * m_36323_() + points;
        while (left < 0 && f_36078_ > 0) {
            f_36078_--;
            left += m_36323_();
        }
        while (left >= m_36323_()) {
            left -= m_36323_();
            f_36078_++;
        }
        f_36080_ = Math.max(0, left) / m_36323_();
    }

    /**
     * Minecraft returns null for an empty stack; here any stack is spawned, at the player's
     * position.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }
}
