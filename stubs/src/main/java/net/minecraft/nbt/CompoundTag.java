// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class CompoundTag {
    /**
     * Only int values here, kept in key order.
     */
    public final Map<String, Integer> values = new TreeMap<>();

    public int m_128451_(String key) {
        return values.getOrDefault(key, 0);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    public void m_128379_(String key, boolean value) {
        m_128405_(key, value ? 1 : 0);
    }
}
