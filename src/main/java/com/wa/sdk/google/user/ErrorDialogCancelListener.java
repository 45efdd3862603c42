package com.wa.sdk.google.user;

import android.content.DialogInterface;

/**
 * The player closed Google Play services' error dialog: the login is cancelled.
 */
class ErrorDialogCancelListener implements DialogInterface.OnCancelListener {
    private final GoogleLoginManager owner;

    ErrorDialogCancelListener(GoogleLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.resolutionInProgress = false;
        if (owner.callback != null) {
            owner.callback.onCancel();
        }
    }
}
