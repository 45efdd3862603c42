/*
 * Stand-in for Google Play services' sign-in library (no Google Play services app runs here).
 */
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /**
     * Looking an account's id up needs Google's servers, which this stand-in has not: it fails.
     */
    public static String getAccountId(Context context, String accountName) throws GoogleAuthException {
        throw new GoogleAuthException("No account id for " + accountName + ": Google Play services is not available");
    }
}
