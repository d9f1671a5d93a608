/*
 * Base for parsers whose publication sits nested inside a larger JSON response. A subclass's
 * locatePublication digs the publication out, and handle passes it to one PublicationParser shared
 * by every instance. parse supplies the object under a fixed index, and a JSONException from
 * either step is rethrown wrapped in a RuntimeException.
 */
package com.cyterex.barclayslive.sdk.publication;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.watch.PublicationParser;

import app.live.support.MersenneTwister;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EmbeddedPubOrDocParser implements Parser {
    /**
     * Created once in the static initializer and shared by all subclasses and instances.
     */
    public static final PublicationParser publicationParser;
    public final String parserTag;

    // Routes an obfuscated call index to the member it stands for.
    private Object handle(final int index, final Object... args) {
        final int selector = index % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (selector) {
            default:
                return null;
            case 676:
                final JSONObject jsonObject = (JSONObject)args[0];
                try {
                    // The subclass hook runs first, and its result must be the publication object
                    // itself.
                    final JSONObject publication = this.locatePublication(jsonObject);
                    return EmbeddedPubOrDocParser.publicationParser.parsePublication(publication);
                }
                catch (JSONException ex) {
                    throw new RuntimeException(ex);
                }
        }
    }

    public EmbeddedPubOrDocParser(final String parserTag) {
        this.parserTag = parserTag;
    }

    @Override
    public Object dispatch(final int index, final Object... args) {
        return this.handle(index, args);
    }

    @Override
    public Object parse(final JSONObject jsonObject) {
        final int n = 96852;
        return this.handle(n, jsonObject);
    }

    /**
     * Implementations return the publication object found inside the given response; a
     * JSONException they throw surfaces from parse wrapped in RuntimeException.
     */
    public abstract JSONObject locatePublication(final JSONObject object) throws JSONException;

    static {
        publicationParser = new PublicationParser();
    }
}
