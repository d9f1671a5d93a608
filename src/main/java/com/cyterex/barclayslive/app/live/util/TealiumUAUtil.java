package com.cyterex.barclayslive.app.live.util;

import android.content.Context;

import app.live.support.AnalyticsParams;
import app.live.support.MersenneTwister;
import app.live.support.TrackingRunnable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Usage analytics through Tealium: each event becomes a JSON record that the event sender posts. */
public class TealiumUAUtil extends UsageAnalytic {

    public static TealiumUAUtil instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TealiumUAUtil getInstance() {
        return (TealiumUAUtil) dispatchStatic(7);
    }

    // 7: the shared instance; 8: drop it (logout)
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 7:
                synchronized (TealiumUAUtil.class) {
                    if (instance == null) {
                        instance = new TealiumUAUtil();
                    }
                    return instance;
                }
            case 8:
                instance = null;
                return null;
            default:
                return null;
        }
    }

    @Override
    public void track(Context context, UsageAnalyticContext.Event event, UsageAnalyticContext.Type type,
            String category, String action, String label, String value) {
        executor.execute(new TrackingRunnable(this, context, event, type, category, action, label, value));
    }

    public void sendEvent(AnalyticsParams params) {
        JSONObject record = new JSONObject();
        try {
            record.put("event", params.event.value);
            record.put("type", params.type.value);
            record.put("category", params.name);
            record.put("action", params.screen);
            record.put("label", params.detail);
            record.put("value", params.extra);
        } catch (JSONException e) {
            return;
        }
        TealiumEventSender.getInstance(params.context).sendEvent(record);
    }
}
