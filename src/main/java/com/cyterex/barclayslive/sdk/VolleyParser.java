/*
 * Adapts a Parser to the JsonParser.ParserBase contract: parseJson logs the incoming JSON and
 * passes it to the wrapped parser. A runtime exception whose direct cause is a ServerError or
 * JSONException is unwrapped and rethrown as that checked type, so callers see the original error.
 */
package com.cyterex.barclayslive.sdk;

import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.ServerError;
import com.cyterex.barclayslive.volley.toolbox.JsonParser;

import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyParser<T> extends JsonParser.ParserBase<T> {

    /**
     * Uses the runtime class's simple name, so each subclass logs under its own tag.
     */
    public String tag = this.getClass().getSimpleName();

    public final Parser<T> parser;

    public VolleyParser(Parser<T> parser) {
        this.parser = parser;
    }

    @Override
    public T parseJson(JSONObject json) throws ServerError, JSONException {
        try {
            // Logs at error level on every call, with a decoded message and the full JSON.
            BLog.e(tag, SettingsToggleListener.decode("", (short) (SeedStore.get() ^ 0xffff9c1f)), json);

            return parser.parse(json);
        } catch (RuntimeException e) {
            // for exceptions thrown in handling, multi-layered cause chain to
            // original server errors
            if (e.getCause() instanceof ServerError) {
                // Only the immediate cause is checked; a RuntimeException wrapping another
                // RuntimeException that wraps a ServerError is rethrown unchanged.
                throw (ServerError) e.getCause();
            } else if (e.getCause() instanceof JSONException) {
                throw (JSONException) e.getCause();
            } else {
                // Any other runtime exception, including one with no cause, propagates as it is.
                throw (e);
            }
        }
    }
}
