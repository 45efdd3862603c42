/*
 * Turns a picked GoogleSignInAccount into a WALoginResult off the main thread, then acts on its
 * code on the main thread. buildLoginResult reads the account's id and id token and codes the
 * result 200, 400 or 401. handleLoginResult on 200 caches the Google user and either reports
 * directly or logs in to the server through GoogleLoginCallback; on 400 or any other code it
 * reports an error; on 401 it only records the code. Each code except 401 clears the client's
 * default account.
 */
package com.wa.sdk.google.user;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.gg.WAGGConstants;
import com.wa.sdk.track.LoginTrack;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;

class GoogleLoginTask extends AsyncTask<GoogleSignInAccount, Void, WALoginResult> {
    /**
     * Manager whose activity, callback, client and cached user the task reads and writes.
     */
    final GoogleLoginManager owner;

    GoogleLoginTask(GoogleLoginManager owner) {
        this.owner = owner;
    }

    @Override
    protected WALoginResult doInBackground(GoogleSignInAccount[] accounts) {
        return buildLoginResult(accounts);
    }

    protected WALoginResult buildLoginResult(GoogleSignInAccount[] accounts) {
        WALoginResult loginResult = new WALoginResult();
        loginResult.setPlatform("GOOGLE");

        // Only the first account is read; GoogleLoginManager starts the task with a single
        // account.
        GoogleSignInAccount account = accounts[0];

        try {
            // Without an Account object the result is 400 and no id or token is read.
            if (account.getAccount() == null) {
                loginResult.setCode(400);
                loginResult.setMessage("GoogleLogin failed--Get account failed");
            } else {
                String id = account.getId();
                // A missing id is looked up by email through GoogleAuthUtil, using the login
                // activity as context; that lookup can throw the auth exceptions caught below.
                if (StringUtil.isEmpty(id)) {
                    id = GoogleAuthUtil.getAccountId(owner.activityRef.get(), account.getEmail());
                }

                String token = account.getIdToken();
                // A null or empty id token gives 400 even when the id was found.
                if (token == null || "".equals(token)) {
                    loginResult.setCode(400);
                    loginResult.setMessage("GoogleLogin failed: token is null");
                } else {
                    loginResult.setCode(200);
                    loginResult.setMessage("GoogleLogin success");
                    loginResult.setPlatformUserId(id);
                    loginResult.setPlatformToken(token);
                    // The display name is stored as the user id; handleLoginResult uses it as the
                    // cached user's name.
                    loginResult.setUserId(account.getDisplayName());
                }
            }
        } catch (UserRecoverableAuthException authEx) {
            final Intent recoverable = authEx.getIntent();
            Activity activity = owner.activityRef.get();
            // With a recovery intent and a live activity, the intent is posted to the UI thread
            // and the result is 401; otherwise it is 400 with the stack trace in the message.
            if (recoverable != null && activity != null) {
                activity.runOnUiThread(new RecoverAuthRunnable(this, recoverable));

                loginResult.setCode(401);
                loginResult.setMessage("UserRecoverableAuthException, login again");
            } else {
                loginResult.setCode(400);
                loginResult.setMessage("GoogleLogin failed--UserRecoverableAuthException: " + authEx.getMessage() + "\n" + LogUtil.getStackTrace(authEx));
            }
        } catch (GoogleAuthException authEx) {
            loginResult.setCode(400);
            loginResult.setMessage("GoogleLogin failed--GoogleAuthException: " + authEx.getMessage() + "\n" + LogUtil.getStackTrace(authEx));
        } catch (Exception ex) {
            loginResult.setCode(400);
            loginResult.setMessage("GoogleLogin failed--Exception: " + ex.getMessage() + "\n" + LogUtil.getStackTrace(ex));
        }

        return loginResult;
    }

    @Override
    protected void onPostExecute(WALoginResult loginResult) {
        handleLoginResult(loginResult);
    }

    protected void handleLoginResult(WALoginResult loginResult) {
        super.onPostExecute(loginResult);

        // Example: code 400 records "400" and falls into default, where the code check skips "-1";
        // code 500 goes straight to default and records "-1". Case 401 follows default but is
        // still matched by its value.
        switch (loginResult.getCode()) {
            case 200:
                // The client's default account is cleared before the Google user is cached.
                owner.clearAccountAndReconnect();

                owner.googleUser = new WAUser();
                owner.googleUser.setId(loginResult.getPlatformUserId());
                owner.googleUser.setPlatform("GOOGLE");
                owner.googleUser.setName(loginResult.getUserId());
                owner.googleUser.setPicture(loginResult.getToken());
                // directCallback ends the login here with the Google result; otherwise the id and
                // token are sent to the server.
                if (owner.directCallback) {
                    if (owner.callback != null) {
                        owner.callback.onSuccess(200, "Login google account success\"", loginResult);
                    }
                } else {
                    LoginTrack.getInstance().ghwPostThirdPartyLogin(owner.context, "GOOGLE", "200");
                    // GoogleLoginCallback gets this task and the Google result, so server error
                    // results can carry the Google id and token.
                    owner.loginToServer("GOOGLE", loginResult.getPlatformUserId(), loginResult.getPlatformToken(), new GoogleLoginCallback(this, loginResult));
                }
                break;
            case 400:
                LoginTrack.getInstance().ghwPostThirdPartyLogin(owner.context, "GOOGLE", "400");
                // falls through to the shared error handling
            default:
                if (loginResult.getCode() != 400) {
                    LoginTrack.getInstance().ghwPostThirdPartyLogin(owner.context, "GOOGLE", "-1");
                }
                owner.clearAccountAndReconnect();
                LogUtil.e(WAGGConstants.TAG, "WAGGLogin--login error:" + loginResult.getMessage());
                if (owner.callback != null) {
                    owner.callback.onError(loginResult.getCode(), loginResult.getMessage(), null, null);
                }
                break;
            case 401:
                LoginTrack.getInstance().ghwPostThirdPartyLogin(owner.context, "GOOGLE", "401");
                break;
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        // A cancelled task clears the default account but notifies no callback.
        owner.clearAccountAndReconnect();
    }
}
