package com.cyterex.barclayslive.sdk.search;

import java.io.Serializable;

/** One suggestion of the type-ahead search: its type, what it shows and what it opens. */
public class SearchSuggestion implements Serializable {
    public final SuggestionType type;
    public final String title;
    public final String detail;
    public final String value;
    public final String identifier;
    public final String reference;

    public SearchSuggestion(SuggestionType type, String title, String detail, String value, String identifier,
            String reference) {
        this.type = type;
        this.title = title;
        this.detail = detail;
        this.value = value;
        this.identifier = identifier;
        this.reference = reference;
    }

    /** A header row that names the kind of the suggestions below it. */
    public SearchSuggestion(SuggestionType type) {
        this(type, null, null, null, null, null);
    }

    /** The kinds of suggestion, named by the keys of the server's answer. */
    public enum SuggestionType {
        SEARCH_TERM, ANALYST, WEB_LINK, CONTEXT_LINK, PRIMARY_PREFIX, SECONDARY_PREFIX, ALTERNATE_PREFIX;

        // 3: the type that a key of the answer names, else null
        public static Object dispatch(int op, Object... args) {
            switch (op % 6011) {
                case 3:
                    for (SuggestionType type : values()) {
                        if (type.name().equalsIgnoreCase((String) args[0])) {
                            return type;
                        }
                    }
                    return null;
                default:
                    return null;
            }
        }
    }
}
