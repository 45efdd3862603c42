/*
 * Exposes Google sign-in as a WAIUser component. initialize sets up the GoogleLoginManager
 * singleton, while login, account info, review and logout are each passed on to the WAGGManager
 * singleton, which receives the activity only for login and review. Activity results are never
 * consumed here.
 */
package com.wa.sdk.google.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.gg.WAGGManager;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;

public final class WAGGUser extends WAIUser {
    @Override
    public void initialize(Context context) {
        GoogleLoginManager.getInstance().init(context);
    }

    @Override
    public void login(Activity activity, boolean showAccountPdp, WACallback<WALoginResult> callback, String tag) {
        WAGGManager.getInstance().login(activity, showAccountPdp, callback, tag);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void getAccountInfo(Activity activity, WACallback<WAUser> callback) {
        WAGGManager.getInstance().getAccountInfo(callback);
    }

    @Override
    public void openReview(Activity activity, WACallback<Boolean> callback) {
        WAGGManager.getInstance().openReview(activity, callback);
    }

    @Override
    public void logout() {
        WAGGManager.getInstance().logout();
    }
}
