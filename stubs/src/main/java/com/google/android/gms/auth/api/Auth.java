/*
 * Stand-in for Google Play services' sign-in library (no Google Play services app runs here).
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    /**
     * The sign-in intent opens the account picker; the picker answers with the chosen account in
     * these extras.
     */
    public static final class SignInApi {
        public static final String ACTION_PICK_ACCOUNT = "com.google.android.gms.auth.PICK_ACCOUNT";
        public static final String EXTRA_ID = "com.google.android.gms.auth.extra.ID";
        public static final String EXTRA_EMAIL = "com.google.android.gms.auth.extra.EMAIL";
        public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.extra.DISPLAY_NAME";
        public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.extra.ID_TOKEN";

        private SignInApi() {
        }

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_PICK_ACCOUNT);
        }

        /**
         * Not a success when the picker answered without an account.
         */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || (data.getStringExtra(EXTRA_ID) == null && data.getStringExtra(EXTRA_EMAIL) == null)) {
                return new GoogleSignInResult(null);
            }
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                    data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_DISPLAY_NAME),
                    data.getStringExtra(EXTRA_ID_TOKEN)));
        }
    }
}
