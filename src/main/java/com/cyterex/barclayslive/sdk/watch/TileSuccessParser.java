/*
 * Decides whether a server reply reports success. It finds a nested object under a key decoded at
 * run time and compares that object's status string, ignoring case, with an expected decoded
 * value. A reply judged a failure throws a RuntimeException wrapping ServerError, and malformed
 * JSON throws a RuntimeException wrapping the JSONException, so the only value parse can return is
 * true.
 */
package com.cyterex.barclayslive.sdk.watch;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.volley.ServerError;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.KeyMask;
import app.live.support.MersenneTwister;
import support.SaltMask;
import app.live.support.SeedGenerator;
import support.StringUnmasker;
import app.live.support.TrackingRunnable;

import org.json.JSONException;
import org.json.JSONObject;

public class TileSuccessParser implements Parser {
    /**
     * Set once by the static initializer below; parse does not read it.
     */
    public static final String key;

    // Routes an operation id to the matching accessor.
    @Override
    public Object dispatch(final int id, final Object... args) {
        // Only remainder 676 does work, and it passes args[0] on as the response.
        switch (id % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 676:
                return parse((JSONObject) args[0]);
            default:
                return null;
        }
    }

    @Override
    public Object parse(final JSONObject response) {
        // Each response-key character is its source value minus three times the mask plus its
        // position, as in Tile.getIdentifier.
        final short keyMask = (short) (HashMixer.seed() ^ 0x7b65);
        final int[] chars = new int["".length()];
        final CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            final int code = cursor.next();
            final CodeTransform transform = CodeTransform.of(code);
            chars[length] = transform.fromValue(transform.toValue(code) - (keyMask + keyMask + keyMask + length));
            length++;
        }
        final String responseKey = new String(chars, 0, length);
        final boolean success;
        try {
            // A null response is treated as a failure rather than as an exception.
            if (response == null) {
                success = false;
            } else if (response.length() == 0) {
                // an empty response counts as success
                success = true;
            } else if (!response.has(responseKey)) {
                // A non-empty reply without the key is also a failure.
                success = false;
            } else {
                // getJSONObject and getString throw JSONException when the nested object or its
                // status is missing, and the catch below turns that into a RuntimeException.
                final JSONObject responseJson = response.getJSONObject(responseKey);
                final String status = responseJson.getString(StringUnmasker.decode("", (short) (KeyMask.seed() ^ 0x716)));
                success = status.equalsIgnoreCase(AuthHeaderInterceptor.decode("",
                        (short) (SaltMask.seed() ^ 0xffffe9df), (short) (SaltMask.seed() ^ 0xffffe94a)));
            }
        } catch (JSONException e) {
            throw new RuntimeException(TrackingRunnable.decode("", (short) (MersenneTwister.seed() ^ 0xffffb55f),
                    (short) (MersenneTwister.seed() ^ 0xffff9f4f)), e);
        }
        if (!success) {
            throw new RuntimeException(new ServerError());
        }
        return success;
    }

    static {
        int seedInt = SeedGenerator.getSeedInt();
        int mask = (0x4207aedf | 0x721eb356) & (~1107799775 | ~1914614614);
        // & binds tighter than ^, and (a | b) & (~a | ~b) equals a ^ b for any ints, so the short
        // is the low 16 bits of HashMixer.seed() XOR seedInt XOR mask.
        key = ClippingsLoader.decodeString("", (short) (HashMixer.seed() ^ (seedInt | mask) & (~seedInt | ~mask)));
    }
}
