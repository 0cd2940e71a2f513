// Stand-in for Minecraft's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

public record SimpleSoundInstance(String sound, float pitch) {

    /**
     * Takes a sound name, where Minecraft's takes a sound event.
     */
    public static SimpleSoundInstance m_119752_(String sound, float pitch) { return new SimpleSoundInstance(sound, pitch); }
}
