// Stand-in for Minecraft's container screen: its menu, its place on the window and the client.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {

    private final T menu;
    protected Minecraft f_96541_;
    protected int f_97735_;
    protected int f_97736_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.menu = menu;
    }

    public T m_6262_() { return menu; }

    /** Opens the screen, centred in a window of the given size. */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_97735_ = (width - 176) / 2;
        f_97736_ = (height - 166) / 2;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
}
