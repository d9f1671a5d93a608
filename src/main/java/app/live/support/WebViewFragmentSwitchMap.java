/*
 * Builds two static lookup tables that give each listed constant of WebViewFragment.FragmentType
 * and UsageAnalytic.MarketSection a fixed number from 1 to 7, indexed by the constant's ordinal. A
 * switch can test these numbers instead of ordinals, so its cases do not depend on the order in
 * which the constants are declared. Each table is sized to its enum's current number of constants,
 * and any entry not assigned here stays 0.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;

public class WebViewFragmentSwitchMap {
    /**
     * Indexed by FragmentType ordinal: HELP maps to 1 and so on through EXTERNAL to 7, whatever
     * their positions in the enum. For example, if HELP were declared third, index 2 would hold 1.
     */
    public static final int[] $SwitchMap$com$barclays$barclayslive$app$live$fragment$WebViewFragment$FragmentType = new int[WebViewFragment.FragmentType.values().length];
    /**
     * Declared final without an initializer, so the static block below must assign it exactly
     * once, which it does before filling it.
     */
    public static final int[] $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalytic$MarketSection;

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError only for that entry. The error is caught, that entry stays 0, and the
        // remaining entries are still filled.
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$fragment$WebViewFragment$FragmentType[WebViewFragment.FragmentType.HELP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$fragment$WebViewFragment$FragmentType[WebViewFragment.FragmentType.LEGAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$fragment$WebViewFragment$FragmentType[WebViewFragment.FragmentType.PRIVACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$fragment$WebViewFragment$FragmentType[WebViewFragment.FragmentType.ABOUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$fragment$WebViewFragment$FragmentType[WebViewFragment.FragmentType.CONTACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$fragment$WebViewFragment$FragmentType[WebViewFragment.FragmentType.TUTORIAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$fragment$WebViewFragment$FragmentType[WebViewFragment.FragmentType.EXTERNAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The second table is created only after every FragmentType entry has been attempted. It
        // follows the same pattern for the seven market sections, from EQUITIES as 1 through
        // EMERGING_MARKETS as 7.
        $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalytic$MarketSection = new int[UsageAnalytic.MarketSection.values().length];
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalytic$MarketSection[UsageAnalytic.MarketSection.EQUITIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalytic$MarketSection[UsageAnalytic.MarketSection.CREDIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalytic$MarketSection[UsageAnalytic.MarketSection.RATES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalytic$MarketSection[UsageAnalytic.MarketSection.FX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalytic$MarketSection[UsageAnalytic.MarketSection.COMMODITIES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalytic$MarketSection[UsageAnalytic.MarketSection.ECONOMICS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$barclays$barclayslive$app$live$util$UsageAnalytic$MarketSection[UsageAnalytic.MarketSection.EMERGING_MARKETS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
