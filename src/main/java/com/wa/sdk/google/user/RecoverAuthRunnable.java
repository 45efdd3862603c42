/*
 * Started under errorRequestCode, so WACallbackManager routes the recovery's result by that code.
 */
package com.wa.sdk.google.user;

import android.app.Activity;
import android.content.Intent;

/**
 * Shows the screen that recovers a failed authorization. Its answer reaches LoginErrorCallback.
 */
class RecoverAuthRunnable implements Runnable {
    private final GoogleLoginTask task;
    private final Intent intent;

    RecoverAuthRunnable(GoogleLoginTask task, Intent intent) {
        this.task = task;
        this.intent = intent;
    }

    @Override
    public void run() {
        Activity activity = task.owner.loginActivity();
        // With no login activity nothing is started, so no result arrives and the login callback
        // is not answered for this recovery.
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(intent, GoogleLoginManager.errorRequestCode);
    }
}
