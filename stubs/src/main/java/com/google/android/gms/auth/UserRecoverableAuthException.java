/*
 * Stand-in for Google Play services' sign-in library (no Google Play services app runs here).
 */
package com.google.android.gms.auth;

import android.content.Intent;

/**
 * An authorization failure that the screen of getIntent() lets the player fix.
 */
public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
