/*
 * Represents a COMPANY_SELECTED link and adds two query lookups to the ParsedUri base. Every
 * public accessor here funnels through the private dispatch22, which reduces the op code by a
 * modulus taken from DispatchKey. It answers selectors 4 and 5 itself and hands any other selector
 * to ParsedUri.dispatch. The static block builds the three public string constants once at class
 * load, so they exist before any instance is made.
 */
package com.cyterex.barclayslive.app.live.parser;

import android.net.Uri;

import app.live.support.CharCursor;
import support.CharDecoder;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.LiteralDecoder;
import app.live.support.MaskSource;
import app.live.support.PairKeyDecoder;
import support.SaltSource;
import app.live.support.SeedSource;

public final class CompanySelectedUri extends ParsedUri {
    /**
     * Assigned only in the static initializer: PATH_PREFIX comes from LiteralDecoder, while
     * QUERY_KEY and PATH_SUFFIX come from the two character loops.
     */
    public static final String PATH_PREFIX;
    public static final String PATH_SUFFIX;
    public static final String QUERY_KEY;

    public CompanySelectedUri(Uri uri) {
        super(UriType.COMPANY_SELECTED, uri);
    }

    /**
     * The selector is op modulo (0x83c49a4c ^ DispatchKey.value()), so which branch a fixed op
     * reaches depends on that runtime key. Java's % keeps op's sign, so a negative op yields a
     * selector that matches no case here or in ParsedUri.
     */
    private Object dispatch22(int op, Object... args) {
        int selector = op % (0x83c49a4c ^ DispatchKey.value());
        switch (selector) {
            case 4:
                // Both cases read a query parameter whose name is decoded again on every call from
                // a 16-bit key derived from MaskSource or DispatchKey, and return that parameter's
                // raw value.
                return this.getQueryParameter(PairKeyDecoder.decode("", (short) (MaskSource.value() ^ 0xffffe898), (short) (MaskSource.value() ^ 0xffffc7ee)));
            case 5:
                return this.getQueryParameter(CharDecoder.decode("", (short) (DispatchKey.value() ^ 0xffffd7cd)));
            default:
                // The already reduced selector is passed on; its magnitude is below the modulus,
                // so ParsedUri's own reduction leaves it unchanged.
                return super.dispatch(selector, args);
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return dispatch22(op, args);
    }

    public String getCompanyPath() {
        return (String) dispatch22(5, new Object[0]);
    }

    public String getCompanyQuery() {
        return (String) dispatch22(282521, new Object[0]);
    }

    static {
        // PATH_PREFIX key: SeedSource XOR a constant, then combined with MaskSource through ~a & b
        // | ~b & a, which equals a ^ b, and truncated to a short.
        int prefixKey = SeedSource.value() ^ 0x68c6c15c;
        int prefixMask = MaskSource.value();
        PATH_PREFIX = LiteralDecoder.decode("", (short) (~prefixKey & prefixMask | ~prefixMask & prefixKey));
        int queryKey = ~-1418664429 & 0x548f3e32 | ~1418673714 & 0xab70e613;
        int queryMask = DispatchKey.value();
        // (m | k) & (~m | ~k) equals m ^ k, so queryShift is the low 16 bits of DispatchKey XOR
        // queryKey.
        short queryShift = (short) ((queryMask | queryKey) & (~queryMask | ~queryKey));
        int[] queryCodes = new int["".length()];
        CharCursor queryCursor = new CharCursor("");
        int queryIndex = 0;
        while (queryCursor.hasNext()) {
            int ch = queryCursor.next();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // Each character maps through the CodeTransform chosen for it: its key offset plus
            // (queryIndex ^ queryShift), since ~i & s | ~s & i is i ^ s.
            queryCodes[queryIndex] = transform.mapChar((~queryIndex & queryShift | ~queryShift & queryIndex) + transform.keyOffset(ch));
            // This loop adds 1 to queryIndex bit by bit, with XOR for the sum and a shifted AND
            // for the carry. For index 3: 3^1=2 carry 2, then 2^2=0 carry 4, then 0^4=4 carry 0,
            // giving 4.
            int carry = 1;
            while (carry != 0) {
                int sum = queryIndex ^ carry;
                carry = (queryIndex & carry) << 1;
                queryIndex = sum;
            }
        }
        // queryIndex now counts the codes written, so the String takes exactly that many.
        QUERY_KEY = new String(queryCodes, 0, queryIndex);
        int suffixSeed = SaltSource.value();
        int suffixKey = ~884783942 & 0x7d82ad1e | ~2105715998 & 0x34bcbb46;
        int offsetSeed = SaltSource.value();
        int offsetKey = (0x736b03ba | 0x3a5569e0) & (~1936393146 | ~978676192);
        // suffixShift and suffixOffset each XOR MaskSource with a SaltSource-and-constant mix,
        // truncated to 16 bits.
        short suffixShift = (short) (MaskSource.value() ^ (~suffixKey & suffixSeed | ~suffixSeed & suffixKey));
        short suffixOffset = (short) (MaskSource.value() ^ (offsetSeed | offsetKey) & (~offsetSeed | ~offsetKey));
        int[] suffixCodes = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixIndex = 0;
        while (suffixCursor.hasNext()) {
            int ch = suffixCursor.next();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // (s & i) + (s | i) equals s + i, so sum starts as keyOffset - (suffixShift +
            // suffixIndex), and the loop below adds suffixOffset. With keyOffset 100, shift 3,
            // index 2 and offset 5, the mapped value is 100 - 5 + 5 = 100.
            int sum = transform.keyOffset(ch) - ((suffixShift & suffixIndex) + (suffixShift | suffixIndex));
            int carry = suffixOffset;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            suffixCodes[suffixIndex] = transform.mapChar(sum);
            suffixIndex++;
        }
        PATH_SUFFIX = new String(suffixCodes, 0, suffixIndex);
    }
}
