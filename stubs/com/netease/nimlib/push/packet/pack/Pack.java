// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.push.packet.pack;

import com.netease.nimlib.push.packet.marshal.Property;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A request body as bytes, little-endian: a long is 8 bytes, an int 4, a string its UTF-8 length
 * (int, -1 for null) then its bytes, a property its pair count (int) then (int tag, string value)
 * for each pair. {@link Unpack} reads them back.
 */
public class Pack {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void putLong(long value) {
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    public void putInt(int value) {
        for (int i = 0; i < 4; i++) {
            out.write(value >>> (8 * i));
        }
    }

    public void putString(String value) {
        if (value == null) {
            putInt(-1);
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        putInt(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public void putProperty(Property property) {
        putInt(property.getValues().size());
        for (Map.Entry<Integer, String> e : property.getValues().entrySet()) {
            putInt(e.getKey());
            putString(e.getValue());
        }
    }

    public byte[] getBuffer() {
        return out.toByteArray();
    }
}
