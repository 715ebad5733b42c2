// Stand-in for AndPermission 1.x (the served AAR needs the old support library beside androidx): only the members this app calls.
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {
    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
