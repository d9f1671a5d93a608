package com.cyterex.barclayslive.app.live.parser;

/**
 * Thrown when a link can't be parsed into a {@link ParsedUri}.
 */
public class UriParserException extends Exception {
    public UriParserException(String message) {
        super(message);
    }
}
