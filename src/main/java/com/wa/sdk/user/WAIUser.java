/*
 * Defines the contract that each platform's user module implements; WAUserProxy calls it after
 * casting a looked-up "USR" component to this type. Only initialize, login, logout() and
 * onActivityResult are abstract. Every other method has a default body that does nothing or
 * returns a fixed null, true or false, so a platform overrides just the features it supports. The
 * void defaults never touch their callback. A caller that reaches a platform lacking a feature
 * therefore gets no success, error or cancel notification at all, and must not wait on one.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WADeleteResult;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.observer.WAUserObserver;

import java.util.List;
import java.util.Map;

/**
 * Declared as an abstract class rather than an interface so that the many optional operations can
 * carry no-op bodies. A subclass must supply only the four abstract methods.
 */
public abstract class WAIUser {
    /***初始化SDK**/
    public abstract void initialize(Context context);

    /***登录接口**/
    public abstract void login(Activity activity, boolean isSwitchAccounts, WACallback<WALoginResult> callback, String type);

    /***退出登录**/
    public abstract void logout();

    /***退出登录(客户端点退出按钮后调用)**/
    public void logout(Activity activity) { }

    /***清除登录缓存**/
    public void clearLoginCache() {

    }

    /***切换账号**/
    public void switchAccount(Activity activity, WACallback<WALoginResult> callback) {

    }

    /***SDK 生命周期函数**/
    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);


    /***
     * 判断是否绑定第三方平台帐号
     * @return 如果需要绑定第三方平台则返回false，否则为true
     */
    public boolean isBoundPlatformAccount() {
        // The default reports that no third-party binding is needed. Per the contract above, false
        // would ask the caller to bind. WAUserProxy.isBoundPlatformAccount returns this value
        // unchanged whenever the WINGA module loads.
        return true;
    }

    /***获取所有账号列表**/
    public List<WAUser> queryWAUserIdAndWaite(String activity, List<WAUser> waUsers) {
        // The default returns null rather than an empty list and ignores the passed list, so
        // callers must null-check the result before iterating.
        return null;
    }

    /**
     * 创建新账号
     *
     * @param callback 回调
     */
    public void createNewAccount(WACallback<WALoginResult> callback) {

    }

    /**
     * 绑定帐号
     *
     * @param context  上下文
     * @param token    accessToken
     * @param expireIn token 过期时间
     * @param callback 回调
     */
    public void bindingAccount(Activity context, String token, String expireIn, WABindCallback callback) {

    }

    /**
     * 解绑账号
     *
     * @param token    第三方平台AccessToken
     * @param callback 回调
     */
    public void unBindAccount(String token, String expireIn, WACallback<WAResult> callback) {

    }

    /**
     * 查询已绑定账号
     *
     * @param callback 查询结果回调
     */
    public void queryBoundAccount(boolean isCache, WACallback<WAAccountResult> callback) {

    }

    /**
     * 设置会话失效监听器
     *
     * @param callback 回调
     */
    public void setSessionInvalidListener(WACallback<WAResult> callback) {

    }

    /**
     * 切换账号
     */
    public void openAccountManager(Activity activity, WAAccountCallback accountCallback) {

    }

    /**
     * Capability check paired with openAccountManager. The default false tells callers that the
     * account manager UI is not offered by this platform.
     */
    public boolean canOpenAccountManager() {
        return false;
    }

    /**
     * 获取绑定用户信息
     *
     * @param callback 查询回调函数
     */
    public void getAccountInfo(Activity activity, WACallback<WAUser> callback) {

    }

    /**
     * The default never calls the callback. An override reports the state through the callback's
     * Integer value.
     */
    public void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> callback) {

    }

    /**
     * 悬浮窗切换账号监听器
     *
     * @param callback 回调
     */
    public void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> callback) {

    }

    /**
     * 提交角色进入游戏信息
     *
     * @param roleInfo  包含角色信息的map
     */
    public void submitRoleData(Activity activity, Map<String, Object> roleInfo) {

    }


    /**
     * 获取公告列表
     */
    public void getUserCenterNoticeData(Activity activity , WACallback<WAShortUrlResult> callback) {

    }


    /**
     * 账号中心UI
     */
    public void showUserCenterNoticeUI(Activity activity , WACallback<WAShortUrlResult> callback) {

    }


    /**
     * 查询登录用户实名认证信息。
     *
     */
    public void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback) {

    }

    /**
     * 在应用第一个启动的Activity的onCreate方法中调用
     * @param context 应用的第一个启动的Activity
     * @param intent 应用的第一个启动的Activity的intent
     */
    public void entryLoginInit(Context context, Intent intent) {

    }

    /**
     * 切换账号
     *
     */
    public void openAccountCenter(Activity activity , WAAccountCallback accountCallback) {

    }

    /**
     * 实名认证
     *
     */
    public void openRealNameAuthManager(Activity activity , WACallback<WACertificationInfo> callback) {

    }

    /**
     * Capability check paired with openRealNameAuthManager. The default false says real-name
     * authentication UI is unavailable.
     */
    public boolean canOpenRealNameAuth(Activity activity ) {
        return false;
    }


    /**
     * 切换账号(弹窗形式)
     *
     */
    public void openAccountSwitchManager(Activity activity , WACallback<WALoginResult> callback) {

    }

    /**
     * Capability check paired with openAccountSwitchManager. The default false says the pop-up
     * account switch is unavailable.
     */
    public boolean canOpenAccountSwitch() {
        return false;
    }

    /**
     * 唤醒商店打分
     * @param mActivity
     * @param callback
     */
    public void openReview(Activity mActivity ,WACallback<Boolean> callback) {

    }

    /**
     * 游戏主动唤醒Pilot官方论坛界面
     *
     * @param activity    上下文
     * @param callback  回调函数
     */
    public void openGameReview(Activity activity, WAGameReviewCallback callback) {

    }

    /**
     * 注册用户观察者
     * @param userObserver
     */
    public void registerUserObserver(WAUserObserver userObserver){

    }

    /**
     * 反注册用户观察者
     * @param userObserver
     */
    public void unregisterUserObserver(WAUserObserver userObserver){

    }

    /**
     * No-op default. The Boolean callback is never called unless a subclass overrides this method.
     */
    public void openPrivacyAgreementWindow(Activity activity, WACallback<Boolean> callback){

    }

    /**
     * 账号中心登录的UI接口
     * @param activity activity
     * @param isSwitchAccounts 是否切换账号
     * @param callback 回调
     */
    public void loginUI(Activity activity, boolean isSwitchAccounts, WACallback<WALoginResult> callback) {

    }

    /**
     * The three loginWA overloads differ only in the extra channelConfigMark and playerName
     * arguments and in where channelConfigMark sits. Several adjacent parameters share the String
     * type, so swapping them compiles without complaint.
     */
    public void loginWA(String domain, String appId, String token, WACallback<WALoginResult> callback, String appAdapter) {

    }

    /**
     * Same as the five-argument form, plus a trailing channelConfigMark. Like all loginWA
     * defaults, it leaves the callback uncalled.
     */
    public void loginWA(String domain, String appId, String token, WACallback<WALoginResult> callback, String appAdapter, String channelConfigMark) {

    }

    /**
     * Here channelConfigMark comes right after domain rather than last, and playerName is added
     * before the callback.
     */
    public void loginWA(String domain, String channelConfigMark, String appId, String token, String playerName, WACallback<WALoginResult> callback, String appAdapter) {

    }

    /**
     * 客户端发起账号删除UI
     * @param activity activity
     * @param callback 回调
     */
    public void requestDeleteAccountUI(Activity activity, WACallback<WAResult> callback) {

    }

    /**
     * 客户端发起账号删除
     * @param callback 回调
     */
    public void requestDeleteAccount(WACallback<WADeleteResult> callback) {

    }

    /**
     * 取消账号删除
     * @param schId
     * @param callback
     */
    public void cancelRequestDeleteAccount(String schId, WACallback<WAResult> callback) {

    }

    /**
     * 防沉迷实名验证：是否可以实名验证
     */
    public boolean canCheckIdentity() {
        // The default false pairs with the no-op identityCheck, so callers that test this first
        // never reach an unsupported check.
        return false;
    }

    /**
     * 防沉迷实名验证
     * @param name
     * @param cardNo
     * @param callback
     */
    public void identityCheck(String name, String cardNo, WACallback<WAResult> callback) {

    }
}
