// Stand-in for Minecraft's enchanting screen: it draws the book; its enchantment buttons are left out.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.EnchantmentMenu;

public class EnchantmentScreen extends AbstractContainerScreen<EnchantmentMenu> {

    public EnchantmentScreen(EnchantmentMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTicks) {
        renderBook(gfx, f_97735_, f_97736_, partialTicks);
    }

    private void renderBook(GuiGraphics gfx, int x, int y, float partialTicks) {
        gfx.drawn.add("book");
    }

    /**
     * Minecraft checks the three enchantment buttons here; this version passes every click on.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return super.mouseClicked(mouseX, mouseY, button);
    }
}
