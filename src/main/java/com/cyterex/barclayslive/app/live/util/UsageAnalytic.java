package com.cyterex.barclayslive.app.live.util;

import android.content.Context;

import app.live.support.MersenneTwister;

/** Records a usage event; track, trackEvent and logEvent are one call under the names its callers use. */
public abstract class UsageAnalytic {

    public abstract void track(Context context, UsageAnalyticContext.Event event, UsageAnalyticContext.Type type,
            String category, String action, String label, String value);

    public void trackEvent(Context context, UsageAnalyticContext.Event event, UsageAnalyticContext.Type type,
            String category, String action, String label, String value) {
        track(context, event, type, category, action, label, value);
    }

    public void logEvent(Context context, UsageAnalyticContext.Event event, UsageAnalyticContext.Type type,
            String category, String action, String label, String value) {
        track(context, event, type, category, action, label, value);
    }

    /** The market pages whose views are tracked by section; TRACKED stands for any other page. */
    public enum MarketSection {
        EQUITIES, CREDIT, RATES, FX, COMMODITIES, ECONOMICS, EMERGING_MARKETS, TRACKED;

        // 3: the section of a page title
        public static Object dispatch(int op, Object... args) {
            switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 3:
                    String title = ((String) args[0]).trim().toUpperCase().replace(' ', '_');
                    for (MarketSection section : values()) {
                        if (section.name().equals(title)) {
                            return section;
                        }
                    }
                    return TRACKED;
                default:
                    return null;
            }
        }
    }
}
