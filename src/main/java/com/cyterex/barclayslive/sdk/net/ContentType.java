package com.cyterex.barclayslive.sdk.net;

import java.util.regex.Pattern;

/** The content type that a download asks for, with the pattern that the answer's type must match. */
public enum ContentType {
    ANY("*/*"),
    PDF("application/pdf"),
    HTML("text/html"),
    IMAGE("image/*"),
    VIDEO("video/*"),
    AUDIO("audio/*");

    public final String mimeType;
    public final Pattern pattern;

    ContentType(String mimeType) {
        this.mimeType = mimeType;
        this.pattern = Pattern.compile(Pattern.quote(mimeType).replace("*", "\\E.*\\Q") + "(;.*)?",
                Pattern.CASE_INSENSITIVE);
    }
}
