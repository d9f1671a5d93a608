/*
 * Holds the five text fields of one feedback submission and turns them into a JSONObject. toJson
 * goes through handle, where the branch that builds JSON puts title, message, contact, platform
 * and device model in that order. Each key is built on every call, either by a seeded
 * per-character loop or by a decoder call. If a put throws JSONException, the branch logs under
 * TAG and returns the object holding only the keys put so far. The static block builds TAG and the
 * five DEVICE_POST_FEEDBACK_* constants once, when the class loads.
 */
package com.cyterex.barclayslive.sdk.feedback;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.EventsErrorListener3;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import support.SeedSupplier;
import app.live.support.ShortLookup;
import app.live.support.StringDecoder;
import app.live.support.TextCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPayload {

    /**
     * Assigned in the static block, and used as the log tag for every failed put in handle.
     */
    public static String TAG;
    /**
     * All five constants are final and set once in the static block: TITLE and PLATFORM come from
     * decoder calls, and MESSAGE, CONTACT and DEVICE_MODEL come from the per-character loop.
     */
    public static final String DEVICE_POST_FEEDBACK_TITLE;
    public static final String DEVICE_POST_FEEDBACK_MESSAGE;
    public static final String DEVICE_POST_FEEDBACK_CONTACT;
    public static final String DEVICE_POST_FEEDBACK_PLATFORM;
    public static final String DEVICE_POST_FEEDBACK_DEVICE_MODEL;
    /**
     * These fields are public and mutable, and handle reads them at call time, so changing one
     * after construction changes the next toJson result.
     */
    public String title;
    public String message;
    public String contact;
    public String platform;
    public String deviceModel;

    public FeedbackPayload(String title, String message, String contact,
                           String platform, String deviceModel) {
        this.title = title;
        this.message = message;
        this.contact = contact;
        this.platform = platform;
        this.deviceModel = deviceModel;
    }

    /**
     * Casts whatever handle returns; if the code reaches no case, handle returns null and so does
     * this method.
     */
    public JSONObject toJson() {
        return (JSONObject) handle(126232);
    }

    // The operation code selects the action; building the JSON stops at the first failed put.
    private Object handle(int d, Object... args) {
        // The divisor mixes a constant with MersenneTwister.nextInt(), so which case runs depends
        // on that call's value as well as on d.
        switch (d % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            default:
                break;
            case 1:
                // A new object is made on each call, so no JSON state carries over between calls.
                JSONObject jsonObject = new JSONObject();
                try {
                    // Title goes in first, so if this put fails the method returns an object with
                    // no keys.
                    jsonObject.put(
                            RandomGenerator.decryptLiteral("", (short) (RandomGenerator2.nextInt() ^ 0xffff8ae2)), title);
                } catch (JSONException e) {
                    BLog.log(TAG, FavPickErrorListener5.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffb709)), new Object[0]);
                    return jsonObject;
                }

                // Each key character is mapChar applied to the source character's keyOffset plus a
                // seed term. For the message key that term is twice the seed plus the index, and m
                // ends as the count of filled slots.
                short messageSeed = (short) (SeedSupplier.nextInt() ^ 0x4b2b);
                int[] messageChars = new int["".length()];
                CharCursor messageCursor = new CharCursor("");
                int m = 0;
                while (messageCursor.hasNext()) {
                    int nextChar = messageCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(nextChar);
                    messageChars[m] = transform.mapChar(messageSeed + messageSeed + m + transform.keyOffset(nextChar));
                    m++;
                }
                try {
                    jsonObject.put(new String(messageChars, 0, m), message);
                } catch (JSONException e) {
                    BLog.log(TAG, FavPickErrorListener5.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffb709)), new Object[0]);
                    return jsonObject;
                }

                // Same loop, but it subtracts (seed XOR index) from the offset instead of adding.
                short contactSeed = (short) (SeedGenerator.getSeedInt() ^ 0x4018);
                int[] contactChars = new int["".length()];
                CharCursor contactCursor = new CharCursor("");
                int c = 0;
                while (contactCursor.hasNext()) {
                    int nextChar = contactCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(nextChar);
                    contactChars[c] = transform.mapChar(transform.keyOffset(nextChar) - (contactSeed ^ c));
                    c++;
                }
                try {
                    jsonObject.put(new String(contactChars, 0, c), contact);
                } catch (JSONException e) {
                    BLog.log(TAG, FavPickErrorListener5.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffb709)), new Object[0]);
                    return jsonObject;
                }

                // The platform key comes from TextCodec.decode with two seeded shorts rather than
                // from a character loop.
                try {
                    jsonObject.put(TextCodec.decode("", (short) (RandomGenerator2.nextInt() ^ 0xffffdfa8), (short) (RandomGenerator2.nextInt() ^ 0xfffffcbf)), platform);
                } catch (JSONException e) {
                    BLog.log(TAG, FavPickErrorListener5.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffb709)), new Object[0]);
                    return jsonObject;
                }

                // Subtracts twice the seed plus the index from each character's offset.
                short modelSeed = (short) (MersenneTwister.nextInt() ^ 0xffffc8d4);
                int[] modelChars = new int["".length()];
                CharCursor modelCursor = new CharCursor("");
                int k = 0;
                while (modelCursor.hasNext()) {
                    int nextChar = modelCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(nextChar);
                    modelChars[k] = transform.mapChar(transform.keyOffset(nextChar) - (modelSeed + modelSeed + k));
                    k++;
                }
                try {
                    jsonObject.put(new String(modelChars, 0, k), deviceModel);
                } catch (JSONException e) {
                    // There is no early return here because the object is returned on the next
                    // line either way.
                    BLog.log(TAG, FavPickErrorListener5.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffb709)), new Object[0]);
                }

                return jsonObject;
        }
        // Reached only when the computed case is neither 1 nor handled above.
        return null;
    }

    /**
     * Public entry point that forwards any operation code and its arguments unchanged to handle.
     */
    public Object dispatch(int d, Object... args) {
        return handle(d, args);
    }

    static {
        TAG = "";
        // Each TAG character adds keyOffset to (ShortLookup.table[i % length] XOR (2*s + i*s2)),
        // so the table is cycled when the text is longer than it.
        short s = (short) (MersenneTwister.nextInt() ^ 0xffff91d7);
        short s2 = (short) (MersenneTwister.nextInt() ^ 0xffff8cfe);
        int[] iArr = new int["".length()];
        CharCursor CharCursor = new CharCursor("");
        int i = 0;
        while (CharCursor.hasNext()) {
            int nextChar = CharCursor.nextChar();
            CodeTransform InstrumentedPackage = CodeTransform.forIndex(nextChar);
            int i2 = i;
            iArr[i2] = InstrumentedPackage.mapChar((ShortLookup.table[i % ShortLookup.table.length] ^ (s + s + i * s2)) + InstrumentedPackage.keyOffset(nextChar));
            i++;
        }
        TAG = new String(iArr, 0, i);
        DEVICE_POST_FEEDBACK_TITLE = StringDecoder.decode("", (short) (RandomGenerator2.nextInt() ^ 0xffffe7de), (short) (RandomGenerator2.nextInt() ^ 0xffffd37c));
        // The MESSAGE constant adds the seed plus the index to each offset.
        short cachedInt = (short) (SeedStore.getCachedInt() ^ 0xffff9bd5);
        int[] iArr2 = new int["".length()];
        CharCursor CharCursor2 = new CharCursor("");
        int i3 = 0;
        while (CharCursor2.hasNext()) {
            int nextChar2 = CharCursor2.nextChar();
            CodeTransform InstrumentedPackage2 = CodeTransform.forIndex(nextChar2);
            iArr2[i3] = InstrumentedPackage2.mapChar((cachedInt + i3) + InstrumentedPackage2.keyOffset(nextChar2));
            i3++;
        }
        DEVICE_POST_FEEDBACK_MESSAGE = new String(iArr2, 0, i3);
        // The CONTACT constant adds (index XOR seed) to each offset.
        short seedInt = (short) (SeedGenerator.getSeedInt() ^ 0x330b);
        int[] iArr3 = new int["".length()];
        CharCursor CharCursor3 = new CharCursor("");
        int i4 = 0;
        while (CharCursor3.hasNext()) {
            int nextChar3 = CharCursor3.nextChar();
            CodeTransform InstrumentedPackage3 = CodeTransform.forIndex(nextChar3);
            int i5 = i4;
            iArr3[i5] = InstrumentedPackage3.mapChar(InstrumentedPackage3.keyOffset(nextChar3) + (i4 ^ seedInt));
            i4++;
        }
        DEVICE_POST_FEEDBACK_CONTACT = new String(iArr3, 0, i4);
        DEVICE_POST_FEEDBACK_PLATFORM = EventsErrorListener3.decodeString("", (short) (HashMixer.seed() ^ 0x52da), (short) (HashMixer.seed() ^ 0x5009));
        // The DEVICE_MODEL constant adds ((index * seed2) XOR seed) to each offset, because *
        // binds tighter than ^.
        short nextSeed = (short) (RandomSeeds.nextSeed() ^ 0xffffa111);
        short nextSeed2 = (short) (RandomSeeds.nextSeed() ^ 0xffffa23c);
        int[] iArr4 = new int["".length()];
        CharCursor CharCursor4 = new CharCursor("");
        int i6 = 0;
        while (CharCursor4.hasNext()) {
            int nextChar4 = CharCursor4.nextChar();
            CodeTransform InstrumentedPackage4 = CodeTransform.forIndex(nextChar4);
            int i7 = i6;
            iArr4[i7] = InstrumentedPackage4.mapChar(InstrumentedPackage4.keyOffset(nextChar4) + (i6 * nextSeed2 ^ nextSeed));
            i6++;
        }
        DEVICE_POST_FEEDBACK_DEVICE_MODEL = new String(iArr4, 0, i6);
    }
}
