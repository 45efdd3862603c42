package com.wa.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class WAUtil {
    private static final String TAG = "WA_INTERFACE_4.2.0";

    private WAUtil() {
    }

    /**
     * The application's meta-data value for key, or "" when it is absent. Numbers that aapt stored
     * as numbers come back as their text.
     */
    public static String getMataDataFromManifest(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, LogUtil.getStackTrace(e));
            return "";
        }
    }

    /**
     * The extra of a multi-platform module assembly: {"channel": channel, "extra": extra}.
     */
    public static String extraWrapper(String channel, String extra) {
        JSONObject json = new JSONObject();
        try {
            json.put("channel", channel);
            json.put("extra", extra);
        } catch (JSONException e) {
            LogUtil.e(TAG, LogUtil.getStackTrace(e));
        }
        return json.toString();
    }
}
