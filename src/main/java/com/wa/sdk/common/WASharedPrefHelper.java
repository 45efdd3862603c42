/*
 * Wraps one private SharedPreferences file opened by name, and the private constructor leaves
 * newInstance as the only way to get one.
 */
package com.wa.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's view of one SharedPreferences file.
 */
public final class WASharedPrefHelper {
    private final SharedPreferences preferences;

    private WASharedPrefHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static WASharedPrefHelper newInstance(Context context, String name) {
        return new WASharedPrefHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
