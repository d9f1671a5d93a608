package com.cyterex.barclayslive.app.common.framework.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base Application of the app: what getApplicationContext() is cast to. Holds the in-memory data
 * cache, answers the device-class questions and keeps CurrentActivityHolder up to date.
 */
public class CommonApplicationController extends Application implements Application.ActivityLifecycleCallbacks {

    public static String TAG = CommonApplicationController.class.getSimpleName();
    public static CommonApplicationController instance;

    public final Map<String, Object> dataCache = new ConcurrentHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public Map<String, Object> getDataCache() {
        return dataCache;
    }

    public static boolean isPhone() {
        return instance == null || instance.getResources().getBoolean(R.bool.is_phone);
    }

    public static boolean isTablet() {
        return !isPhone();
    }

    /** Screens are kept out of screenshots in release (non-debuggable) builds. */
    public static boolean shouldDisableScreenshots() {
        return instance != null && (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public static void logException(String message, Throwable throwable) {
        BLog.logErrorWithCause(TAG, message, throwable);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        CurrentActivityHolder.setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        CurrentActivityHolder.setCurrentActivity(activity);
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
        CurrentActivityHolder.clearCurrentActivity(activity);
    }
}
