// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack and the menu's hooks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {

    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        f_38840_ = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    public ItemStack m_142621_() { return carried; }

    public void m_142503_(ItemStack stack) { carried = stack; }

    public void m_6199_(Container container) {}

    public boolean m_6366_(Player player, int id) { return false; }

    /**
     * Does nothing here; Minecraft's hands the carried stack back to a server player and clears
     * it.
     */
    public void removed(Player player) {}
}
