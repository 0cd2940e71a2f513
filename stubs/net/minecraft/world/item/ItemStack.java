// Stand-in for Minecraft's ItemStack: an item id and a count.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public final class ItemStack {

    public static final ItemStack f_41583_ = new ItemStack("minecraft:air", 0);

    private final String item;
    private int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return count <= 0 || item.equals("minecraft:air"); }

    public int m_41613_() { return count; }

    public void m_41774_(int amount) { count -= amount; }

    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : new ItemStack(item, count); }

    public CompoundTag m_41739_(CompoundTag tag) {
        tag.m_128359_("id", item);
        // Count is saved as an int here; Minecraft saves it as a byte.
        tag.m_128405_("Count", count);
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        return tag.m_128441_("id") ? new ItemStack(tag.m_128461_("id"), tag.m_128451_("Count")) : f_41583_;
    }

    @Override
    public String toString() { return count + " " + item; }
}
