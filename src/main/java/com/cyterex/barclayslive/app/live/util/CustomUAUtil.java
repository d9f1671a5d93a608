package com.cyterex.barclayslive.app.live.util;

import android.content.Context;

import app.live.support.AnalyticsSender;
import app.live.support.MersenneTwister;

import org.json.JSONObject;

/** The app's own usage analytics: AnalyticsSender builds the upload, which goes out through the event sender. */
public class CustomUAUtil extends UsageAnalytic {

    public static final String TAG = "CustomUAUtil";

    // 1: send an upload of events
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                TealiumEventSender.getInstance((Context) args[0]).sendEvent((JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void track(Context context, UsageAnalyticContext.Event event, UsageAnalyticContext.Type type,
            String category, String action, String label, String value) {
        new Thread(new AnalyticsSender(context, event, category, action, label, value, type)).start();
    }
}
