package com.cyterex.barclayslive.app.common.framework.enums;

/** Text sizes (sp) of the labelled edit texts: primary, secondary and tertiary. */
public enum TextSize {
    PRIMARY(16f),
    SECONDARY(14f),
    TERTIARY(12f);

    public final float value;

    TextSize(float value) {
        this.value = value;
    }
}
