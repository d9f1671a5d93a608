/*
 * Holds ordinal-to-case tables for switches over SortOption.SortType and DisplayMode. Each array
 * is indexed by a constant's ordinal and holds that constant's 1-based case number. An entry of 0
 * matches no case.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.search.SortOption;

public class SortAndModeSwitchMap {
    /**
     * Sized from values(), so every ordinal is a valid index, and entries never assigned stay 0.
     */
    public static final int[] $SwitchMap$com$barclays$barclayslive$sdk$search$SortOption$SortType = new int[SortOption.SortType.values().length];
    public static final int[] $SwitchMap$app$live$support$DisplayMode;

    // Each lookup is skipped when its constant is absent at runtime
    static {
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$search$SortOption$SortType[SortOption.SortType.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$search$SortOption$SortType[SortOption.SortType.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Created in the static block after the SortType entries, so both tables are complete once
        // class initialisation finishes.
        $SwitchMap$app$live$support$DisplayMode = new int[DisplayMode.values().length];
        try {
            $SwitchMap$app$live$support$DisplayMode[DisplayMode.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$live$support$DisplayMode[DisplayMode.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$live$support$DisplayMode[DisplayMode.TERTIARY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$live$support$DisplayMode[DisplayMode.QUATERNARY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
