package com.wa.sdk.google.user;

import android.content.DialogInterface;

/**
 * Google Play services' error dialog is gone, so another connection failure may be resolved.
 */
class ErrorDialogDismissListener implements DialogInterface.OnDismissListener {
    private final GoogleLoginManager owner;

    ErrorDialogDismissListener(GoogleLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.resolutionInProgress = false;
    }
}
