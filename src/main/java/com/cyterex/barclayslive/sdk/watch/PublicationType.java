package com.cyterex.barclayslive.sdk.watch;

import com.cyterex.barclayslive.sdk.net.ContentType;

import app.live.support.MersenneTwister;

/** The kind of a publication or of its content, read from the type names that the server sends. */
public enum PublicationType {
    DEFAULT, UNKNOWN, PDF, HTML, PAGE, ARTICLE, REPORT, REPORTS, DOCUMENT, CHART, IMAGE, VIDEO, AUDIO, MEDIA,
    MULTIMEDIA, PLAIN, PREFERRED, DATABITES, BITES, MAGAZINE, LINK, CALENDAR, ARCHIVE, DOWNLOADABLE, READ,
    OVERRIDE, OPEN_BY_ID, SPECIAL, PRIMARY, SECONDARY, TERTIARY, OTHER, NONE, EXCEL;

    public final String typeName = name();
    public final String displayName = name();

    /** What the offline database stores the type under; read back through case 7. */
    public final String key = name();

    /** Whether a downloaded file of this type stands alone, with no pages or media beside it. */
    public final boolean complete = !"HTML".equals(name()) && !"PAGE".equals(name());

    /** What a download of this type asks the server for. */
    public final ContentType contentType = "PDF".equals(name()) ? ContentType.PDF
            : "HTML".equals(name()) || "PAGE".equals(name()) ? ContentType.HTML : ContentType.ANY;

    /** The ending of a stored file of this type. */
    public String getFileSuffix() {
        return name().toLowerCase();
    }

    /** Whether a type name names this type. */
    public boolean matches(String value) {
        return value != null && name().equalsIgnoreCase(value.trim());
    }

    // 7: the type of a name (a file extension's dot is skipped), UNKNOWN when none matches
    public static Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 7: {
                String value = (String) args[0];
                if (value == null) {
                    return UNKNOWN;
                }
                value = value.startsWith(".") ? value.substring(1) : value;
                for (PublicationType type : values()) {
                    if (type.matches(value)) {
                        return type;
                    }
                }
                return UNKNOWN;
            }
            default:
                return null;
        }
    }

    public static Object call(int op, Object... args) {
        return dispatch(op, args);
    }

    public static Object dispatchStatic(int op, Object... args) {
        return dispatch(op, args);
    }

    public static Object fromValue(int op, Object... args) {
        return dispatch(op, args);
    }
}
