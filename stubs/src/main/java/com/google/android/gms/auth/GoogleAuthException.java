/*
 * Stand-in for Google Play services' sign-in library (no Google Play services app runs here).
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
