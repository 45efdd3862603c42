/*
 * Keeps an ordered list of live activities by registering itself as the application's lifecycle
 * callback, so callers can look up the newest one, the one passed to init, or those outside the
 * SDK package. One shared instance is created lazily. init must run with a live activity before
 * create and destroy events are recorded. Each create appends and each destroy removes, so the
 * last entry is the most recently created activity still alive.
 */
package com.wa.sdk.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

public class WAActivityLifecycleUtil implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile WAActivityLifecycleUtil instance;

    private final ArrayList<Activity> mActivityList = new ArrayList<>();

    /**
     * Holds the init activity's toString text; it stays empty until init runs.
     */
    private String mInitActivityClassName = "";

    private WAActivityLifecycleUtil() {
    }

    public static WAActivityLifecycleUtil getInstance() {
        if (instance == null) {
            synchronized (WAActivityLifecycleUtil.class) {
                if (instance == null) {
                    instance = new WAActivityLifecycleUtil();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity){
        mInitActivityClassName = activity.toString();
        // Activities created before the callbacks are registered are never reported, so the init
        // activity is added here by hand, unless it is tracked already.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
        LogUtil.v("WA_INTERFACE_4.2.0", "Activity Init：" + activity + " , current size:" + mActivityList.size());
        // Unregistering first keeps repeated init calls from registering this callback twice,
        // which would append every created activity twice.
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityList.add(activity);
        LogUtil.v("WA_INTERFACE_4.2.0", "Activity 创建：" + activity + " , current size:" + mActivityList.size());
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityList.remove(activity);
        LogUtil.v("WA_INTERFACE_4.2.0", "Activity 销毁：" + activity + " , current size:" + mActivityList.size());
    }

    public Activity getTopActivity() {
        int size = mActivityList.size();
        // With [A, B] this returns B; with an empty list it returns null.
        return size == 0 ? null : mActivityList.get(size - 1);
    }

    public Activity getInitActivity() {
        for (int i = 0; i < mActivityList.size(); i++) {
            // Matching compares toString text, so this returns null before init or once that
            // activity has been destroyed and removed.
            if (!TextUtils.isEmpty(mInitActivityClassName)) {
                Activity activity = mActivityList.get(i);
                if (mInitActivityClassName.equals(activity.toString())) {
                    return activity;
                }
            }
        }
        return null;
    }

    public Activity getTopNotSdkActivity() {
        // Scans from newest to oldest. The demo package counts as non-SDK even though its name
        // contains the SDK prefix; with [Game, com.wa.sdk.X] this returns Game.
        for (int i = mActivityList.size() - 1; i >= 0; i--) {
            Activity topActivity = mActivityList.get(i);
            String activityName = topActivity.toString();
            if (activityName.contains("com.wa.sdk.demo")) {
                return topActivity;
            }
            if (!activityName.contains("com.wa.sdk")) {
                return topActivity;
            }
        }
        return null;
    }

    public ArrayList<Activity> getNotSdkActivities() {
        ArrayList<Activity> list = new ArrayList<>();
        // Uses the same filter as getTopNotSdkActivity, so results are ordered newest first, and
        // the list is empty when nothing matches.
        for (int i = mActivityList.size() - 1; i >= 0; i--) {
            Activity activity = mActivityList.get(i);
            String activityName = activity.toString();
            if (activityName.contains("com.wa.sdk.demo") || !activityName.contains("com.wa.sdk")) {
                list.add(activity);
            }
        }
        return list;
    }

}
