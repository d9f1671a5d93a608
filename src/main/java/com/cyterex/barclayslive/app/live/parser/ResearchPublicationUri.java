/*
 * Represents a RESEARCH_PUBLICATION link whose one extra accessor reads a query parameter and
 * drops its first two characters. dispatch24 handles selector 4 by decoding the parameter name and
 * handing the value to dispatchStatic, which does the trimming; other selectors go to ParsedUri.
 * PATH_PREFIX is decoded once in the static block.
 */
package com.cyterex.barclayslive.app.live.parser;

import android.net.Uri;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.KeyTable;
import app.live.support.MaskSource;

public final class ResearchPublicationUri extends ParsedUri {
    public static final String PATH_PREFIX;
    public static final int VERSION = 2;

    /**
     * Case 7 trims a value. A null value or one shorter than two characters gives null; otherwise
     * the result is the text from index 2 on, so "ab12" becomes "12" and a two-character value
     * becomes an empty string. Every other selector returns null.
     */
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ DispatchKey.value())) {
            case 7: {
                ResearchPublicationUri uri = (ResearchPublicationUri) args[0];
                String value = (String) args[1];
                if (value == null || value.length() < 2) {
                    return null;
                }
                return value.substring(2);
            }
            default:
                return null;
        }
    }

    public ResearchPublicationUri(Uri uri) {
        super(UriType.RESEARCH_PUBLICATION, uri);
    }

    private Object dispatch24(int op, Object... args) {
        int selector = op % (0x83c49a4c ^ DispatchKey.value());
        switch (selector) {
            case 4: {
                short shift = (short) (DispatchKey.value() ^ 0xffffce2f);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // Each code is shift + index + keyOffset, where shift is DispatchKey XOR a
                    // constant, kept to 16 bits.
                    codes[index] = transform.mapChar(shift + index + transform.keyOffset(ch));
                    index++;
                }
                // The parameter value, possibly null, goes to dispatchStatic as args[1], with this
                // as args[0]. The String cast cannot fail, because that method returns only a
                // String or null.
                return (String) dispatchStatic(54106, this, getQueryParameter(new String(codes, 0, index)));
            }
            default:
                return super.dispatch(selector, args);
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return dispatch24(op, args);
    }

    public String getSuffix() {
        return (String) dispatch24(589082, new Object[0]);
    }

    static {
        int key = DispatchKey.value() ^ 0x7c3b59c3;
        int base = 0x3d9bb9fe ^ 0x341399f5;
        int stepKey = (base | 0xf677e1d3) & (~base | ~-159915565);
        int mask = MaskSource.value();
        // shift and step each mix MaskSource with a constant key through an XOR written with AND,
        // OR and NOT.
        short shift = (short) (~key & mask | ~mask & key);
        int stepMask = MaskSource.value();
        short step = (short) ((stepMask | stepKey) & (~stepMask | ~stepKey));
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int keyOffset = transform.keyOffset(ch);
            short[] table = KeyTable.values;
            // Each code is keyOffset - (table[i % len] ^ (i·step + shift)), cycling through
            // KeyTable.values; the arithmetic binds before the XOR.
            codes[index] = transform.mapChar(keyOffset - (table[index % table.length] ^ index * step + shift));
            index++;
        }
        PATH_PREFIX = new String(codes, 0, index);
    }
}
