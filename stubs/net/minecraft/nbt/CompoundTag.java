// Stand-in for the host (Minecraft): an NBT compound; a missing or mistyped key reads as empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    /**
     * Stores the UUID object itself, where the host writes it as a four-int array.
     */
    public void m_128362_(String key, UUID value) {
        tags.put(key, value);
    }

    public UUID m_128342_(String key) {
        return (UUID) tags.get(key);
    }

    public boolean m_128403_(String key) {
        return tags.get(key) instanceof UUID;
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, value);
    }

    public boolean m_128471_(String key) {
        return tags.get(key) instanceof Boolean b && b;
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    /**
     * Only an int reads back here, while the host's getInt converts any numeric tag.
     */
    public int m_128451_(String key) {
        return tags.get(key) instanceof Integer i ? i : 0;
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof Long l ? l : 0L;
    }

    public void m_128365_(String key, Tag value) {
        tags.put(key, value);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list && (list.size() == 0 || list.elementType() == type) ? list : new ListTag();
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }
}
