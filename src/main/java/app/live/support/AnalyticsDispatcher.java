package app.live.support;

import com.cyterex.barclayslive.app.live.util.TealiumUAUtil;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;

/** Holds the app's usage analytics for the listeners that record events. */
public class AnalyticsDispatcher {
    public static UsageAnalytic usageAnalytic = TealiumUAUtil.getInstance();
}
