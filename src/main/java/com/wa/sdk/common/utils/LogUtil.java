/*
 * Forwards each log call to android.util.Log at the matching level, and turns a Throwable into its
 * stack trace text for error messages.
 */
package com.wa.sdk.common.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
