// Stand-in for the host (Minecraft): a chat text with a style.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.f_131099_;

    public MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        return text;
    }
}
