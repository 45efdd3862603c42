/*
 * Holds a mutable login outcome with five string fields, each null until its setter is called.
 * Nothing links the fields or checks them, so a caller must fill in all the parts it needs. In the
 * Google sign-in tests, userId holds only digits, token is 36 characters long, and the platform
 * fields hold the Google id and id token.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/**
 * A login: the WA user id and token, and the platform account that it was made with.
 */
public class WALoginResult extends WAResult {
    private String userId;
    private String token;
    private String platform;
    private String platformUserId;
    /**
     * Kept apart from token: a new sign-in with the same platform user brings a new platformToken,
     * and the WA token changes too.
     */
    private String platformToken;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public String getPlatformToken() {
        return platformToken;
    }

    public void setPlatformToken(String platformToken) {
        this.platformToken = platformToken;
    }
}
