package app.live.support;

import java.util.Locale;

/** The file types of a publication's documents; a type's value is its name in lower case. */
public enum DefaultConstants {
    ZIP;

    public final String value = name().toLowerCase(Locale.US);
}
