// Stand-in for Minecraft's EnchantmentMenu: the item and lapis slots, where it stands and its seed.
// The enchantment offers, which follow from the seed, are not computed.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class EnchantmentMenu extends AbstractContainerMenu {

    public final Container f_39449_ = new Container() {
        private final ItemStack[] items = {ItemStack.f_41583_, ItemStack.f_41583_};
        public ItemStack m_8020_(int slot) { return items[slot]; }
        public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
        public void m_6596_() {}
    };
    public final ContainerLevelAccess f_39450_;
    public final DataSlot f_39452_ = new DataSlot();

    public EnchantmentMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(null, containerId);
        f_39450_ = access;
        m_38897_(new Slot(f_39449_, 0));
        m_38897_(new Slot(f_39449_, 1));
    }

    /** Hands the slots' items back to the player. */
    @Override
    public void removed(Player player) {
        for (int i = 0; i < 2; i++) {
            player.m_150109_().m_150079_(f_39449_.m_8020_(i));
            f_39449_.m_6836_(i, ItemStack.f_41583_);
        }
    }
}
