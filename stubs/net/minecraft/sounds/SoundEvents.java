// Stand-in for Minecraft's SoundEvents, by name.
package net.minecraft.sounds;

public class SoundEvents {

    public static final String f_11887_ = "minecraft:ui.button.click";
}
