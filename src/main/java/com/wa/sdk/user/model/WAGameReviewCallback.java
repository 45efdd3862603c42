package com.wa.sdk.user.model;

/**
 * The player's choice in the game review screen.
 */
public interface WAGameReviewCallback {
    void onReviewComplete();

    void onOpenAiHelp();

    void onReject();

    void onError(int code, String message);
}
