/*
 * Constructing this class always fails: the constructor assembles a message and throws
 * UnsupportedOperationException with it.
 */
package com.cyterex.barclayslive.app.live;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.SeedStore;

public final class WebViewHelper {

    public WebViewHelper() {
        short key = (short) (SeedStore.getCachedInt() ^ 0xffffa05e);
        short key2 = (short) (SeedStore.getCachedInt() ^ 0xffff9852);
        int[] data = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CodeTransform codeTransform = CodeTransform.forIndex(ch);
            // Each character goes through the transform chosen for it, shifted by two seed-derived
            // keys and its position i.
            data[i] = codeTransform.mapChar(codeTransform.keyOffset(ch) - (key + i) + key2);
            i++;
        }
        String message = new String(data, 0, i);
        throw new UnsupportedOperationException(message);
    }
}
