/*
 * Wraps the WA customer-service (AiHelp) and game-review screens, running every SDK call on
 * MainActivity's UI thread. The help screen and the language setting take effect only while
 * WACscProxy.isOpenAiHelp() is true. The game-review dialog reports its outcome to
 * nativeWingOpenGameReviewRet as a two-slot array [result text, error text].
 */
package com.teldaria.chaojitaiqiudashi.google;

import android.util.Log;

import com.wa.sdk.csc.WACscProxy;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WAGameReviewCallback;

import org.json.JSONArray;

public class WingAiHelp {
    private MainActivity activity;

    public WingAiHelp(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Sets the language before opening so the help screen uses it. When the feature is off,
     * nothing opens and only a log line is written.
     */
    public void openAiHelp(final String lang) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (WACscProxy.isOpenAiHelp()) {
                    WACscProxy.setSDKLanguage(lang);
                    WACscProxy.openGameReviewAiHelp();
                } else {
                    Log.i("WingAiHelp", "当前未开启客服功能");
                }
            }
        });
    }

    /**
     * Does nothing, not even logging, when help is disabled.
     */
    public void setLanguage(final String language) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (WACscProxy.isOpenAiHelp()) {
                    Log.i("WingAiHelp", language);
                    WACscProxy.setSDKLanguage(language);
                }
            }
        });
    }

    /**
     * Unlike openAiHelp, this does not check isOpenAiHelp. Each outcome fills exactly one slot.
     * The three user choices put a fixed label in slot 0 and "" in slot 1. onError leaves slot 0
     * empty and puts the failure text in slot 1, for example code 5 and "net" give
     * "打开游戏评价失败：5,net".
     */
    public void openGameReview() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAUserProxy.openGameReview(activity, new WAGameReviewCallback() {

                    @Override
                    public void onReviewComplete() {
                        JSONArray data = new JSONArray();
                        data.put("游戏评价结果：提交好评");
                        data.put("");
                        activity.callJs("NativeCordovaUtils.nativeWingOpenGameReviewRet", data);
                    }

                    @Override
                    public void onOpenAiHelp() {
                        JSONArray data = new JSONArray();
                        data.put("游戏评价结果：我要提意见");
                        data.put("");
                        activity.callJs("NativeCordovaUtils.nativeWingOpenGameReviewRet", data);
                    }

                    @Override
                    public void onReject() {
                        JSONArray data = new JSONArray();
                        data.put("游戏评价结果：不，谢谢！");
                        data.put("");
                        activity.callJs("NativeCordovaUtils.nativeWingOpenGameReviewRet", data);
                    }

                    @Override
                    public void onError(int i, String s) {
                        String error = "打开游戏评价失败：" + i + "," + s;

                        JSONArray data = new JSONArray();
                        data.put("");
                        data.put(error);
                        activity.callJs("NativeCordovaUtils.nativeWingOpenGameReviewRet", data);
                    }
                });
            }
        });
    }
}
