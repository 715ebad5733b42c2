// Stand-in for AndPermission 1.x (the served AAR needs the old support library beside androidx): only the members this app calls.
package com.yanzhenjie.permission;

public interface Request {
    Request requestCode(int requestCode);

    Request permission(String... permissions);

    Request callback(Object listener);

    void start();
}
