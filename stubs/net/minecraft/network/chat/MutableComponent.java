// Stand-in for the host (Minecraft): a chat text (styles only change how it is drawn, which the
// stand-in does not do).
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;

    public MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_6270_(Style style) {
        return this;
    }

    @Override
    public String getString() {
        return text;
    }
}
