// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {

    public static float m_14031_(float x) { return (float) Math.sin(x); }
}
