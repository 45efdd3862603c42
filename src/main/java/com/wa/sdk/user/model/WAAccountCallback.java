package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/**
 * What the account manager reports while it is open.
 */
public interface WAAccountCallback {
    void onLoginAccountChanged(WALoginResult result);

    void onBoundAccountChanged(boolean isAutoBind, WABindResult result);

    void onRealNameAuthChanged(WAResult<WACertificationInfo> result);
}
