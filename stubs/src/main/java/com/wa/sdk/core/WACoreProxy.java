/*
 * Stand-in for the WA core service: it keeps the game user's context for the analytics stand-in,
 * and shows the privacy policy as a plain dialog.
 */
package com.wa.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.WAUtil;

public final class WACoreProxy {
    /** The application meta-data that holds the privacy policy's update time. */
    private static final String PRIVACY_UPDATE_TIME_KEY = "com.wa.sdk.PRIVACY_UPDATE_TIME";

    private static String serverId = "";
    private static String gameUserId = "";
    private static String nickname = "";
    private static int level = 0;

    private WACoreProxy() {
    }

    public static void setServerId(String serverId) {
        WACoreProxy.serverId = serverId;
    }

    public static void setGameUserId(String gameUserId) {
        WACoreProxy.gameUserId = gameUserId;
    }

    public static void setNickname(String nickname) {
        WACoreProxy.nickname = nickname;
    }

    public static void setLevel(int level) {
        WACoreProxy.level = level;
    }

    public static String getServerId() {
        return serverId;
    }

    public static String getGameUserId() {
        return gameUserId;
    }

    public static String getNickname() {
        return nickname;
    }

    public static int getLevel() {
        return level;
    }

    public static String getPrivacyUpdateTime(Context context) {
        return WAUtil.getMataDataFromManifest(context, PRIVACY_UPDATE_TIME_KEY);
    }

    /**
     * Agree answers onSuccess; disagree or back answers onCancel.
     */
    public static void showPrivacyUI(Activity activity, final WACallback<WAResult> callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage("The privacy policy was updated on " + getPrivacyUpdateTime(activity) + ". Do you agree to it?")
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSuccess(200, "Privacy policy agreed", null);
                    }
                })
                .setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
