/*
 * Owns a SearchRecentSQLiteOpenHelper and the writable database it opens, and issues work against
 * them through one private handle method chosen by id modulo a divisor mixed with
 * MersenneTwister.nextInt(). close() and clearRecent() are the public entry points. One branch
 * runs a statement built character by character, and the other closes the helper; both lock on
 * this so they never interleave. A static initializer builds five SQL strings, either with the
 * same per-character scheme or with helper decrypt methods.
 */
package com.cyterex.barclayslive.app.live.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.live.support.AnalystResultListener;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.EventsErrorListener3;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;

import java.io.Closeable;

public class SearchRecentManagerDb implements Closeable {

    public static final int maxRecentSearches = 20;

    public static final String createSql;

    public static final String selectSql;

    public static final String insertSql;

    public static final String deleteSql;

    public static final String extraSql;

    /**
     * Helper and database are opened together in the constructor and share a lifetime: closing the
     * helper also closes the database both refer to.
     */
    public final SearchRecentSQLiteOpenHelper helper;

    public final SQLiteDatabase database;

    // all values are decoded at class load
    static {
        int createMask = 0x751932ba ^ 0x8ae6b478;
        int createStepMask = (0x1c25c90c | 0xe3da765f) & (~472238348 | ~-472222113);
        int createSeed = RandomLong.nextInt();
        short createKey = (short) ((createSeed | createMask) & (~createSeed | ~createMask));
        int createStepSeed = RandomLong.nextInt();
        short createStep = (short) (~createStepMask & createStepSeed | ~createStepSeed & createStepMask);
        int[] codes = new int[""
                .length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int code = transform.decode(codePoint);
            short[] table = ShortLookup.table;
            short entry = table[i % table.length];
            int offset = i * createStep + createKey;
            // Each code point drops by (i * createStep + createKey) XOR the table entry for i, and
            // the entries cycle through ShortLookup.table by i % length.
            codes[i] = transform.encode(code - (~offset & entry | ~entry & offset));
            // Same as i + 1, since (a & b) + (a | b) is a + b.
            i = (i & 1) + (i | 1);
        }
        createSql = new String(codes, 0, i);
        int selectBase = ~171522749 & 0x7d59edd5 | ~2103045589 & 0xa393abd;
        int selectMask = (selectBase | 0x889f560f) & (~selectBase | ~-2002823665);
        int storeSeed = SeedStore.nextInt();
        short selectKey = (short) (~selectMask & storeSeed | ~storeSeed & selectMask);
        int[] selectCodes = new int[""
                .length()];
        CharCursor selectCursor = new CharCursor("");
        int j = 0;
        while (selectCursor.hasNext()) {
            int codePoint = selectCursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int code = transform.decode(codePoint);
            // This is selectKey + j, so the shift grows by one per character; selectKey 5 gives
            // offsets 5, 6, 7, which the next line adds to each code point by the same identity.
            int offset = (selectKey & j) + (selectKey | j);
            selectCodes[j] = transform.encode((offset & code) + (offset | code));
            j = (j & 1) + (j | 1);
        }
        selectSql = new String(selectCodes, 0, j);
        int insertSeed = RandomGenerator.nextInt();
        int insertMask = ~1757865102 & insertSeed | ~insertSeed & 0x68c6e48e;
        int insertKeySeed = RandomLong.nextInt();
        insertSql = AnalystResultListener.decrypt("",
                (short) ((insertKeySeed | insertMask) & (~insertKeySeed | ~insertMask)));
        int deleteSeed = RandomGenerator.nextInt();
        int deleteStepMask = RandomGenerator2.initSeedInt() ^ 0x30193bff;
        short deleteKey = (short) (RandomGenerator2.initSeedInt() ^ (~-1757845867 & deleteSeed | ~deleteSeed & 0x97396695));
        int deleteStepSeed = RandomGenerator2.initSeedInt();
        deleteSql = NavigationServiceInitializer.decrypt("",
                deleteKey, (short) ((deleteStepSeed | deleteStepMask) & (~deleteStepSeed | ~deleteStepMask)));
        int extraSeed = RandomGenerator.nextInt();
        int extraMask = ~522861652 & 0x24befe0d | ~616496653 & 0x1f2a3c54;
        extraSql = EventsErrorListener3.decrypt("",
                (short) (RandomGenerator.nextInt() ^ (~-1757864189 & extraSeed | ~extraSeed & 0x97391f03)),
                (short) (RandomGenerator.nextInt() ^ (extraMask | 0x3b94cfbe) & (~extraMask | ~999608254)));
    }

    public SearchRecentManagerDb(final Context context) {
    	helper = new SearchRecentSQLiteOpenHelper(context);
    	// Opening the writable database here makes the helper run onCreate or onUpgrade at once if
    	// the file is new or at an older version; a failure to open throws out of this
    	// constructor.
    	database = helper.getWritableDatabase();
    }

    private Object handle(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                // Locking on this keeps this statement from running at the same moment as the
                // close branch on another thread.
                synchronized (this) {
                    SQLiteDatabase database = this.database;
                    short key = (short) (SeedGenerator.getSeedInt() ^ 0xffffd2ea);
                    int[] codes = new int[""
                            .length()];
                    CharCursor cursor = new CharCursor("");
                    int i = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        int code = transform.decode(codePoint);
                        short[] table = ShortLookup.table;
                        // Precedence makes the subtrahend table entry ^ (key + i), not (entry ^
                        // key) + i.
                        codes[i] = transform.encode(code - (table[i % table.length] ^ key + i));
                        i++;
                    }
                    database.execSQL(new String(codes, 0, i));
                    break;
                }
            case 879:
                synchronized (this) {
                    // Closing the helper also closes database, so no statement may be run through
                    // this object afterwards.
                    helper.close();
                    break;
                }
            default:
                return null;
        }
        // Both branches return null; callers use them only for their effects.
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return handle(id, args);
    }

    @Override
    public void close() {
        handle(60989);
    }

    public void clearRecent() {
        handle(156287);
    }
}
