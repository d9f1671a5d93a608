package app.live.support;

import java.util.Locale;

/** The formats of a publication's documents; a format's value is its name in lower case. */
public enum ContentFormat {
    Json, Pdf;

    public final String value = name().toLowerCase(Locale.US);
}
