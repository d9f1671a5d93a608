/*
 * Turns enum ordinals into fixed case numbers so a switch can branch on
 * OfflineService.OfflineStatus and TopLevelNavigation independent of constant order. Each table is
 * sized from values().length and filled once in the static initializer. Any slot that is never
 * assigned stays 0, which matches none of the numbered cases.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.ui.navigation.TopLevelNavigation;

/**
 * Ordinal lookup tables for switches over OfflineService.OfflineStatus and TopLevelNavigation.
 */
public class EnumSwitchMap {
    /**
     * Only two statuses get numbers, DOWNLOADING as 1 and DOWNLOADED as 2. Every other status maps
     * to 0.
     */
    public static final int[] $SwitchMap$com$barclays$barclayslive$app$live$offline$OfflineService$OfflineStatus = new int[OfflineService.OfflineStatus.values().length];
    /**
     * This field is final without an initializer, so the static block below must assign it exactly
     * once.
     */
    public static final int[] $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation;

    static {
        try {
            // Each entry has its own try block. A constant missing at run time raises
            // NoSuchFieldError for that entry alone; the error is swallowed, the slot stays 0 and
            // the other entries still fill in.
            $SwitchMap$com$barclays$barclayslive$app$live$offline$OfflineService$OfflineStatus[OfflineService.OfflineStatus.DOWNLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$offline$OfflineService$OfflineStatus[OfflineService.OfflineStatus.DOWNLOADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The table is sized from the constant count at load time, so any navigation constant not
        // listed below keeps 0.
        $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation = new int[TopLevelNavigation.values().length];
        try {
            // The case numbers follow the listing order, 1 to 14, not the ordinals. For example,
            // if HOME had ordinal 3, slot 3 would hold 1.
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.SEARCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.WATCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.WORKBOOK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.OFFLINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.AUDIO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.VIDEO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.ANALYSTS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.EVENTS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.SUBSCRIPTIONS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.SETTINGS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.HELP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.FEEDBACK.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // LOGOUT gets the highest number, 14, so fourteen distinct navigation cases can be
            // told apart.
            $SwitchMap$com$barclays$barclayslive$app$live$ui$navigation$TopLevelNavigation[TopLevelNavigation.LOGOUT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
    }
}
