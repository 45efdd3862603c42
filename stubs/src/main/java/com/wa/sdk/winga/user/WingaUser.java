/*
 * Stand-in for the WA account service, the WINGA/USR component. It keeps in memory what the service
 * would keep: the current login, the WA user id given to each platform user, the accounts bound to
 * each WA user, a pending account deletion and the listeners. Its screens are plain dialogs.
 */
package com.wa.sdk.winga.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WAAccount;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WADeleteResult;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WingaUser extends WAIUser {
    public static final String TAG = "WA_WINGA_USER";
    private static final String PLATFORM = "WINGA";
    private static final int CODE_NOT_LOGIN = 401;

    /** "platform/platformUserId" → the WA user id given to that platform user. */
    private final Map<String, String> userIds = new HashMap<>();
    /** WA user id → the platform accounts bound to it. */
    private final Map<String, List<WAAccount>> boundAccounts = new HashMap<>();
    /**
     * WA user ids are handed out in memory from 100001 upward, so the same platform user gets a
     * different id after the process restarts. The real service keeps user ids on its server.
     */
    private int nextUserId = 100001;
    /** This device's guest account: its platform user id under WINGA. */
    private String guestId = newId();
    private WALoginResult current;
    private String pendingDeletionId;
    private WACallback<WALoginResult> suspendWindowListener;
    private WACallback<WAResult> sessionInvalidListener;

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    @Override
    public void initialize(Context context) {
        LogUtil.d(TAG, "initialize");
    }

    /**
     * Logs the platform user in: the same platform user gets the same WA user id again, with a
     * fresh token.
     */
    private WALoginResult loginAs(String platform, String platformUserId, String platformToken) {
        String key = platform + "/" + platformUserId;
        if (!userIds.containsKey(key)) {
            userIds.put(key, String.valueOf(nextUserId++));
        }
        WALoginResult result = new WALoginResult();
        result.setCode(200);
        result.setMessage("Login success");
        result.setUserId(userIds.get(key));
        result.setToken(newId());
        result.setPlatform(platform);
        result.setPlatformUserId(platformUserId);
        result.setPlatformToken(platformToken);
        current = result;
        return result;
    }

    private WALoginResult loginNewGuest() {
        guestId = newId();
        return loginAs(PLATFORM, guestId, newId());
    }

    /**
     * Answers callback with an error and returns true when nobody is logged in.
     */
    private boolean notLoggedIn(WACallback<?> callback) {
        if (current != null) {
            return false;
        }
        if (callback != null) {
            callback.onError(CODE_NOT_LOGIN, "Not logged in", null, null);
        }
        return true;
    }

    private List<WAAccount> boundOf(String userId) {
        if (!boundAccounts.containsKey(userId)) {
            boundAccounts.put(userId, new ArrayList<WAAccount>());
        }
        return boundAccounts.get(userId);
    }

    /**
     * The login screen: log in with this device's guest account, or cancel.
     */
    @Override
    public void login(Activity activity, boolean isSwitchAccounts, final WACallback<WALoginResult> callback, String type) {
        // The only login offered here is this device's guest account, which uses the guest id as
        // its platform token. It is confirmed or cancelled in a plain dialog, with no network
        // request.
        new AlertDialog.Builder(activity)
                .setTitle("WA account")
                .setMessage("Log in with this device's guest account?")
                .setPositiveButton("Log in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSuccess(200, "Login success", loginAs(PLATFORM, guestId, guestId));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel();
                    }
                })
                .show();
    }

    @Override
    public void loginUI(Activity activity, boolean isSwitchAccounts, WACallback<WALoginResult> callback) {
        login(activity, isSwitchAccounts, callback, null);
    }

    @Override
    public void createNewAccount(WACallback<WALoginResult> callback) {
        callback.onSuccess(200, "Create new account success", loginNewGuest());
    }

    /**
     * The WA login of a platform account (platform, its user id and token); an empty token is
     * refused.
     */
    @Override
    public void loginWA(String platform, String platformUserId, String token, WACallback<WALoginResult> callback, String extra, String callbackInfo) {
        if (StringUtil.isEmpty(token)) {
            callback.onError(400, "Login WA failed: " + platform + " token is empty", null, null);
            return;
        }
        callback.onSuccess(200, "Login WA success", loginAs(platform, platformUserId, token));
    }

    @Override
    public void logout() {
        clearLoginCache();
        if (sessionInvalidListener != null) {
            sessionInvalidListener.onSuccess(200, "Session ended: logged out", null);
        }
    }

    @Override
    public void clearLoginCache() {
        current = null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean isBoundPlatformAccount() {
        return current != null && !boundOf(current.getUserId()).isEmpty();
    }

    /**
     * Binds the platform account (platform, platformUserId) to the logged-in WA user.
     */
    @Override
    public void bindingAccount(Activity activity, String platform, String platformUserId, WABindCallback callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        boundOf(current.getUserId()).add(new WAAccount(platform, platformUserId));
        callback.onBindingAccount(platform, platformUserId);
        callback.onSuccess(200, "Bind " + platform + " account success", new WABindResult());
    }

    @Override
    public void unBindAccount(String platform, String platformUserId, WACallback<WAResult> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        for (WAAccount account : boundOf(current.getUserId())) {
            if (account.getPlatform().equals(platform) && account.getPlatformUserId().equals(platformUserId)) {
                boundOf(current.getUserId()).remove(account);
                callback.onSuccess(200, "Unbind " + platform + " account success", null);
                return;
            }
        }
        callback.onError(400, "No " + platform + " account " + platformUserId + " is bound", null, null);
    }

    @Override
    public void queryBoundAccount(boolean isCache, WACallback<WAAccountResult> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(200, "Query bound accounts success", new WAAccountResult(boundOf(current.getUserId())));
    }

    @Override
    public void setSessionInvalidListener(WACallback<WAResult> callback) {
        sessionInvalidListener = callback;
    }

    @Override
    public void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> callback) {
        suspendWindowListener = callback;
    }

    /**
     * The account screen: switching logs a new guest account in and reports it.
     */
    @Override
    public void openAccountManager(Activity activity, final WAAccountCallback accountCallback) {
        new AlertDialog.Builder(activity)
                .setTitle("WA account")
                .setMessage(current == null ? "Not logged in" : "WA user id: " + current.getUserId())
                .setPositiveButton("Switch account", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WALoginResult result = loginNewGuest();
                        accountCallback.onLoginAccountChanged(result);
                        if (suspendWindowListener != null) {
                            suspendWindowListener.onSuccess(200, "Account switched", result);
                        }
                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }

    @Override
    public void getAccountInfo(Activity activity, WACallback<WAUser> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        WAUser user = new WAUser();
        user.setId(current.getUserId());
        user.setPlatform(current.getPlatform());
        callback.onSuccess(200, "Get account info success", user);
    }

    /**
     * 0: the logged-in user has not passed real-name authentication, which this service does not
     * offer.
     */
    @Override
    public void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(200, "Not authenticated", 0);
    }

    @Override
    public void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(200, "Not certified", new WACertificationInfo());
    }

    @Override
    public void submitRoleData(Activity activity, Map<String, Object> roleInfo) {
        LogUtil.i(TAG, "submitRoleData " + roleInfo);
    }

    /**
     * The service publishes no notices.
     */
    @Override
    public void getUserCenterNoticeData(Activity activity, WACallback<WAShortUrlResult> callback) {
        callback.onSuccess(200, "No notices", new WAShortUrlResult());
    }

    @Override
    public void showUserCenterNoticeUI(Activity activity, WACallback<WAShortUrlResult> callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Notices")
                .setMessage("No notices")
                .setPositiveButton(android.R.string.ok, null)
                .show();
        getUserCenterNoticeData(activity, callback);
    }

    @Override
    public void entryLoginInit(Context context, Intent intent) {
        LogUtil.i(TAG, "entryLoginInit " + intent);
    }

    @Override
    public void openGameReview(Activity activity, final WAGameReviewCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate the game")
                .setPositiveButton("Review", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onReviewComplete();
                    }
                })
                .setNeutralButton("Feedback", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onOpenAiHelp();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onReject();
                    }
                })
                .show();
    }

    @Override
    public void requestDeleteAccountUI(Activity activity, final WACallback<WAResult> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Delete account")
                .setMessage("Delete WA account " + current.getUserId() + "?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingDeletionId = newId();
                        callback.onSuccess(200, "Account deletion scheduled", new WADeleteResult(pendingDeletionId));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .show();
    }

    @Override
    public void requestDeleteAccount(WACallback<WADeleteResult> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        pendingDeletionId = newId();
        callback.onSuccess(200, "Account deletion scheduled", new WADeleteResult(pendingDeletionId));
    }

    @Override
    public void cancelRequestDeleteAccount(String schId, WACallback<WAResult> callback) {
        if (pendingDeletionId == null || !pendingDeletionId.equals(schId)) {
            callback.onError(400, "No account deletion scheduled as " + schId, null, null);
            return;
        }
        pendingDeletionId = null;
        callback.onSuccess(200, "Account deletion cancelled", null);
    }

    /**
     * This service offers no identity check.
     */
    @Override
    public boolean canCheckIdentity() {
        return false;
    }
}
