package com.wa.sdk.google.user;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.wa.sdk.common.model.WACallbackManagerImpl;

/**
 * Takes the account picker's answer, and the answer of the screens that resolve connection errors
 * 4 and 5 (sign-in required, invalid account).
 */
class PickAccountCallback implements WACallbackManagerImpl.Callback {
    private final GoogleLoginManager owner;

    PickAccountCallback(GoogleLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onActivityResult(int resultCode, Intent data) {
        owner.resolutionInProgress = false;
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result.isSuccess()) {
            new GoogleLoginTask(owner).execute(result.getSignInAccount());
        } else if (resultCode == Activity.RESULT_OK) {
            // An error resolution that ends without an account: the account is chosen now, so
            // connect again.
            owner.apiClient.connect();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (owner.callback != null) {
                owner.callback.onCancel();
            }
        } else if (owner.callback != null) {
            owner.callback.onError(400, "GoogleLogin failed--sign-in result code " + resultCode, null, null);
        }
        return true;
    }
}
