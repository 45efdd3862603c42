/*
 * Relays the server-login outcome of a Google sign-in to the login callback held by the task's
 * manager. GoogleLoginTask creates one with itself and the Google-side result and passes it to
 * loginToServer. On success a null result becomes error 400; on error the Google platform id and
 * token are copied into the result before it is passed on.
 */
package com.wa.sdk.google.user;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.user.model.WALoginResult;

class GoogleLoginCallback implements WACallback<WALoginResult> {
    /**
     * Google-side result; its platform user id and token are copied into any non-null error
     * result.
     */
    final WALoginResult loginResult;
    final GoogleLoginTask task;

    GoogleLoginCallback(GoogleLoginTask task, WALoginResult loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void onSuccess(int code, String message, WALoginResult loginResult) {
        this.notifySuccess(code, message, loginResult);
    }

    @Override
    public void onCancel() {
        if (this.task.owner.callback != null) {
            this.task.owner.callback.onCancel();
        }

    }

    @Override
    public void onError(int code, String message, WALoginResult result, Throwable throwable) {
        this.notifyError(code, message, result, throwable);
    }

    public void notifySuccess(int code, String message, WALoginResult loginResult) {
        if (this.task.owner.callback != null) {
            // A null success result is reported as error 400 "Unknown error" rather than handed to
            // onSuccess.
            if (loginResult == null) {
                this.task.owner.callback.onError(400, "Unknown error", null, null);
            } else {
                this.task.owner.callback.onSuccess(code, message, loginResult);
            }
        }

    }

    public void notifyError(int code, String message, WALoginResult result, Throwable throwable) {
        if (this.task.owner.callback != null) {
            // Only a non-null result is filled in; a null result reaches the callback as null.
            if (result != null) {
                result.setPlatform("GOOGLE");
                result.setPlatformUserId(this.loginResult.getPlatformUserId());
                result.setPlatformToken(this.loginResult.getPlatformToken());
            }

            this.task.owner.callback.onError(code, message, result, throwable);
        }

    }
}
