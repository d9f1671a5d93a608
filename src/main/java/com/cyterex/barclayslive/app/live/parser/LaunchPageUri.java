/*
 * Represents a LAUNCH_PAGE link. Beyond the ParsedUri base it carries only two class-level path
 * strings, built once in the static block, and an active flag fixed to true.
 */
package com.cyterex.barclayslive.app.live.parser;

import android.net.Uri;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DualKeyDecoder;
import app.live.support.SeedSource;

public final class LaunchPageUri extends ParsedUri {
    public static final String PATH_PREFIX;
    public static final String PATH_SUFFIX;
    public final boolean active = true;

    static {
        // PATH_PREFIX: base and offset are 16-bit keys from SeedSource and constants. For each
        // character the value is index + base + keyOffset + offset, because (b & i) + (b | i)
        // equals b + i and the loop adds keyOffset using XOR with a shifted carry. For base 5,
        // index 2, keyOffset 60 and offset 1, this gives 68.
        int key = (0x17e03738 | 0x198be17f) & (~400570168 | ~428597631);
        int offsetKey = SeedSource.value() ^ (~-735641692 & 0x431faa2a | ~1126148650 & 0xd426ffa4);
        short base = (short) (SeedSource.value() ^ (~241928010 & key | ~key & 0xe6b874a));
        int offsetMask = SeedSource.value();
        short offset = (short) (~offsetKey & offsetMask | ~offsetMask & offsetKey);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int keyOffset = transform.keyOffset(ch);
            int sum = (base & index) + (base | index);
            while (keyOffset != 0) {
                int next = sum ^ keyOffset;
                keyOffset = (sum & keyOffset) << 1;
                sum = next;
            }
            codes[index] = transform.mapChar(sum + offset);
            index++;
        }
        PATH_PREFIX = new String(codes, 0, index);
        int suffixKey = 0x325ac180 ^ 0x325a964a;
        int suffixMask = SeedSource.value();
        // PATH_SUFFIX comes from DualKeyDecoder with two SeedSource-derived short keys; the first
        // is SeedSource XOR suffixKey, written as ~a & b | ~b & a.
        PATH_SUFFIX = DualKeyDecoder.decode("", (short) (~suffixKey & suffixMask | ~suffixMask & suffixKey),
                (short) (SeedSource.value() ^ (0xdbaf0d2 ^ 0x43578654 ^ 0x4eed43a8)));
    }

    public LaunchPageUri(Uri uri) {
        super(UriType.LAUNCH_PAGE, uri);
    }
}
