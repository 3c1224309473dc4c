// Stand-in for the host (Minecraft): a list of NBT tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public boolean add(Tag tag) {
        return list.add(tag);
    }

    public int size() {
        return list.size();
    }

    public CompoundTag m_128728_(int index) {
        return list.get(index) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /** The type of the elements, 0 while empty. */
    public byte elementType() {
        return list.isEmpty() ? 0 : list.get(0).getId();
    }

    @Override
    public byte getId() {
        return 9;
    }
}
