package com.cyterex.barclayslive.app.live.util;

import android.content.Context;

import app.live.support.MersenneTwister;

/**
 * The app's haptic feedback service, registered by ServiceRegistry: case 9 creates the instance,
 * case 5 drops it on logout.
 */
public class HapticFeedbackManager {
    public static HapticFeedbackManager instance;
    public final Context context;

    public HapticFeedbackManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5:
                instance = null;
                break;
            case 9:
                if (instance == null) {
                    instance = new HapticFeedbackManager((Context) args[0]);
                }
                return instance;
        }
        return null;
    }
}
