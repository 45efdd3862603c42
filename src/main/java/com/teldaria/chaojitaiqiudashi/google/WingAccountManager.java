/*
 * Connects the WA SDK's account features to the script layer of MainActivity. Each public method
 * posts its SDK call onto the UI thread. Outcomes go back as a JSONArray passed to a named
 * NativeCordovaUtils function through activity.callJs. Only a login-account change from the
 * account-manager screen and the bound-account query report back to script. The only state is the
 * activity reference, which supplies both the UI thread and the callJs bridge.
 */
package com.teldaria.chaojitaiqiudashi.google;

import android.util.Log;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WAAccount;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;

import java.util.List;

import org.json.JSONArray;

public class WingAccountManager {
    /**
     * Shared by every callback below: each result reaches script only through this activity's
     * callJs.
     */
    private MainActivity activity;

    public WingAccountManager(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the SDK account-manager screen. Of its three callbacks only onLoginAccountChanged
     * sends anything to script, always as a three-slot array [token, userId, error].
     */
    public void openWingAccountManager() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("WingAccountManager", "打开用户管理界面");
                WAUserProxy.openAccountManager(WingAccountManager.this.activity, new WAAccountCallback() {
                    @Override
                    public void onLoginAccountChanged(WALoginResult waLoginResult) {
                        // Both start empty so a null result still produces a full array, for
                        // example ["", "", ""], instead of failing on the getters.
                        String token = "";
                        String userId = "";
                        if (waLoginResult != null) {
                            token = waLoginResult.getToken();
                            userId = waLoginResult.getUserId();
                        }

                        Log.i(MainActivity.TAG, "切换账号：登录token:" + token + "   userId:" + userId);

                        // The error slot is never filled on this path, so script always receives
                        // "" here.
                        String error = "";

                        JSONArray data = new JSONArray();
                        data.put(token);
                        data.put(userId);
                        data.put(error);
                        // Positions are fixed: index 0 token, 1 userId, 2 error.
                        WingAccountManager.this.activity.callJs("NativeCordovaUtils.nativeWingOpenAccountManagerRet", data);
                    }

                    @Override
                    public void onBoundAccountChanged(boolean isAutoBind, WABindResult waBindResult) {

                    }

                    @Override
                    public void onRealNameAuthChanged(WAResult<WACertificationInfo> waResult) {

                    }
                });
            }
        });
    }

    /**
     * Passes param and ext_info unchanged into the SDK binding flow. None of the callback methods
     * sends anything to script, so script receives no result from this call.
     */
    public void bindingAccount(final String param, final String ext_info) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAUserProxy.bindingAccount(WingAccountManager.this.activity, param, ext_info, new WABindCallback() {
                    @Override
                    public void onBindingAccount(String s, String s1) {

                    }

                    @Override
                    public void onLoginAccount(String s) {

                    }

                    @Override
                    public void onSuccess(int i, String s, WABindResult waBindResult) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(int i, String s, WABindResult waBindResult, Throwable throwable) {

                    }


                });
            }
        });
    }

    /**
     * Each of the three outcomes sends a single-element array to the same script function,
     * nativeWingqueryBoundAccountRet. Script can tell them apart only by the string it receives.
     */
    public void queryBoundAccount() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAUserProxy.queryBoundAccount(new WACallback<WAAccountResult>() {

                    @Override
                    public void onSuccess(int code, String message, WAAccountResult result) {
                        String data = "";

                        if (result != null) {
                            List<WAAccount> accounts = result.getAccounts();

                            for (int i = 0; i < accounts.size(); i++) {
                                WAAccount acc = accounts.get(i);
                            }
                        }

                        JSONArray callBackData = new JSONArray();
                        callBackData.put(data);
                        WingAccountManager.this.activity.callJs("NativeCordovaUtils.nativeWingqueryBoundAccountRet", callBackData);
                    }

                    @Override
                    public void onError(int i, String s, WAAccountResult waAccountResult, Throwable throwable) {
                        // For example, code 3 with message "timeout" becomes "error: code:3
                        // message:timeout".
                        String error = "error: code:" + i + " message:" + s;

                        JSONArray callBackData = new JSONArray();
                        callBackData.put(error);
                        WingAccountManager.this.activity.callJs("NativeCordovaUtils.nativeWingqueryBoundAccountRet", callBackData);
                    }

                    @Override
                    public void onCancel() {
                        JSONArray callBackData = new JSONArray();
                        // Cancel sends an empty string.
                        callBackData.put("");
                        WingAccountManager.this.activity.callJs("NativeCordovaUtils.nativeWingqueryBoundAccountRet", callBackData);
                    }
                });
            }
        });
    }
}
