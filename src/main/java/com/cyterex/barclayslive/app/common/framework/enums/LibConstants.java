package com.cyterex.barclayslive.app.common.framework.enums;

/** Shared text constants of the input filters and phone number formatting. */
public enum LibConstants {
    EMPTY(""),
    EMPTY_STRING(""),
    INVALID_INPUT(""),
    FILTER_REPLACEMENT(""),
    PHONE("tel:"),
    DEFAULT_PHONE_NUMBER(""),
    NO_NUMBER(""),
    NAME_CLEANUP_REGEX("[^a-z0-9]");

    public static final String SEPARATOR = " ";

    public final String value;
    public final String data;

    LibConstants(String value) {
        this.value = value;
        this.data = value;
    }

    /** What an input filter returns to reject the typed characters. */
    public static final class Filters {
        public static final CharSequence REJECTED = "";
    }
}
