/*
 * Stand-in for the WA login tracking service, the WINGA/TRA component: each call becomes one log
 * line.
 */
package com.wa.sdk.winga.track;

import android.content.Context;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.track.WAILoginTrack;
import com.wa.sdk.track.WAITrack;

public class WingaTrack implements WAITrack {
    public static final String TAG = "WA_LOGIN_TRACK";

    private final WAILoginTrack loginTrack = new LoginTracker();

    @Override
    public WAILoginTrack getLoginTrackInstance() {
        return loginTrack;
    }

    /**
     * Each hook only writes one log line under WA_LOGIN_TRACK; no event leaves the device.
     */
    private static final class LoginTracker implements WAILoginTrack {
        @Override
        public void ghwInitiatedLoginWay(Context context) {
            LogUtil.i(TAG, "ghwInitiatedLoginWay");
        }

        @Override
        public void ghwPostLoginWay(Context context, String loginWay) {
            LogUtil.i(TAG, "ghwPostLoginWay loginWay=" + loginWay);
        }

        @Override
        public void ghwInitiatedPlatformLogin(Context context, String platform) {
            LogUtil.i(TAG, "ghwInitiatedPlatformLogin platform=" + platform);
        }

        @Override
        public void ghwPostThirdPartyLogin(Context context, String platform, String result) {
            LogUtil.i(TAG, "ghwPostThirdPartyLogin platform=" + platform + " result=" + result);
        }

        @Override
        public void ghwPostWingLogin(Context context, String result) {
            LogUtil.i(TAG, "ghwPostWingLogin result=" + result);
        }

        @Override
        public void ghwShowLoginWindow(Context context, boolean cancelable, int type) {
            LogUtil.i(TAG, "ghwShowLoginWindow cancelable=" + cancelable + " type=" + type);
        }

        @Override
        public void ghwCallLoginUI(Context context, int platform) {
            LogUtil.i(TAG, "ghwCallLoginUI platform=" + platform);
        }

        @Override
        public void ghwShowLoginWindowSuccess(Context context) {
            LogUtil.i(TAG, "ghwShowLoginWindowSuccess");
        }

        @Override
        public void ghwPrivacyClick(Context context, int type) {
            LogUtil.i(TAG, "ghwPrivacyClick type=" + type);
        }
    }
}
