package com.cyterex.barclayslive.sdk.research;

/** The asset class of a research section. */
public enum ResearchSectionType {
    EQUITY, CREDIT, RATES, FOREIGN_EXCHANGE, COMMODITIES, ECONOMICS, STRATEGY, EMERGING_MARKETS, QUANTITATIVE;

    // The type named by a section's code, or null when none matches.
    public static ResearchSectionType fromCode(String code) {
        for (ResearchSectionType type : values()) {
            if (type.name().equalsIgnoreCase(code)) {
                return type;
            }
        }
        return null;
    }
}
