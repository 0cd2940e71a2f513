// Stand-in for Apotheosis' enchanting menu: its lapis slot is the table's inventory.
// Apotheosis' enchanting (buttons 0 to 2) is not rebuilt.
package dev.shadowsoffire.apotheosis.ench.table;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ApothEnchantmentMenu extends EnchantmentMenu {

    public ApothEnchantmentMenu(int containerId, Inventory inventory, ContainerLevelAccess access, ApothEnchantTile table) {
        super(containerId, inventory, access);
        f_38839_.set(1, new Slot(null, 0) {
            public ItemStack m_7993_() { return table.inv.getStackInSlot(0); }
            public void m_5852_(ItemStack stack) { table.inv.setStackInSlot(0, stack); }
        });
    }

    @Override
    public boolean m_6366_(Player player, int id) { return false; }
}
