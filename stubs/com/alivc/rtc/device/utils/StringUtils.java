// Stand-in for Aliyun RTC (not served on Maven Central here; needs an RTC server, camera and mic): only the members this app calls.
package com.alivc.rtc.device.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
