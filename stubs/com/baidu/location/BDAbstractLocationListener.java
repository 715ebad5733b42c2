// Stand-in for Baidu Location SDK (not served on Maven Central here; needs the device location and Baidu servers): only the members this app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
