package com.cyterex.barclayslive.app.common.framework.enums;

/** Regular expressions of the input validators. */
public enum ValidationConstants {
    FORMAT("[A-Za-z0-9._-]+"),
    TEXT_INPUT("[^<>]*"),
    CARD_NUMBER("\\d{16}"),
    ADDRESS("[A-Za-z0-9 ,.'/#-]+"),
    PHONE_PATTERN("44\\d{10}");

    public final String pattern;
    public final String regex;
    public final String value;

    ValidationConstants(String pattern) {
        this.pattern = pattern;
        this.regex = pattern;
        this.value = pattern;
    }
}
