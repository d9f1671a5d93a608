/*
 * Extracts one publication from a nested JSON response and hands it to PublicationParser. The
 * static block builds a log tag and three key strings when the class loads. parse and
 * parsePublication each forward to dispatchParse with a fixed seed. The parsing branch derives its
 * own keys at call time, walks four nested objects and looks up a publication entry in the
 * innermost one. A missing level raises JSONException, which is logged at debug level, and the
 * result is then null.
 */
package com.cyterex.barclayslive.sdk.search;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationParser;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.FieldDecoder;
import app.live.support.HashMixer;
import app.live.support.LabelDecoder;
import app.live.support.MersenneTwister;
import app.live.support.NameDecoder;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.ShortLookup;
import app.live.support.SeedStore;
import app.live.support.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicationByPubIdParser implements Parser {
    public static String logTag;
    public static final String RESPONSE_KEY;
    public static final String CONTENT_KEY;
    public static final String ITEMS_KEY;

    // Decodes the log tag and the key constants at class load.
    static {
        logTag = "";
        // The tag comes from AuthHeaderInterceptor.decrypt with two shorts derived from
        // HashMixer.seed(), so its value depends on that seed when the class loads.
        logTag = AuthHeaderInterceptor.decrypt("", (short) (HashMixer.seed() ^ 0x4bcc), (short) (HashMixer.seed() ^ 0x1a7));
        // Each key below is built the same way: every character from CharCursor goes through the
        // CodeTransform chosen for it, after its key offset is shifted by an amount that varies
        // with its position x.
        short offset = (short) (RandomLong.nextInt() ^ 0xffffbc65);
        short shift = (short) (RandomLong.nextInt() ^ 0xffffa5ca);
        int[] codePoints = new int["".length()];
        CharCursor charCursor = new CharCursor("");
        int x = 0;
        while (charCursor.hasNext()) {
            int ch = charCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // For this key the shift is offset plus position plus shift, so the same character at
            // two positions maps to different code points.
            codePoints[x] = transform.mapChar(transform.keyOffset(ch) - (offset + x) - shift);
            x++;
        }
        RESPONSE_KEY = new String(codePoints, 0, x);

        short mask = (short) (RandomLong.nextInt() ^ 0xffffa5eb);
        short step = (short) (RandomLong.nextInt() ^ 0xffff85fe);
        codePoints = new int["".length()];
        charCursor = new CharCursor("");
        x = 0;
        while (charCursor.hasNext()) {
            int ch = charCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // For this key the per-character shift is the position times step, XORed with mask.
            codePoints[x] = transform.mapChar(transform.keyOffset(ch) - (x * step ^ mask));
            x++;
        }
        CONTENT_KEY = new String(codePoints, 0, x);

        short base = (short) (RandomGenerator2.initSeedInt() ^ 0xffffd327);
        codePoints = new int["".length()];
        charCursor = new CharCursor("");
        x = 0;
        while (charCursor.hasNext()) {
            int ch = charCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int keyOffset = transform.keyOffset(ch);
            short[] table = ShortLookup.table;
            // For this key a per-position value comes from ShortLookup.table, wrapped with modulo
            // so input of any length works, and is combined with base and x.
            codePoints[x] = transform.mapChar((table[x % table.length] ^ base + base + x) + keyOffset);
            x++;
        }
        ITEMS_KEY = new String(codePoints, 0, x);
    }

    public Publication parsePublication(final JSONObject jsonObject) {
        return (Publication) this.dispatchParse(522958, jsonObject);
    }

    // Selects the operation from the seed modulo a runtime key.
    private Object dispatchParse(final int n, final Object... array) {
        Publication publication;
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                // Branch 1 expects args[0] to be a JSONObject; the publication key is derived
                // first so it is ready for the final lookup.
                final JSONObject jsonObject = (JSONObject) array[0];
                final short offset = (short) (RandomLong.nextInt() ^ 0xffffc17f);
                final int[] codePoints = new int["".length()];
                final CharCursor charCursor = new CharCursor("");
                int count = 0;
                while (charCursor.hasNext()) {
                    final int ch = charCursor.nextChar();
                    final CodeTransform transform = CodeTransform.forIndex(ch);
                    codePoints[count] = transform.mapChar(transform.keyOffset(ch) - (offset + count));
                    count++;
                }
                final String publicationKey = new String(codePoints, 0, count);
                // Starting from null means every failure path returns null.
                publication = null;
                final String responseKey = TextDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffe3e3),
                        (short) (MersenneTwister.nextInt() ^ 0xffff9241));
                try {
                    // getJSONObject throws JSONException when a key is missing or its value is not
                    // an object, which jumps to the catch and skips the remaining levels.
                    final JSONObject response = jsonObject.getJSONObject(responseKey);
                    final String bodyKey = LabelDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff8e6a),
                            (short) (RandomGenerator2.initSeedInt() ^ 0xffffdf39));
                    final JSONObject body = response.getJSONObject(bodyKey);
                    final String contentKey = FieldDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffe105));
                    final JSONObject content = body.getJSONObject(contentKey);
                    final String itemsKey = NameDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xffff8dbf));
                    final JSONObject items = content.getJSONObject(itemsKey);
                    // The has() check guards the last level, so a missing publication entry yields
                    // null without an exception.
                    if (items.has(publicationKey)) {
                        publication = new PublicationParser().parsePublication(items.getJSONObject(publicationKey));
                    }
                } catch (JSONException e) {
                    final String tag = PublicationByPubIdParser.logTag;
                    final Object[] logArgs = new Object[0];
                    final short messageOffset = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb5f2);
                    final short messageShift = (short) (RandomGenerator2.initSeedInt() ^ 0xffffc706);
                    final int[] messageCodePoints = new int["".length()];
                    final CharCursor messageCursor = new CharCursor("");
                    int messageCount = 0;
                    while (messageCursor.hasNext()) {
                        final int ch = messageCursor.nextChar();
                        final CodeTransform transform = CodeTransform.forIndex(ch);
                        // The debug message is derived like the keys and is logged with the
                        // exception as its cause.
                        messageCodePoints[messageCount] = transform.mapChar(transform.keyOffset(ch) - (messageOffset + messageCount) + messageShift);
                        messageCount++;
                    }
                    BLog.logDebugWithCause(tag, new String(messageCodePoints, 0, messageCount), e, logArgs);
                }
                break;
            }
            case 676:
                // Branch 676 forwards to parsePublication, which enters dispatchParse again with
                // its own seed.
                publication = parsePublication((JSONObject) array[0]);
                break;
            default:
                return null;
        }
        return publication;
    }

    @Override
    public Object dispatch(int seed, Object... params) {
        return dispatchParse(seed, params);
    }

    @Override
    public Object parse(JSONObject jsonObject) {
        return dispatchParse(114885, jsonObject);
    }
}
