// Stand-in for the Minecraft client: its level, player, game mode, sounds and item renderer.
package net.minecraft.client;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public Level f_91073_;
    public Player f_91074_;
    /**
     * Built at once here; Minecraft's is null until a world is joined.
     */
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public static Minecraft m_91087_() { return INSTANCE; }

    public SoundManager m_91106_() { return soundManager; }

    public ItemRenderer m_91291_() { return itemRenderer; }
}
