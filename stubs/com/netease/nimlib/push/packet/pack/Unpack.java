// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.push.packet.pack;

import com.netease.nimlib.push.packet.marshal.Property;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Reads back, in order, what a {@link Pack} wrote. */
public class Unpack {
    private final ByteBuffer in;

    public Unpack(byte[] bytes) {
        in = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public long popLong() {
        return in.getLong();
    }

    public int popInt() {
        return in.getInt();
    }

    public String popString() {
        int length = in.getInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public Property popProperty() {
        Property property = new Property();
        for (int n = popInt(); n > 0; n--) {
            int tag = popInt();
            property.putString(tag, popString());
        }
        return property;
    }

    public int remaining() {
        return in.remaining();
    }
}
