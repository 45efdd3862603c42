package com.wa.sdk.common.model;

import android.content.Intent;

/**
 * Request codes of the screens that the SDK starts for a result, and the callback that takes such a
 * result.
 */
public final class WACallbackManagerImpl {
    /**
     * Codes start at this base and stay below 65536, the limit of startActivityForResult.
     */
    private static final int REQUEST_CODE_BASE = 0xA000;

    public enum RequestCodeOffset {
        GoogleLoginPickAccount,
        GoogleLoginError;

        public int toRequestCode() {
            return REQUEST_CODE_BASE + ordinal();
        }
    }

    public interface Callback {
        /**
         * @return whether the result was taken
         */
        boolean onActivityResult(int resultCode, Intent data);
    }
}
