/*
 * Stand-in for the WA customer-support service: opening it shows a plain dialog on the top
 * activity that says which language it opened in.
 */
package com.wa.sdk.csc;

import android.app.AlertDialog;

import com.wa.sdk.common.utils.WAActivityLifecycleUtil;

public final class WACscProxy {
    private static boolean openAiHelp = true;
    private static String language = "";

    private WACscProxy() {
    }

    public static boolean isOpenAiHelp() {
        return openAiHelp;
    }

    /**
     * Turns the support feature on or off, as the service's console would.
     */
    public static void setOpenAiHelp(boolean open) {
        openAiHelp = open;
    }

    public static void setSDKLanguage(String lang) {
        language = lang;
    }

    public static void openGameReviewAiHelp() {
        new AlertDialog.Builder(WAActivityLifecycleUtil.getInstance().getTopActivity())
                .setTitle("Customer support")
                .setMessage("Customer support opened in language: " + language)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
