/*
 * Treats both null and a zero-length string as empty.
 */
package com.wa.sdk.common.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
