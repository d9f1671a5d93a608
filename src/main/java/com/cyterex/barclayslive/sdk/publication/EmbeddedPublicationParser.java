/*
 * Finds a publication nested five levels deep in a JSON response by chaining getJSONObject
 * lookups. locatePublication calls handle with a fixed index. The lookup case builds each key from
 * a seed-shifted source string or a decode helper, and any other selector goes on to the base
 * class's dispatch. Because the base parse calls locatePublication, a parse on this class runs the
 * base handle, then this handle, then the shared PublicationParser.
 */
package com.cyterex.barclayslive.sdk.publication;

import app.live.support.CharCursor;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator2;
import app.live.support.SeedGenerator;

import org.json.JSONException;
import org.json.JSONObject;

public class EmbeddedPublicationParser extends EmbeddedPubOrDocParser {
    // Routes an obfuscated call index to the member it stands for.
    private Object handle(final int index, final Object... args) {
        try {
            // The index is reduced against a mask mixed with the current MersenneTwister value;
            // the result decides between the lookup case and the base class.
            final int selector = index % (0x83c49a4c ^ MersenneTwister.nextInt());
            switch (selector) {
                default:
                    // Passes the reduced selector, not the raw index, so the base reduces it once
                    // more before picking its case.
                    return super.dispatch(selector, args);
                case 1:
                    final JSONObject object = (JSONObject)args[0];
                    final short firstSeed = (short)(SeedGenerator.getSeedInt() ^ 0x3e4b);
                    int[] firstKey = new int["".length()];
                    CharCursor firstCursor = new CharCursor("");
                    int firstLength = 0;
                    while (firstCursor.hasNext()) {
                        int codePoint = firstCursor.next();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        // The seed is added twice plus the position: seed 3 at position 1 shifts
                        // the value by 7.
                        firstKey[firstLength] = transform.fromValue(firstSeed + firstSeed + firstLength + transform.toValue(codePoint));
                        firstLength++;
                    }
                    // getJSONObject throws JSONException when the key is missing or its value is
                    // not an object, which ends the walk at the first absent level.
                    final JSONObject first = object.getJSONObject(new String(firstKey, 0, firstLength));
                    final short secondSeed = (short)(RandomGenerator2.initSeedInt() ^ 0xffffb085);
                    int[] secondKey = new int["".length()];
                    CharCursor secondCursor = new CharCursor("");
                    int secondLength = 0;
                    while (secondCursor.hasNext()) {
                        int codePoint = secondCursor.next();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        // Subtracts seed XOR position; seed 6 at position 3 gives 6 ^ 3 = 5.
                        secondKey[secondLength] = transform.fromValue(transform.toValue(codePoint) - (secondSeed ^ secondLength));
                        secondLength++;
                    }
                    final JSONObject second = first.getJSONObject(new String(secondKey, 0, secondLength));
                    final short thirdSeed = (short)(MersenneTwister.nextInt() ^ 0xffffcf0a);
                    final short thirdStep = (short)(MersenneTwister.nextInt() ^ 0xffffabc9);
                    int[] thirdKey = new int["".length()];
                    CharCursor thirdCursor = new CharCursor("");
                    int thirdLength = 0;
                    while (thirdCursor.hasNext()) {
                        int codePoint = thirdCursor.next();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        // Adds seed and position, then removes step, e.g. seed 5, step 2 and
                        // position 1 give a net shift of 4.
                        thirdKey[thirdLength] = transform.fromValue(thirdSeed + thirdLength + transform.toValue(codePoint) - thirdStep);
                        thirdLength++;
                    }
                    final JSONObject fourth = second.getJSONObject(new String(thirdKey, 0, thirdLength))
                            .getJSONObject(ClippingsLoader.decodeString("", (short)(MersenneTwister.nextInt() ^ 0xfffffa92)));
                    final short lastSeed = (short)(SeedGenerator.getSeedInt() ^ 0x5fd7);
                    int[] lastKey = new int["".length()];
                    CharCursor lastCursor = new CharCursor("");
                    int lastLength = 0;
                    while (lastCursor.hasNext()) {
                        int codePoint = lastCursor.next();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        // The seed counts three times plus the position: seed 2 at position 1
                        // subtracts 7.
                        lastKey[lastLength] = transform.fromValue(transform.toValue(codePoint) - (lastSeed + lastSeed + lastSeed + lastLength));
                        lastLength++;
                    }
                    return fourth.getJSONObject(new String(lastKey, 0, lastLength));
            }
        }
        catch (Throwable thrown) {
            // Rethrows anything caught unchanged, checked JSONException included; the leading
            // throw only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object dispatch(final int index, final Object... args) {
        return this.handle(index, args);
    }

    public EmbeddedPublicationParser(final String s) {
        super(s);
    }

    @Override
    public JSONObject locatePublication(final JSONObject jsonObject) throws JSONException {
        final int n = 198364;
        // The cast succeeds when handle returns a JSONObject or null, which the lookup case
        // guarantees.
        return (JSONObject)this.handle(n, jsonObject);
    }

    // Rethrows checked JSON errors without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves as it is while
        // callers see no checked exception declared.
        throw (T) thrown;
    }
}
