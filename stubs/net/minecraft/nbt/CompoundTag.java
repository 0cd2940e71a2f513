// Stand-in for Minecraft's CompoundTag: named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {

    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void m_128365_(String key, CompoundTag tag) { tags.put(key, tag); }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public int m_128451_(String key) { return tags.get(key) instanceof Integer i ? i : 0; }

    /**
     * Prints the Java map form, key=value, not Minecraft's SNBT text with key:value.
     */
    @Override
    public String toString() { return tags.toString(); }
}
