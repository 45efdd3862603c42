/*
 * Forwards each call the page makes on the bridge to one of the five helper objects handed to the
 * constructor. It adds the activity for the privacy-time calls and for the static ghw_* events.
 * Only methods marked @JavascriptInterface are visible to the page, and the WebView runs them on
 * its own background thread rather than the UI thread. Arguments and results cross as strings,
 * numbers and booleans, which is why emitEvent takes its array as JSON text and parses it here.
 */
package com.teldaria.chaojitaiqiudashi.google;

import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The object that the game's page calls: each public method of the Wing* classes, with the
 * activity filled in where they take one.
 */
public class WingBridge {
    /**
     * Supplies the context for the privacy-time calls and the static ghw_* events, and the bridge
     * keeps this reference for as long as the WebView keeps the bridge.
     */
    private final MainActivity activity;
    private final WingPrivacy privacy;
    private final WingPay pay;
    private final WingAccountManager accountManager;
    private final WingAiHelp aiHelp;
    private final WingEventSend eventSend;

    /**
     * MainActivity builds every helper once in onCreate and none is replaced, so repeated page
     * calls always reach the same instances.
     */
    public WingBridge(MainActivity activity, WingPrivacy privacy, WingPay pay, WingAccountManager accountManager,
                      WingAiHelp aiHelp, WingEventSend eventSend) {
        this.activity = activity;
        this.privacy = privacy;
        this.pay = pay;
        this.accountManager = accountManager;
        this.aiHelp = aiHelp;
        this.eventSend = eventSend;
    }

    @JavascriptInterface
    public void popPrivacy(String params) {
        privacy.popPrivacy(params);
    }

    /**
     * The helper's string goes back to the page as a JavaScript string.
     */
    @JavascriptInterface
    public String getPrivacyTime() {
        return privacy.getPrivacyTime(activity);
    }

    @JavascriptInterface
    public void savePrivacyTime(String strValue) {
        privacy.savePrivacyTime(activity, strValue);
    }

    /**
     * The boolean reaches the page as a JavaScript boolean, so the page can test it directly.
     */
    @JavascriptInterface
    public boolean isAvailable() {
        return pay.isAvailable();
    }

    @JavascriptInterface
    public void queryInventory() {
        pay.queryInventory();
    }

    @JavascriptInterface
    public void queryChannelProduct() {
        pay.queryChannelProduct();
    }

    @JavascriptInterface
    public void buy(String wing_pay_free_id, String extInfo) {
        pay.buy(wing_pay_free_id, extInfo);
    }

    @JavascriptInterface
    public void openWingAccountManager() {
        accountManager.openWingAccountManager();
    }

    @JavascriptInterface
    public void bindingAccount(String param, String ext_info) {
        accountManager.bindingAccount(param, ext_info);
    }

    @JavascriptInterface
    public void queryBoundAccount() {
        accountManager.queryBoundAccount();
    }

    @JavascriptInterface
    public void openAiHelp(String lang) {
        aiHelp.openAiHelp(lang);
    }

    @JavascriptInterface
    public void setLanguage(String language) {
        aiHelp.setLanguage(language);
    }

    @JavascriptInterface
    public void openGameReview() {
        aiHelp.openGameReview();
    }

    /**
     * data is the JSON text of the event's data array.
     */
    @JavascriptInterface
    public void emitEvent(String eventName, String s_user_id, String data) throws JSONException {
        // The JSONArray constructor throws JSONException unless data is a JSON array: text like
        // [1,"a"] gives a two-element array, while {} throws before eventSend is called.
        eventSend.emitEvent(eventName, s_user_id, new JSONArray(data));
    }

    @JavascriptInterface
    public void firstEnterEvent(String s_user_id, String isFirstEnter, String nickname) {
        eventSend.firstEnterEvent(s_user_id, isFirstEnter, nickname);
    }

    /**
     * The WebView converts numbers from the page to the int and float parameters of this and the
     * following event calls.
     */
    @JavascriptInterface
    public void userInfoUpdate(String s_user_id, int vipLevel, String nickName) {
        eventSend.userInfoUpdate(s_user_id, vipLevel, nickName);
    }

    @JavascriptInterface
    public void goldUpdate(String s_user_id, int change, int coins, int diamond) {
        eventSend.goldUpdate(s_user_id, change, coins, diamond);
    }

    @JavascriptInterface
    public void purchaseClick() {
        eventSend.purchaseClick();
    }

    @JavascriptInterface
    public void purchaseComplete(String itemName, int itemAmount, float price) {
        eventSend.purchaseComplete(itemName, itemAmount, price);
    }

    @JavascriptInterface
    public void levelAdd(int level) {
        eventSend.levelAdd(level);
    }

    @JavascriptInterface
    public void create(String s_user_id, String nickName) {
        eventSend.create(s_user_id, nickName);
    }

    @JavascriptInterface
    public void tutorial_completed() {
        eventSend.tutorial_completed();
    }

    @JavascriptInterface
    public void lv_x(int level) {
        eventSend.lv_x(level);
    }

    @JavascriptInterface
    public void ghw_login_day2(String s_user_id, String nickName) {
        eventSend.ghw_login_day2(s_user_id, nickName);
    }

    /**
     * From here on the ghw_* calls go to static WingEventSend methods together with the activity,
     * not through the eventSend instance.
     */
    @JavascriptInterface
    public void ghw_egretLoadBaseComplte() {
        WingEventSend.ghw_egretLoadBaseComplte(activity);
    }

    @JavascriptInterface
    public void ghw_active() {
        WingEventSend.ghw_active(activity);
    }

    @JavascriptInterface
    public void ghw_checkUpdateComplte() {
        WingEventSend.ghw_checkUpdateComplte(activity);
    }

    @JavascriptInterface
    public void ghw_loadEgretComplte() {
        WingEventSend.ghw_loadEgretComplte(activity);
    }

    @JavascriptInterface
    public void ghw_startGetLoginSdk() {
        WingEventSend.ghw_startGetLoginSdk(activity);
    }

    @JavascriptInterface
    public void ghw_startGetLoginSdkFail() {
        WingEventSend.ghw_startGetLoginSdkFail(activity);
    }

    @JavascriptInterface
    public void ghw_startGetLoginSdkSuccess() {
        WingEventSend.ghw_startGetLoginSdkSuccess(activity);
    }
}
