/*
 * Adds to EngineBase a class-wide TAG string that a static initializer builds from character codes
 * when the class loads.
 */
package com.cyterex.barclayslive.sdk.tenant;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;

import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.HashMixer;

public class TenantEngine extends EngineBase {
    public static String TAG = "";

    static {
        // Runs once when the class loads, replacing the empty default of TAG before any
        // instance exists.
        short key = (short) (HashMixer.nextInt() ^ 0x4b6f);
        int[] codes = new int["S+Rd)z7(~\f\u001b,".length()];
        CharCursor cursor = new CharCursor("S+Rd)z7(~\f\u001b,");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookup.table;
            // Because + binds tighter than ^, each code drops by the table entry at index modulo
            // table length, XORed with key plus index.
            codes[index] = transform.fromCode(code - (table[index % table.length] ^ key + index));
            index++;
        }
        // Only the index entries filled by the loop form the string.
        TAG = new String(codes, 0, index);
    }

    /**
     * Passes the context straight to EngineBase.
     */
    public TenantEngine(Context context) {
        super(context);
    }
}
