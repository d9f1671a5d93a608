/*
 * Keeps a JSON array of criteria as its string form, so the object stays Serializable, and parses
 * that text into a new JSONArray on each read.
 */
package com.cyterex.barclayslive.sdk.watch;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class TileCriteria implements Serializable {
    public String criteriaJson;

    public TileCriteria() {
    }

    /**
     * criteria must not be null. Only its text is kept, so later changes to the array are not seen
     * here.
     */
    public TileCriteria(final JSONArray criteria) {
        this.criteriaJson = criteria.toString();
    }

    // Routes an operation id to the matching accessor.
    public Object dispatch(final int id, final Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 1:
                return getCriteria();
            case 2:
                setCriteria((JSONArray) args[0]);
                return null;
            case 5739:
                return toString();
            default:
                return null;
        }
    }

    /**
     * Returns a new array on each call, so edits to it are lost unless passed to setCriteria.
     * Malformed stored text gives null instead of an exception.
     */
    public JSONArray getCriteria() {
        try {
            return new JSONArray(this.criteriaJson);
        } catch (JSONException e) {
            return null;
        }
    }

    public void setCriteria(final JSONArray criteria) {
        this.criteriaJson = criteria.toString();
    }

    @Override
    public String toString() {
        final StringBuilder s = new StringBuilder(AuthHeaderInterceptor.decode("",
                (short) (HashMixer.seed() ^ 0x536f), (short) (HashMixer.seed() ^ 0x39b7)));
        // Appends the stored text as it is, then a closing brace, after a decoded opening piece.
        s.append(this.criteriaJson).append('}');
        return s.toString();
    }
}
