/*
 * Extracts a single integer from a JSON object: parse hands the object to handle under a fixed
 * index, and its one case calls optInt with a decoded key and a default of -1.
 */
package com.cyterex.barclayslive.sdk.publication;

import com.cyterex.barclayslive.sdk.Parser;

import app.live.support.MersenneTwister;
import app.live.support.SeedGenerator;
import app.live.support.SettingsToggleListener;

import org.json.JSONObject;

public class HighlightsAddParser implements Parser {
    // Routes an obfuscated call index to the member it stands for.
    private Object handle(final int index, final Object... args) {
        final int selector = index % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (selector) {
            default:
                return null;
            case 676:
                // optInt gives -1 when the key is absent or its value is not numeric; the int
                // comes back boxed as an Integer.
                return ((JSONObject)args[0]).optInt( SettingsToggleListener.transformText("", (short)(SeedGenerator.getSeedInt() ^ 0x601d)), -1);
        }
    }

    @Override
    public Object dispatch(final int index, final Object... args) {
        return this.handle(index, args);
    }

    @Override
    public Object parse(final JSONObject jsonObject) {
        final int n = 391391;
        return this.handle(n, jsonObject);
    }
}
