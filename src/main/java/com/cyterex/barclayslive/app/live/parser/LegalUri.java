/*
 * Represents a LEGAL link. At runtime it adds nothing to ParsedUri except PATH_PREFIX and
 * PATH_SUFFIX, which the static block computes once from ShiftSource, DispatchKey, SeedSource and
 * NonceSource.
 */
package com.cyterex.barclayslive.app.live.parser;

import android.net.Uri;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import support.NonceSource;
import app.live.support.SeedSource;
import app.live.support.ShiftSource;

public final class LegalUri extends ParsedUri {
    public static final String PATH_PREFIX;
    public static final String PATH_SUFFIX;

    public LegalUri(Uri uri) {
        super(UriType.LEGAL, uri);
    }

    static {
        int shiftSeed = ShiftSource.value();
        int key = ~975016283 & 0x2d37a4b | ~47413835 & 0x3a1d915b;
        // Both mixes are XOR written as (a | b) & (~a | ~b), so shift is the low 16 bits of
        // ShiftSource ^ key ^ DispatchKey.
        int mixed = (shiftSeed | key) & (~shiftSeed | ~key);
        int mask = DispatchKey.value();
        short shift = (short) ((mask | mixed) & (~mask | ~mixed));
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int keyOffset = transform.keyOffset(ch);
            // For each character the mapped value is keyOffset + 2·shift + index, since (b & k) +
            // (b | k) is b + k. For shift 10, index 1 and keyOffset 50, this gives 71.
            int base = shift + shift + index;
            codes[index] = transform.mapChar((base & keyOffset) + (base | keyOffset));
            index++;
        }
        PATH_PREFIX = new String(codes, 0, index);
        int suffixSeed = SeedSource.value();
        // suffixKey mixes SeedSource with a constant through ~a & b | ~b & a; XOR with NonceSource
        // then gives suffixShift.
        int suffixKey = ~-1757855688 & suffixSeed | ~suffixSeed & 0x97394038;
        int suffixMask = NonceSource.value();
        short suffixShift = (short) ((suffixMask | suffixKey) & (~suffixMask | ~suffixKey));
        int[] suffixCodes = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixIndex = 0;
        while (suffixCursor.hasNext()) {
            int ch = suffixCursor.next();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // Each suffix code subtracts (suffixShift ^ suffixIndex) from the key offset, so the
            // key changes at every position: for shift 6 it is 6 at index 0 and 7 at index 1.
            suffixCodes[suffixIndex] = transform.mapChar(transform.keyOffset(ch) - ((suffixShift | suffixIndex) & (~suffixShift | ~suffixIndex)));
            suffixIndex++;
        }
        PATH_SUFFIX = new String(suffixCodes, 0, suffixIndex);
    }
}
