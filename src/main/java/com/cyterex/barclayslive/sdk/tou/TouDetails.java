package com.cyterex.barclayslive.sdk.tou;

import com.cyterex.barclayslive.sdk.Parser;

import app.live.support.TouDetailsParser;
import app.live.support.TouDetailsParser2;

/**
 * Terms of use that the user is asked to accept: their text, version and whether they are accepted.
 */
public class TouDetails {

    public static final Parser<TouDetails> primaryParser = new TouDetailsParser();
    public static final Parser<TouDetails> secondaryParser = new TouDetailsParser2();
    public static final Parser<TouDetails> PARSER = secondaryParser;

    public final String content;
    public final String version;
    public final boolean accepted;
    public final boolean mandatory;
    public final String key;

    public TouDetails(String content, String version, boolean accepted, boolean mandatory, String key) {
        this.content = content;
        this.version = version;
        this.accepted = accepted;
        this.mandatory = mandatory;
        this.key = key;
    }

    /** 3: terms of (content, version, accepted, mandatory, key); 4: of (content, version, accepted). */
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % 6011) {
            case 3:
                return new TouDetails((String) args[0], (String) args[1], (Boolean) args[2], (Boolean) args[3],
                        (String) args[4]);
            case 4:
                return new TouDetails((String) args[0], (String) args[1], (Boolean) args[2], true, (String) args[1]);
            default:
                return null;
        }
    }

    public String getContent() {
        return content;
    }
}
