/*
 * Clears the resolution flag first, then reconnects the API client on RESULT_OK or reports error
 * 400 with the result code, for example 0 for a cancel.
 */
package com.wa.sdk.google.user;

import android.app.Activity;
import android.content.Intent;

import com.wa.sdk.common.model.WACallbackManagerImpl;

/**
 * Takes the answer of a connection-error resolution or of a recoverable-auth screen: resolved means
 * connect again.
 */
class LoginErrorCallback implements WACallbackManagerImpl.Callback {
    private final GoogleLoginManager owner;

    LoginErrorCallback(GoogleLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onActivityResult(int resultCode, Intent data) {
        owner.resolutionInProgress = false;
        if (resultCode == Activity.RESULT_OK) {
            owner.apiClient.connect();
        } else if (owner.callback != null) {
            owner.callback.onError(400, "GoogleLogin failed--error not resolved, result code " + resultCode, null, null);
        }
        // Always true, so WACallbackManager.onActivityResult reports the code as handled whatever
        // the outcome.
        return true;
    }
}
