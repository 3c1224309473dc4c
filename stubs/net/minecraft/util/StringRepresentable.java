// Stand-in for the host (Minecraft): a value with a serialised name.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
