/*
 * Holds the seven values of one usage-analytics record (context, event, type, name, screen, detail
 * and extra) as public mutable fields.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;

public class AnalyticsParams {
    public Context context;
    public UsageAnalyticContext.Event event;
    public UsageAnalyticContext.Type type;
    public String name;
    public String screen;
    public String detail;
    public String extra;

    /**
     * Stores each argument as given, with no checks, so a null is kept and the caller's Context is
     * referenced rather than copied.
     */
    public AnalyticsParams(Context context, UsageAnalyticContext.Event event, UsageAnalyticContext.Type type, String name, String screen, String detail, String extra) {
        this.context = context;
        this.event = event;
        this.type = type;
        this.name = name;
        this.screen = screen;
        this.detail = detail;
        this.extra = extra;
    }
}
