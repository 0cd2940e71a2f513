// Stand-in for the player's Inventory: the stacks added to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {

    public final List<ItemStack> f_35974_ = new ArrayList<>();

    public boolean m_150079_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        f_35974_.add(stack.m_41777_());
        stack.m_41774_(stack.m_41613_());
        return true;
    }
}
