// Stand-in for Baidu Location SDK (not served on Maven Central here; needs the device location and Baidu servers): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A client that keeps its option and listeners but finds no position by itself: a fix comes
 * only from {@link #deliverLocation}, which hands it to the listeners of every started client.
 */
public class LocationClient {
    private static boolean agreePrivacy;
    private static final List<LocationClient> STARTED = new ArrayList<>();

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public static void setAgreePrivacy(boolean agree) { agreePrivacy = agree; }

    /** Refused, as by the SDK, until the privacy agreement was set. */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) throw new Exception("LocationClient: setAgreePrivacy(true) must be called first");
    }

    public void setLocOption(LocationClientOption option) { this.option = option; }
    public LocationClientOption getLocOption() { return option; }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) { listeners.remove(listener); }

    public void start() {
        synchronized (STARTED) { if (!STARTED.contains(this)) STARTED.add(this); }
    }

    public void stop() {
        synchronized (STARTED) { STARTED.remove(this); }
    }

    public boolean isStarted() {
        synchronized (STARTED) { return STARTED.contains(this); }
    }

    public void restart() {
        stop();
        start();
    }

    /** Test hook: gives the fix to the registered listeners of every started client, on the main looper. */
    public static void deliverLocation(BDLocation location) {
        List<BDAbstractLocationListener> targets = new ArrayList<>();
        synchronized (STARTED) {
            for (LocationClient c : STARTED) {
                synchronized (c) { targets.addAll(c.listeners); }
            }
        }
        Runnable r = () -> { for (BDAbstractLocationListener l : targets) l.onReceiveLocation(location); };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
