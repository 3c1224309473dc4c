// Stand-in for the host (Minecraft): packet bytes, on a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    /**
     * Writes three ints (12 bytes) here, while the host packs a position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        source.writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() {
        return new BlockPos(source.readInt(), source.readInt(), source.readInt());
    }

    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        return source.readCharSequence(m_130242_(), StandardCharsets.UTF_8).toString();
    }

    /** Seven bits a byte, the high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    /**
     * There is no five-byte limit here, while the host throws on a longer VarInt.
     */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }
}
