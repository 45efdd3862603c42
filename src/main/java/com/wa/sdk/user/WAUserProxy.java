/*
 * Static entry points that route user-account calls to platform user modules resolved at runtime.
 * Most methods ask WAComponentFactory for the "USR" component of one platform key: the fixed
 * "WINGA" for account-center features, "GOOGLE" for store review, or the caller's channel. The
 * result is cast to WAIUser, and a null result means the module is absent. On absence a method
 * either reports through the callback (-102 on login paths, 400 on platform queries) or only logs,
 * then returns. logout, logout(Activity) and entryLoginInit instead broadcast to every registered
 * USR component, and getCurrChannel derives the active channel from that same registry.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WADeleteResult;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;

import java.util.Map;

/**
 * Final and used only through static methods. It holds no state, so every call repeats the
 * component lookup instead of caching a module.
 */
public final class WAUserProxy  {

    /**
     * 检测指定渠道是否可用
     * @param channel
     * @return
     */
    public static boolean isAvailable(String channel) {
        // 判断指定渠道是否存在实例
        return WAComponentFactory.createComponent(channel, "USR") != null;
    }
    
    /**
     * Returns the first registered USR key that is not WINGA, WECHAT or QQ; for example, keys
     * {WINGA, ABC} give ABC. When several keys qualify, the winner depends on the map's iteration
     * order. If only excluded keys exist, as with {WINGA, QQ}, the manifest fallback below is
     * used.
     */
    public static String getCurrChannel() {
        Map<String, WAComponent> mapComponents = WASdkProperties.getInstance().getComponentsByModule("USR");

        // An empty registry returns an empty string at once, without consulting the manifest.
        if(mapComponents.isEmpty()) {
            return "";
        }

        for (String key : mapComponents.keySet()) {
            if(key.equals("WINGA") || key.equals("WECHAT") || key.equals("QQ")) {
                continue;
            }
            
            return key;
        }

        // Reached only when every registered key was skipped. A non-empty
        // com.wa.sdk.CHANNEL_CONFIG_MARK meta-data value becomes the channel; otherwise the result
        // is an empty string.
        String channelConfig = WAUtil.getMataDataFromManifest(
                WASdkProperties.getInstance().getApplicationContext(),
                "com.wa.sdk.CHANNEL_CONFIG_MARK");
        if (!StringUtil.isEmpty(channelConfig)) {
            return channelConfig;
		} 
		     
		return "" ;
		
    }

    /**
     * The value is stored on the WASdkProperties singleton, not in this class, which keeps no
     * state.
     */
    public static void setLoginFlowType(int type) {
        WASdkProperties.getInstance().setLoginFlowType(type);
    }

    /**
     * 登录接口（带多平台模块组装）
     * @param activity
     * @param channel
     * @param callback
     * @param moduleAssemblyType
     */
    public static void login(Activity activity, String channel, WACallback<WALoginResult> callback, String moduleAssemblyType) {
        // Looks up the module by the caller's channel. When it is absent, the callback gets -102
        // with the channel in the message, and nothing else runs.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(channel, "USR");
        if(user == null) {
            if(callback != null) {
                callback.onError(-102, "Login api not supported for " + channel + " platform : load api failed", null, null);
            }

            return;
        }
        // 如果是组装多平台模块则准备extra数据
        if(channel.startsWith("YSDK") || WASdkProperties.getInstance().isMultiPlatformModule(channel)) {
            // Only YSDK-prefixed channels, or channels the properties mark as multi-platform, get
            // their assembly type rewritten by WAUtil.extraWrapper. Any other channel passes the
            // value through unchanged, including null.
            moduleAssemblyType = WAUtil.extraWrapper(channel, moduleAssemblyType);
        }

        // isSwitchAccounts is fixed to false here, even when switchAccount routes through this
        // method. Only loginUI passes a caller's flag on.
        user.login(activity, false, callback, moduleAssemblyType);
    }

    /**
     * 账号中心UI登录接口
     * @param activity
     * @param isSwitchAccounts 是否切换账号
     * @param callback
     */
    public static void loginUI(Activity activity, boolean isSwitchAccounts, WACallback<WALoginResult> callback) {
        // Always uses the WINGA module, whatever channel the app runs on. A failed lookup reports
        // -102, as login does.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if(user == null) {
            if(callback != null) {
                callback.onError(-102, "Login api not supported ui login : load api failed", null, null);
            }
            return;
        }

        user.loginUI(activity, isSwitchAccounts, callback);
    }


    /**
     * Clears only the WINGA module's cache. If that module is absent, the call does nothing and
     * logs nothing.
     */
    public static void clearLoginCache() {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if(user == null) {
            return ;
        }

        user.clearLoginCache();
    }

    /**
     * 注销
     */
    public static void logout() {
        LogUtil.i("WA_INTERFACE_4.2.0", "退出登录");
        // Broadcast: each registered USR component is re-resolved from its own platform and module
        // keys and told to log out, so no channel argument is needed. Entries whose lookup returns
        // null are skipped, and the loop continues with the rest.
        Map<String, WAComponent> mapComponents = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (String key : mapComponents.keySet()) {
            WAComponent component = mapComponents.get(key);
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(),component.getModule());
            if(user == null) {
                continue;
            }
            user.logout();
        }
    }

    /**
     * 注销
     */
    public static void logout(Activity activity) {
        // Same broadcast, but it calls the Activity overload instead of logout(). The WAIUser
        // default of that overload is a no-op, so only modules that override it react.
        Map<String, WAComponent> mapComponents = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (String key : mapComponents.keySet()) {
            WAComponent component = mapComponents.get(key);
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(),component.getModule());
            if(user == null) {
                continue;
            }
            user.logout(activity);
        }
    }

    /***
     * 绑定第三方平台帐号
     * @param context 上下文
     * @param token accessToken
     * @param expireIn token 过期时间
     */
    public static void bindingAccount(Activity context, String token, String expireIn, final WABindCallback callback) {
        // On absence this only logs. The callback is never called, so the caller receives no reply
        // when WINGA is missing.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (callback != null) {
                LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA account manager not supported");
            }
            return;
        }

        user.bindingAccount(context, token, expireIn, callback);
    }

    /**
     * 查询本地绑定账号
     */
    public static void queryBoundAccount(final WACallback<WAAccountResult> callCallback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (callCallback != null) {
                LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA account manager not supported");
            }
            return;
        }

        // isCache is forced to true, so callers cannot request a non-cached query through this
        // entry point.
        user.queryBoundAccount(true, callCallback);
    }

    /**
     * 解绑当前平台绑定帐号，即第三方平台帐号
     * @param access_token 第三方平台AccessToken
     */
    public static void unBindAccount(String access_token, String expires_time, final WACallback<WAResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (callback != null) {
                LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA account manager not supported");
            }
            return ;
        }

        user.unBindAccount(access_token, expires_time, callback);
    }

    /**
     * 切换账号
     * @param activity 上下文
     * @param platform 切换账号所属的第三方渠道
     * @param callback 查询结果回调
     */
    public static void switchAccount(final Activity activity, final String platform, final WACallback<WALoginResult> callback) {
        // QIHU360 is the only platform routed to its module's own switchAccount. If that module is
        // absent, the callback gets -102.
        if ("QIHU360".equals(platform)){
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
            if(user == null) {
                LogUtil.e("WA_INTERFACE_4.2.0", "Login platform QIHU360 not supported!");
                if (callback != null){
                    callback.onError(-102, "Login platform QIHU360 not supported!", null, null);
                }
                return;
            }

            user.switchAccount(activity,callback);
        } else {
            // Every other platform performs a fresh login on that channel with a null assembly
            // type. The wrapper forwards success and errors unchanged, including login's -102 for
            // a missing module. It turns a user cancel into error -203, so callers of
            // switchAccount never see onCancel.
            login(activity, platform, new WACallback<WALoginResult>() {
                @Override
                public void onSuccess(int code, String message, WALoginResult data) {
                    if(callback != null) {
                        callback.onSuccess(code, message, data);
                    }
                }

                @Override
                public void onCancel() {
                    if(callback != null) {
                        callback.onError(-203, "Login failed!", null, null);
                    }
                }

                @Override
                public void onError(int error, String message, WALoginResult data, Throwable e) {
                    if(callback != null) {
                        callback.onError(error, message, data, e);
                    }
                }
            }, null);
        }
    }


    /**
     * 创建新账号
     * @param callback 回调函数
     */
    public static void createNewAccount(final WACallback<WALoginResult> callback) {
        // Absence is only logged, and the callback gets no reply.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (null != callback) {
                LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA account manager not supported");
            }

            return;
        }

        user.createNewAccount(callback);
    }

    /**
     * 打开账号中心
     * @param activity
     * @param accountCallback
     */
    public static void openAccountManager(Activity activity, WAAccountCallback accountCallback) {
        // Absence is only logged, and accountCallback receives nothing.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (null != accountCallback) {
                LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA account manager not supported");
            }
            return;
        }
        user.openAccountManager(activity, accountCallback);
    }

    /**
     * 是否绑定第三方账号，针对WA帐号
     * @return boolean 如果需要绑定第三方平台则返回false，否则为true
     */
    public static boolean isBoundPlatformAccount() {
        // A missing WINGA module yields false, which under the WAIUser contract means a binding is
        // still needed.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            return false;
        }

        return user.isBoundPlatformAccount();
    }

    /**
     * 获取绑定账号信息
     * @param platform 第三方平台
     * @param callback 查询回调函数
     */
    public static void getAccountInfo(Activity activity, String platform, final WACallback<WAUser> callback) {
        // Like the other platform-specific lookups below, this uses the caller's platform rather
        // than WINGA. On absence it both reports 400 with the platform name through the callback
        // and logs.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if(user == null) {
            if(callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.2.0", "Get account info failed: Platform \"" + platform + "\" not found");
            return;
        }

        user.getAccountInfo(activity, callback);
    }

    /**
     * 查询登录用户实名认证结果
     * @param platform 第三方平台
     * @param callback 查询回调函数
     */
    public static void queryLoginUserAuthenticateState(Activity activity, String platform, final WACallback<Integer> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if(user == null) {
            if(callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }

            LogUtil.e("WA_INTERFACE_4.2.0", "Query loginUser authenticate state failed: Platform \"" + platform + "\" not found");
            return;
        }

        user.queryLoginUserAuthenticateState(activity, callback);
    }

    /**
     * 悬浮窗切换账号监听器
     * @param platform platform
     * @param callback 回调
     */
    public static void setSuspendWindowChangeAccountListener(Activity activity, String platform, final WACallback<WALoginResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if(user == null) {
            if(callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }

            LogUtil.e("WA_INTERFACE_4.2.0", "Set suspend window change account listener failed: Platform \"" + platform + "\" not found");
            return;
        }
        user.setSuspendWindowChangeAccountListener(activity, callback);
    }

    /**
     * 设置会话失效监听器
     * @param platform 平台
     * @param callback 回调
     */
    public static void setSessionInvalidListener(String platform, final WACallback<WAResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if(user == null) {
            if(callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }

            LogUtil.e("WA_INTERFACE_4.2.0", "Set session invalid listener failed: Platform \"" + platform + "\" not found");
            return;
        }
        user.setSessionInvalidListener(callback);
    }

    /**
     * 提交角色进入游戏信息
     * @param platform 指定平台
     * @param roleInfo 包含角色信息的map
     */
    public static void submitRoleData(final String platform, Activity activity, final Map<String, Object> roleInfo) {
        // There is no callback, so an absent platform shows up only in the log.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if(user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "Submit role data failed: Platform \"" + platform + "\" not found");
            return;
        }

        user.submitRoleData(activity, roleInfo);
    }

    /**
     * 在应用第一个启动的Activity的onCreate方法中调用
     * @param context 应用的第一个启动的Activity
     * @param intent 应用的第一个启动的Activity的intent
     */
    public static void entryLoginInit(Context context, Intent intent) {
        // Broadcast to every USR component, as in logout, so each module receives the first
        // Activity's intent. Null lookups are skipped.
        Map<String, WAComponent> mapComponents = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (String key : mapComponents.keySet()) {
            WAComponent component = mapComponents.get(key);
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(),component.getModule());
            if(user == null) {
                continue;
            }
            user.entryLoginInit(context, intent);
        }
    }

    /**
     * 获取公告列表
     * @param activity
     */
    public static void getUserCenterNotice(Activity activity, final WACallback<WAShortUrlResult> callback) {
        // Fixed to WINGA. On failure it reports 400 through the callback and logs; the message
        // text is a fixed string rather than a resolved key.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if(callback != null) {
                callback.onError(400, "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA get user center Notice not supported");
            return;
        }
        user.getUserCenterNoticeData(activity, callback);
    }

    /**
     * 展示账号中心
     * @param activity
     */
    public static void showUserCenterNoticeUI(Activity activity, final WACallback<WAShortUrlResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if(callback != null) {
                callback.onError(400, "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA show user center ui not supported");
            return;
        }
        user.showUserCenterNoticeUI(activity, callback);
    }

    /**
     * 查询当前登录用户实名认证信息。
     * @param platform 平台
     * @param callback 回调函数
     */
    public static void queryUserCertificationInfo(Activity activity, String platform, final WACallback<WACertificationInfo> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if(user == null) {
            if(callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.2.0", "Query loginUser authenticate state failed: Platform \"" + platform + "\" not found");
            return;
        }

        user.queryUserCertificationInfo(activity, callback);
    }

    /**
     * 账号中心：仅检查是否支持
     * @param activity
     * @param callback 回调
     */
    public static void openAccountCenter(Activity activity , WAAccountCallback callback) {
        // Resolves WINGA and logs when it is absent, but never calls into the module. The callback
        // is therefore never invoked from here.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA AccountCenter not supported");
            return;
        }
    }

    /**
     * 实名认证：仅检查是否支持
     * @param activity
     * @param callback 回调
     */
    public static void openRealNameAuthManager(Activity activity , WACallback<WACertificationInfo> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA RealNameAuth not supported");
            return;
        }
    }

    public static boolean canOpenRealNameAuth(Activity activity ) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA RealNameAuth not supported");
        }
        return false ;
    }

    /**
     * 弹框切换账号：仅检查是否支持
     * @param activity 上下文
     *
     */
    public static void openAccountSwitchManager(Activity activity , WACallback<WALoginResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA AccountSwitch not supported");
            return;
        }

    }

    public static boolean canOpenAccountSwitch() {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA canOpenAccountSwitch not supported");
        }
        return false;
    }

    public static boolean canOpenAccountManager() {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA canOpenAccountManager not supported");
        }
        return false;
    }

    /**
     * 唤醒商店打分
     * @param activity 当前Activity
     * @param callback 回调
     */
    public static void openReview(Activity activity ,final WACallback<Boolean> callback) {

        // Unlike the account-center features, this resolves the GOOGLE module. On absence the
        // callback gets 400 with true as its data value.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("GOOGLE", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA openReview not supported");
            if (callback != null) {
                callback.onError(400,"WA openReview not supported",true,null);
            }
            return;
        }

        user.openReview(activity, callback);
    }

    /**
     * 初始化组件并检查隐私协议窗口是否支持
     * @param activity 当前Activity
     * @param callback 回调
     */
    public static void openPrivacyAgreementWindow(Activity activity ,final WACallback<Boolean> callback) {
        // initComponents(activity) runs before the WINGA lookup, so the lookup sees whatever that
        // call registers. The module is only checked, not called, so the callback is never invoked
        // here.
        WASdkProperties.getInstance().initComponents(activity);
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy--WA openPrivacyAgreementWindow not supported");
            return;
        }
    }

    /**
     * 游戏主动唤醒Pilot官方论坛界面
     * @param activity 上下文
     * @param callback 回调函数
     */
    public static void openGameReview(Activity activity, WAGameReviewCallback callback){
        // Absence is only logged. When the module exists, the callback is handed over unchanged.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy-- WA openReview not supported");
            return;
        }

        user.openGameReview(activity, callback);
    }


    /**
     * This and the two account-deletion entries below all use WINGA and only log on absence. In
     * that case the callback gets no reply.
     */
    public static void requestDeleteAccountUI(Activity activity, WACallback<WAResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy-- WA requestDeleteAccountUI not supported");
            return;
        }
        user.requestDeleteAccountUI(activity, callback);
    }

    /**
     * 客户端发起账号删除
     */
    public static void requestDeleteAccount(WACallback<WADeleteResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy-- WA requestDeleteAccount not supported");
            return;
        }
        user.requestDeleteAccount(callback);
    }

    /**
     * 取消账号删除
     */
    public static void cancelRequestDeleteAccount(String scheduleID, WACallback<WAResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy-- WA cancelRequestDeleteAccount not supported");
            return;
        }
        // scheduleID is passed unchanged to the module as its schId argument.
        user.cancelRequestDeleteAccount(scheduleID, callback);
    }

    /**
     * 防沉迷实名验证：是否可以实名验证
     */
    public static boolean canCheckIdentity(){
        // Returns false when WINGA is absent, the same as the WAIUser default, so callers can gate
        // identityCheck on this result.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy-- WA canCheckIdentity not supported");
            return false;
        }

        return user.canCheckIdentity();
    }

    /**
     * 防沉迷实名验证：仅检查是否支持
     */
    public static void identityCheck(String realName, String identityCardNo, WACallback<WAResult> callback){
        // Only checks for WINGA and logs on absence. realName, identityCardNo and the callback are
        // not forwarded, so no result is delivered from here.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.2.0", "WAUserProxy-- WA identityCheck not supported");
            return;
        }
    }
}
