/*
 * Forwards login-flow tracking events to a tracking component that is loaded at runtime.
 * getInstance hands out a single LoginTrack. Each event method asks getWALoginTrack for a
 * delegate, taken from the "TRA" component of platform "WINGA", and passes its arguments through
 * unchanged. When that component cannot be loaded, the event is dropped silently. Callers
 * therefore never see an error, and the methods need no call order beyond the component being
 * registered.
 */
package com.wa.sdk.track;

import android.content.Context;

import com.wa.sdk.core.WAComponentFactory;

/**
 * @Description: 登录打点类
 */
public class LoginTrack {

    /**
     * Lazily created singleton. It is volatile so that the double-checked lock in getInstance
     * publishes a fully constructed object.
     */
    private static volatile LoginTrack loginTrack;
    /**
     * Delegate cached in a static field and shared by every caller of this class. It stays null
     * until a component load succeeds.
     */
    private static volatile WAILoginTrack waLoginTrackInstance;

    private LoginTrack() {

    }

    /**
     * Double-checked locking. The unsynchronized first test skips the lock once the instance
     * exists. The second test, inside the lock, stops two threads that both saw null from each
     * building an instance.
     */
    public static LoginTrack getInstance() {
        if (loginTrack == null) {
            synchronized (LoginTrack.class) {
                if (loginTrack == null) {
                    loginTrack = new LoginTrack();
                }
            }
        }
        return loginTrack;
    }

    /**
     * Resolves the delegate on first use. A failed load returns null without caching anything, so
     * a later call tries the load again. After one success, the cached delegate is returned
     * without touching the factory.
     */
    private WAILoginTrack getWALoginTrack() {
        if (waLoginTrackInstance == null) {
            WAITrack trackIn = (WAITrack) WAComponentFactory.createComponent("WINGA", "TRA");
            if(trackIn == null) {
                return null;
            }
            waLoginTrackInstance = trackIn.getLoginTrackInstance();
        }

        return waLoginTrackInstance;
    }

    /**
     * function:GHW初始化登录方式
     *
     * @param context
     */
    public void ghwInitiatedLoginWay(Context context) {
        // A null delegate means the tracking component is unavailable, so the event is skipped
        // instead of interrupting the login flow. Every method below follows this same
        // guard-and-forward pattern.
        WAILoginTrack waLoginTrack = getWALoginTrack();
        if(waLoginTrack != null) {
            waLoginTrack.ghwInitiatedLoginWay(context);
        }
    }

    /**
     * function:GHW初始化登录方式结果
     *
     * @param context
     * @param loginWay
     */
    public void ghwPostLoginWay(Context context, String loginWay) {
        WAILoginTrack waLoginTrack = getWALoginTrack();
        if(waLoginTrack != null) {
            waLoginTrack.ghwPostLoginWay(context, loginWay);
        }
    }

    /**
     * function:GHW第三方平台登录
     *
     * @param context
     * @param platform
     */
    public void ghwInitiatedPlatformLogin(Context context, String platform) {
        WAILoginTrack waLoginTrack = getWALoginTrack();
        if(waLoginTrack != null) {
            waLoginTrack.ghwInitiatedPlatformLogin(context, platform);
        }
    }

    /**
     * function:GHW第三方平台登录结果
     *
     * @param context
     * @param platform
     * @param result
     */
    public void ghwPostThirdPartyLogin(Context context, String platform, String result) {
        WAILoginTrack waLoginTrack = getWALoginTrack();
        if(waLoginTrack != null) {
            waLoginTrack.ghwPostThirdPartyLogin(context, platform, result);
        }
    }

    /**
     * function:GHW服务端登录结果
     *
     * @param context
     * @param result
     */
    public void ghwPostWingLogin(Context context, String result) {
        WAILoginTrack waLoginTrack = getWALoginTrack();
        if(waLoginTrack != null) {
            waLoginTrack.ghwPostWingLogin(context, result);
        }
    }

    /**
     * function:GHW登录界面弹出
     *
     * @param context
     * @param cancelable 是否可以关闭
     * @param type
     */
    public void ghwShowLoginWindow(Context context, boolean cancelable, int type) {
        WAILoginTrack waLoginTrack = getWALoginTrack();
        if(waLoginTrack != null) {
            waLoginTrack.ghwShowLoginWindow(context, cancelable, type);
        }
    }

    /**
     * function:GHW登录界面的调用时机
     *
     * @param context
     * @param platform
     */
    public void ghwCallLoginUI(Context context, int platform) {
        WAILoginTrack waLoginTrack = getWALoginTrack();
        if(waLoginTrack != null) {
            waLoginTrack.ghwCallLoginUI(context, platform);
        }
    }

    /**
     * function:GHW登录界面弹出成功
     *
     * @param context
     */
    public void ghwShowLoginWindowSuccess(Context context) {
        WAILoginTrack waLoginTrack = getWALoginTrack();
        if(waLoginTrack != null) {
            waLoginTrack.ghwShowLoginWindowSuccess(context);
        }
    }

    /**
     * function:GHW隐私协议按钮点击
     *
     * @param context
     * @param type
     */
    public void ghwPrivacyClick(Context context, int type) {
        WAILoginTrack waLoginTrack = getWALoginTrack();
        if(waLoginTrack != null) {
            waLoginTrack.ghwPrivacyClick(context, type);
        }
    }

}
