/*
 * Decides whether to show the WA privacy dialog. It compares the SDK's privacy update time with
 * the time last accepted, stored in shared data under chaojitaiqiudashiData/privacyTime. The
 * constructor computes isPopPrivacy once. popPrivacy shows the dialog on the UI thread, and
 * acceptance stores curTimePrivacy so the two times match on a later launch.
 */
package com.teldaria.chaojitaiqiudashi.google;

import android.content.Context;
import android.text.TextUtils;

import com.teldaria.FileUtils;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WACoreProxy;

public class WingPrivacy {
    private MainActivity mainActivity;
    /**
     * Set only in the constructor. Accepting the dialog does not clear it, so an empty-params call
     * on the same instance can show the dialog again.
     */
    private boolean isPopPrivacy = false;
    private String curTimePrivacy = "";

    public WingPrivacy(MainActivity activity) {
        this.mainActivity = activity;

        String privacyUpdateTime = WACoreProxy.getPrivacyUpdateTime(this.mainActivity);
        this.curTimePrivacy = privacyUpdateTime;
        String time = this.getPrivacyTime(this.mainActivity);
        // TextUtils.equals is null-aware, so two null values count as equal.
        if (!TextUtils.equals(privacyUpdateTime, time)) {
            this.isPopPrivacy = true;  //没有同意弹出
        }
    }

    public String getPrivacyTime(Context context) {
        return FileUtils.getShareData(context, "chaojitaiqiudashiData", "privacyTime");
    }

    public void savePrivacyTime(Context context, String strValue) {
        FileUtils.saveShareData(context, "chaojitaiqiudashiData", "privacyTime", strValue);
    }

    /**
     * The decision runs on the caller's thread; only the dialog itself is posted to the UI thread.
     */
    public void popPrivacy(String params) {
        // Empty params: show only if the stored time is outdated; otherwise show only for "true"
        if (TextUtils.isEmpty(params)) {
            if (!this.isPopPrivacy) {
                return;
            }
        } else if (!params.equals("true")) {
            return;
        }

        this.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.showPrivacyUI(mainActivity, new WACallback<WAResult>() {
                    @Override
                    public void onSuccess(int i, String s, WAResult waResult) {
                        // Only acceptance writes the stored time. Cancel or error leaves the
                        // stored time unchanged, so the dialog is due again the next time this
                        // class is constructed.
                        WingPrivacy.this.savePrivacyTime(WingPrivacy.this.mainActivity, curTimePrivacy);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(int i, String s, WAResult waResult, Throwable throwable) {

                    }
                });
            }
        });
    }
}
