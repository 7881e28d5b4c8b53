// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] bytes;
    private int readIndex;

    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            written.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        written.write(value);
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte next;
        do {
            next = bytes()[readIndex++];
            value |= (next & 0x7F) << shift;
            shift += 7;
        } while ((next & 0x80) != 0);
        return value;
    }

    public void m_130070_(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(utf8.length);
        written.writeBytes(utf8);
    }

    public String m_130277_() {
        int length = m_130242_();
        String value = new String(bytes(), readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        return value;
    }

    private byte[] bytes() {
        if (bytes == null) {
            // Bytes written after the first read are never seen by reads here, unlike a real
            // buffer.
            bytes = written.toByteArray();
        }
        return bytes;
    }
}
