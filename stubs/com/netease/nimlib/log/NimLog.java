// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.log;

import com.netease.nimlib.push.packet.marshal.Property;

import java.util.logging.Logger;

/** Request logging, written through java.util.logging. */
public final class NimLog {
    private static final Logger LOG = Logger.getLogger("NimLog");

    private NimLog() {
    }

    public static void logMarker(String marker) {
        LOG.info(marker);
    }

    public static void logRequest(byte serviceId, byte commandId, String message) {
        LOG.info("[" + serviceId + "-" + commandId + "] " + message);
    }

    public static void logRequestProperty(byte serviceId, byte commandId, String name, Property property) {
        logRequest(serviceId, commandId, name + " = " + property);
    }
}
