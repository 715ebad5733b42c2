// Stand-in for azhon AppUpdate (not served on Maven Central here; downloads and installs an APK): only the members this app calls.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    int UPGRADE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
