/*
 * Hands sign-in, sign-out and the signed-in user lookup to the GoogleLoginManager singleton, and
 * opens the running package's store page. getAccountInfo and openReview answer 200 on success and
 * 400 on failure, and both accept a null callback.
 */
package com.wa.sdk.gg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.google.user.GoogleLoginManager;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;

/**
 * Google features behind WAGGUser: sign-in through GoogleLoginManager, the signed-in Google user and
 * the store's review page.
 */
public final class WAGGManager {
    private static final WAGGManager instance = new WAGGManager();

    private WAGGManager() {
    }

    public static WAGGManager getInstance() {
        return instance;
    }

    /**
     * isSwitchAccounts is not passed on, so both values start the same login.
     */
    public void login(Activity activity, boolean isSwitchAccounts, WACallback<WALoginResult> callback, String extra) {
        GoogleLoginManager.getInstance().login(activity, callback, extra);
    }

    public void getAccountInfo(WACallback<WAUser> callback) {
        WAUser user = GoogleLoginManager.getInstance().googleUser();
        if (callback == null) {
            return;
        }
        // With no signed-in Google user, the callback gets error 400 with a null result and no
        // Throwable.
        if (user == null) {
            callback.onError(400, "No Google account signed in", null, null);
        } else {
            callback.onSuccess(200, "Get Google account success", user);
        }
    }

    /**
     * Opens the app's page in the store, where the player can rate it.
     */
    public void openReview(Activity activity, WACallback<Boolean> callback) {
        // Only an app that handles market: URIs can open this page; without one, startActivity
        // throws ActivityNotFoundException and the callback gets 400 with false. Success means
        // only that the page was started, not that a rating was left.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(WAGGConstants.TAG, "Open review failed: " + e.getMessage());
            if (callback != null) {
                callback.onError(400, "No app can open the store page", false, e);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(200, "Open review success", true);
        }
    }

    public void logout() {
        GoogleLoginManager.getInstance().signOut();
    }
}
