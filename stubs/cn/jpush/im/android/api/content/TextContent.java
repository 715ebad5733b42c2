// Stand-in for JMessage / JChat SDK (not served here): only the members this app calls, working in-process.
package cn.jpush.im.android.api.content;

import org.json.JSONException;
import org.json.JSONObject;

public class TextContent extends MessageContent {
    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** {"text": ...} */
    @Override
    public String toJson() {
        try {
            return new JSONObject().put("text", text == null ? "" : text).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
