// Stand-in for JMessage / JChat SDK (not served here): only the members this app calls, working in-process.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/** A single or group message received. */
public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
