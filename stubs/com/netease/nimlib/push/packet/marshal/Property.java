// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.push.packet.marshal;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tagged values, each kept as its text, in the order the tags were first put. */
public class Property {
    private final Map<Integer, String> values = new LinkedHashMap<>();

    public void putLong(int tag, long value) {
        values.put(tag, String.valueOf(value));
    }

    public void putInt(int tag, int value) {
        values.put(tag, String.valueOf(value));
    }

    public void putString(int tag, String value) {
        values.put(tag, value);
    }

    public String get(int tag) {
        return values.get(tag);
    }

    /** The (tag, value) pairs, read by Pack to write them and by NimLog to print them. */
    public Map<Integer, String> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
