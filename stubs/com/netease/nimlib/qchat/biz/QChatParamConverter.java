// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.qchat.biz;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class QChatParamConverter {
    private QChatParamConverter() {
    }

    /** The role's resource auths as a JSON object of resource value to option value; none gives "{}". */
    public static String convertResourceAuths(Map<Integer, Integer> resourceAuths) {
        JSONObject json = new JSONObject();
        if (resourceAuths != null) {
            for (Map.Entry<Integer, Integer> e : resourceAuths.entrySet()) {
                try {
                    json.put(String.valueOf(e.getKey()), e.getValue());
                } catch (JSONException ex) {
                    throw new IllegalArgumentException(ex);
                }
            }
        }
        return json.toString();
    }
}
