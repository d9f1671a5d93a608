/*
 * Maps the ordinal of each UsageAnalyticContext.Event constant to a small case number, from VIEW
 * as 1 through STOP as 4, for use in switch statements over events.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;

public class UsageEventOrdinals {
    public static final int[] $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalyticContext$Event = new int[UsageAnalyticContext.Event.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing at runtime raises
        // NoSuchFieldError only for itself; its slot and any unlisted ordinals stay at 0.
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalyticContext$Event[UsageAnalyticContext.Event.VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalyticContext$Event[UsageAnalyticContext.Event.TAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalyticContext$Event[UsageAnalyticContext.Event.START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalyticContext$Event[UsageAnalyticContext.Event.STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
