package com.solririo.feicui.http;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Maps every failure of a request to a ResponeThrowable: the server's own code and msg stay as
 * they are, network and parse errors get a code and a readable msg.
 */
public class ExceptionHandler {

    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int PARSE_ERROR = 1001;

    public static ResponeThrowable handleException(Throwable e) {
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        if (e instanceof HttpException) {
            return new ResponeThrowable(e, HTTP_ERROR, "网络错误:" + ((HttpException) e).code());
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, NETWORK_ERROR, "连接超时，请检查网络！");
        }
        if (e instanceof IOException) {
            return new ResponeThrowable(e, NETWORK_ERROR, "网络连接异常，请检查网络！");
        }
        return new ResponeThrowable(e, PARSE_ERROR, "数据解析错误");
    }

    public static class ResponeThrowable extends Exception {
        private final int code;
        private final String msg;

        public ResponeThrowable(Throwable cause, int code, String msg) {
            super(msg, cause);
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
