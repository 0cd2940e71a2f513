// Stand-in for Apotheosis' enchanting screen.
package dev.shadowsoffire.apotheosis.ench.table;

import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Overrides nothing, unlike Apotheosis' screen, which draws its own interface.
 */
public class ApothEnchantScreen extends EnchantmentScreen {

    public ApothEnchantScreen(ApothEnchantmentMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }
}
