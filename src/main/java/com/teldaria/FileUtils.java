package com.teldaria;

import android.content.Context;

/**
 * Small string values kept in the app's SharedPreferences files.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * @return the value saved under key in file, or "" when there is none
     */
    public static String getShareData(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveShareData(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
