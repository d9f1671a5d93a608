/*
 * Holds four public static strings, used elsewhere as a table name and its select, insert and drop
 * statements, all built once in a static initializer. The table name and the drop statement come
 * from per-character loops that map each code point through CodeTransform and shift it by a key
 * derived from seed generators. The other two come from helper decrypt methods given short keys.
 */
package com.cyterex.barclayslive.app.live.search;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedStore;
import app.live.support.TrackingRunnable;

public final class RecentSearchTable {

    public static final String tableName;

    public static final String selectQuery;

    public static final String insertQuery;

    public static final String dropQuery;

    // all values are decoded at class load
    static {
        int seed = RandomSeeds.nextSeed();
        // (seed | c) & (~seed | ~c) equals seed ^ c, so mask is the seed XORed with the constant.
        int mask = (seed | 0x38cee501) & (~seed | ~953083137);
        int mix = MersenneTwister.nextInt();
        // This form is plain XOR of mask and mix, cut to 16 bits by the cast.
        short key = (short) (~mask & mix | ~mix & mask);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int code = transform.decode(codePoint);
            // (a & a) + (a | a) is 2 * key, and the loop below adds key once more to give 3 * key;
            // for key 2, sum 4 and carry 2 give 6 in one pass, and the carry becomes (4 & 2) << 1
            // = 0.
            int sum = (key & key) + (key | key);
            int carry = key;
            // adds carry to sum bit by bit
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int offset = sum + i;
            // (x & y) + (x | y) equals x + y, so each code point rises by 3 * key + i.
            codes[i] = transform.encode((offset & code) + (offset | code));
            i++;
        }
        tableName = new String(codes, 0, i);
        int storeSeed = SeedStore.nextInt();
        int selectMask = ~640459637 & 0x6137eb1d | ~1631054621 & 0x262ca375;
        int selectStepMask = ~-1192966074 & selectMask | ~selectMask & 0xb8e4c846;
        short selectKey = (short) (HashMixer.seed() ^ (storeSeed | 0x16264b3a) & (~storeSeed | ~371608378));
        int selectSeed = HashMixer.seed();
        selectQuery = AuthHeaderInterceptor.decrypt("",
                selectKey, (short) (~selectStepMask & selectSeed | ~selectSeed & selectStepMask));
        int insertSeed = HashMixer.seed();
        insertQuery = TrackingRunnable.decrypt("", (short) (RandomLong.nextInt() ^ (~1228816686 & insertSeed | ~insertSeed & 0x493e412e)),
                (short) (RandomLong.nextInt() ^ (~-622402305 & 0x25190fd2 | ~622399442 & 0xdae6e4ff)));
        int dropMask = ~-1920725162 & 0x727ba625 | ~1920706085 & 0x8d840f56;
        int dropStepMask = (~1794188809 & 0x446ace54 | ~1147850324 & 0x6af12609) ^ 0xd1647018;
        int dropSeed = HashMixer.seed();
        short dropKey = (short) (~dropMask & dropSeed | ~dropSeed & dropMask);
        int dropStepSeed = HashMixer.seed();
        short dropStep = (short) ((dropStepSeed | dropStepMask) & (~dropStepSeed | ~dropStepMask));
        int[] dropCodes = new int["".length()];
        CharCursor dropCursor = new CharCursor("");
        int j = 0;
        while (dropCursor.hasNext()) {
            int codePoint = dropCursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            // Precedence groups the subtrahend as (j * dropStep) ^ dropKey.
            dropCodes[j] = transform.encode(transform.decode(codePoint) - (j * dropStep ^ dropKey));
            // (j & 1) + (j | 1) equals j + 1; for j = 2 it gives 0 + 3 = 3.
            j = (j & 1) + (j | 1);
        }
        // j ends at the number of characters written, so only the filled part of dropCodes becomes
        // the string.
        dropQuery = new String(dropCodes, 0, j);
    }
}
