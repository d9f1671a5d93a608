/*
 * Stored credentials are read and checked through an integer-keyed dispatcher. One branch reads a
 * string from a private SharedPreferences file, with both the file name and the key built at run
 * time. Another requires an id of at least 5 characters and a secret of at least 6. A third
 * combines that check with a non-empty third value by calling the dispatcher again. The keyPrefix
 * and saltKey strings are built once when the class loads.
 */
package com.cyterex.barclayslive.app.live.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.SeedGenerator;

public class SecretsUtil {
    public static final String keyPrefix;
    public static final String saltKey;
    public static final int FLAG_ENABLED = 0x01;
    public static final int MIN_ID_LENGTH = 5;
    public static final int MIN_SECRET_LENGTH = 6;

    static {
        // Each prefix character is shifted up by prefixKey + index. Each salt character is shifted
        // by saltMask XOR index.
        short prefixKey = (short) (RandomGenerator2.initSeedInt() ^ 0xffffc0d3);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            prefixCodes[prefixLength] = transform.fromCode(prefixKey + prefixLength + transform.toCode(ch));
            prefixLength++;
        }
        keyPrefix = new String(prefixCodes, 0, prefixLength);
        short saltMask = (short) (SeedGenerator.nextSeed() ^ 0x2376);
        int[] saltCodes = new int["".length()];
        CharCursor saltCursor = new CharCursor("");
        int saltLength = 0;
        while (saltCursor.hasNext()) {
            int ch = saltCursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            saltCodes[saltLength] = transform.fromCode((saltMask ^ saltLength) + transform.toCode(ch));
            saltLength++;
        }
        saltKey = new String(saltCodes, 0, saltLength);
    }

    public static Object dispatchSecrets(int which, Object... args) {
        // The branch is picked by the remainder of which against MersenneTwister.nextInt() XORed
        // with a constant, and an unmatched remainder returns null.
        switch (which % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 3: {
            final Context context = (Context)args[0];
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences(EventsErrorListener3.decodeString("",
                            (short)(RandomLong.nextInt() ^ 0xffffe5db),
                            (short)(RandomLong.nextInt() ^ 0xffffee4c)),
                            Context.MODE_PRIVATE);
            short key = (short) (HashMixer.seed() ^ 0x1112);
            short step = (short) (HashMixer.seed() ^ 0x2e1);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform transform = CodeTransform.of(ch);
                codes[length] = transform.fromCode((length * step ^ key) + transform.toCode(ch));
                length++;
            }
            // Returns null when the preferences hold no value under the built key.
            return sharedPreferences.getString(new String(codes, 0, length), null);
        }
        case 4:
            /*
             * Valid credentials and a non-empty third value.
             */
            if ((Boolean) dispatchSecrets(96181, (String)args[0], (String)args[1]) && ((String)args[2]).length() >= 1) {
                return true;
            } else {
                return false;
            }
        case 5:
            // The null checks come before each length() call, so a null argument gives false
            // rather than throwing. For example, "abcd" with any secret fails, while "abcde" with
            // "abcdef" passes.
            return args[0] != null
                            && ((String)args[0]).length() >= 5
                            && args[1] != null
                            && ((String)args[1]).length() >= 6;
        }
        return null;
    }
}
