/*
 * Builds a table that turns a ResearchSectionType into a small fixed number for switch statements.
 * The array is indexed by each constant's ordinal and sized from values(). The static block
 * assigns 1 through 9 to nine named constants in turn, so any constant not named here keeps 0.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.research.ResearchSectionType;

public class ResearchSectionTypeMap {
    /**
     * Reading the table with a constant's ordinal gives its fixed number. If CREDIT had ordinal 4,
     * entry 4 would hold 2 whatever the declaration order.
     */
    public static final int[] $SwitchMap$com$barclays$barclayslive$sdk$research$ResearchSectionType = new int[ResearchSectionType.values().length];

    static {
        // Each assignment has its own catch for NoSuchFieldError. A constant missing from the enum
        // at run time therefore skips only its own entry, and the class still initializes.
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$research$ResearchSectionType[ResearchSectionType.EQUITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$research$ResearchSectionType[ResearchSectionType.CREDIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$research$ResearchSectionType[ResearchSectionType.RATES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$research$ResearchSectionType[ResearchSectionType.FOREIGN_EXCHANGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$research$ResearchSectionType[ResearchSectionType.COMMODITIES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$research$ResearchSectionType[ResearchSectionType.ECONOMICS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$research$ResearchSectionType[ResearchSectionType.STRATEGY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$research$ResearchSectionType[ResearchSectionType.EMERGING_MARKETS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$barclays$barclayslive$sdk$research$ResearchSectionType[ResearchSectionType.QUANTITATIVE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
