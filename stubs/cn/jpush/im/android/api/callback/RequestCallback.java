// Stand-in for JMessage / JChat SDK (not served here): only the members this app calls, working in-process.
package cn.jpush.im.android.api.callback;

/** Answered on the main thread; responseCode 0 is success. */
public abstract class RequestCallback<T> {
    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
