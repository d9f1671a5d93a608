/*
 * Base for the parsed link types. It stores the link's UriType and Uri, and its dispatch maps a
 * reduced selector to one of three Uri operations, returning null for any other selector.
 * Subclasses override dispatch and send selectors they don't handle back here.
 */
package com.cyterex.barclayslive.app.live.parser;

import android.net.Uri;

import app.live.support.DispatchKey;

public class ParsedUri {
    public final UriType type;
    public final Uri uri;

    public ParsedUri(UriType type, Uri uri) {
        this.type = type;
        this.uri = uri;
    }

    private Object dispatch2(int op, Object... args) {
        switch (op % (0x83c49a4c ^ DispatchKey.value())) {
            case 1:
                // Case 1 expects the parameter name in args[0].
                return this.uri.getQueryParameter((String) args[0]);
            case 2:
                // Clearing scheme and authority leaves the relative path and query; case 2 also
                // drops the fragment, while case 3 keeps it.
                return this.uri.buildUpon().scheme(null).authority(null).fragment(null).toString();
            case 3:
                return this.uri.buildUpon().scheme(null).authority(null).toString();
            default:
                return null;
        }
    }

    public Object dispatch(int op, Object... args) {
        return dispatch2(op, args);
    }

    public String getPathAndQuery() {
        return (String) dispatch2(468860, new Object[0]);
    }

    public String getPathWithFragment() {
        return (String) dispatch2(330608, new Object[0]);
    }

    public String getQueryParameter(String name) {
        return (String) dispatch2(126232, name);
    }
}
