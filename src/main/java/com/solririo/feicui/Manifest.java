/*
 * Declares two custom permission names as string constants that code can refer to.
 */
package com.solririo.feicui;

public final class Manifest {
    public static final class permission {
        //自定义权限定义及接受广播定义
        public static final String RECEIVE_MSG = "com.solririo.feicui.permission.RECEIVE_MSG";
        public static final String JPUSH_MESSAGE = "com.solririo.feicui.permission.JPUSH_MESSAGE";
    }
}
