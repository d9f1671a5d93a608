/*
 * Holds two strings and renders them in toString as prefix, first, separator, second, suffix,
 * where each fixed piece is rebuilt on every call by shifting the code points of a literal with
 * seed-derived keys and ShortLookup.VALUES. The dispatch method offers reads, writes and that
 * rendering by numeric code.
 */
package com.cyterex.barclayslive.app.live.model.generic;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;

public class PageDescriptor {
    public String first;
    public String second;

    public PageDescriptor(String first, String second) {
        this.first = first;
        this.second = second;
    }

    // Resolves a field access by its numeric code.
    private Object handle(int code, Object... args) {
        String result = null;
        // Remainders 1 and 2 read first and second, 3 and 4 store args[0] cast to String and
        // return null, and 5739 returns the rendered toString().
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 1:
                result = first;
                break;
            case 2:
                result = second;
                break;
            case 3:
                first = (String) args[0];
                break;
            case 4:
                second = (String) args[0];
                break;
            case 5739:
                result = toString();
                break;
            default:
                return null;
        }
        return result;
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    @Override
    public String toString() {
        // The short casts keep only the low 16 bits of each seed XOR constant, so key and step are
        // signed values widened back to int in the arithmetic below.
        short prefixKey = (short) (SeedStore.seed() ^ 0xffffbfd8);
        short prefixStep = (short) (SeedStore.seed() ^ 0xffffbf08);
        // The buffer is sized to the literal's char count, which bounds the number of code points
        // read; only the first prefixLength entries go into the String.
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int codePoint = prefixCursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int code = transform.toCode(codePoint);
            short[] table = ShortLookup.VALUES;
            // Because + binds tighter than ^, the table entry at index mod table length is XORed
            // with (2*prefixKey + index*prefixStep) and the result is added to the input's code;
            // at index 0 that is table[0] ^ (2*prefixKey).
            prefixCodes[prefixLength] = transform.fromCode((table[prefixLength % table.length] ^ prefixKey + prefixKey + prefixLength * prefixStep) + code);
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        // A null first or second is appended as the text "null" by StringBuilder.
        StringBuilder builder = new StringBuilder(prefix).append(first);
        short separatorKey = (short) (RandomSeeds.seed() ^ 0xffff9481);
        short separatorStep = (short) (RandomSeeds.seed() ^ 0xffffb49d);
        int[] separatorCodes = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int codePoint = separatorCursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int code = transform.toCode(codePoint);
            short[] table = ShortLookup.VALUES;
            // Here the mixed value, table entry XOR (index*separatorStep + separatorKey), is
            // subtracted from the code instead of added.
            separatorCodes[separatorLength] = transform.fromCode(code - (table[separatorLength % table.length] ^ separatorLength * separatorStep + separatorKey));
            separatorLength++;
        }
        StringBuilder withSecond = builder.append(new String(separatorCodes, 0, separatorLength)).append(second);
        short suffixKey = (short) (SeedStore.seed() ^ 0xffffacb5);
        int[] suffixCodes = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int codePoint = suffixCursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            // The suffix uses no table: each code is offset by suffixKey plus its position, so the
            // third code point gains suffixKey + 2.
            suffixCodes[suffixLength] = transform.fromCode(suffixKey + suffixLength + transform.toCode(codePoint));
            suffixLength++;
        }
        return withSecond.append(new String(suffixCodes, 0, suffixLength)).toString();
    }
}
