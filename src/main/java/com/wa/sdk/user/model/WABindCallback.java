package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WACallback;

/**
 * Binding callback: besides the result, it hears of the account being bound and of a login that
 * the binding made.
 */
public interface WABindCallback extends WACallback<WABindResult> {
    void onBindingAccount(String platform, String platformUserId);

    void onLoginAccount(String platform);
}
