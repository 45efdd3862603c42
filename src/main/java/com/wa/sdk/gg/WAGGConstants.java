/*
 * Holds the log tag that the Google classes log under.
 */
package com.wa.sdk.gg;

public final class WAGGConstants {
    public static final String TAG = "WA_GOOGLE";

    private WAGGConstants() {
    }
}
