// Stand-in for JMessage / JChat SDK (not served here): only the members this app calls, working in-process.
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
    public abstract String toJson();
}
