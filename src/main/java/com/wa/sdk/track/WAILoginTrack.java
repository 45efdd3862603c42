/*
 * Declares the steps of the login funnel that a tracker is told about. Each method is void and
 * takes the Context plus that step's details, such as a platform name, a result string or an int
 * type. Callers therefore get nothing back and cannot see whether the step was recorded.
 */
package com.wa.sdk.track;

import android.content.Context;

/**
 * Login funnel tracking, called through LoginTrack.
 */
public interface WAILoginTrack {
    void ghwInitiatedLoginWay(Context context);

    void ghwPostLoginWay(Context context, String loginWay);

    void ghwInitiatedPlatformLogin(Context context, String platform);

    void ghwPostThirdPartyLogin(Context context, String platform, String result);

    void ghwPostWingLogin(Context context, String result);

    void ghwShowLoginWindow(Context context, boolean cancelable, int type);

    void ghwCallLoginUI(Context context, int platform);

    void ghwShowLoginWindowSuccess(Context context);

    void ghwPrivacyClick(Context context, int type);
}
