package com.cyterex.barclayslive.app.common.framework.base;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.live.support.MersenneTwister;

/**
 * Holds the activity on screen (set by CommonApplicationController's lifecycle callbacks) and the
 * modal dialogs shown over it (added on show, removed on dismiss).
 */
public class CurrentActivityHolder {

    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    public static final List<DialogFragment> shownDialogs = new ArrayList<>();

    public static Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                currentActivity = new WeakReference<>((Activity) args[0]);
                return null;
            case 2:
                if (currentActivity.get() == args[0]) {
                    currentActivity = new WeakReference<>(null);
                }
                return null;
            case 3:
                shownDialogs.remove(args[0]);
                return null;
            case 4:
                return currentActivity.get();
            case 6:
                if (!shownDialogs.contains(args[0])) {
                    shownDialogs.add((DialogFragment) args[0]);
                }
                return null;
            default:
                return null;
        }
    }

    public static Object staticDispatch(int op, Object... args) {
        return dispatch(op, args);
    }

    public static void setCurrentActivity(Activity activity) {
        dispatch(6012, activity);
    }

    public static void clearCurrentActivity(Activity activity) {
        dispatch(6013, activity);
    }
}
