/*
 * SQLiteOpenHelper for the recent-search database at version 1: the constructor supplies a
 * database name built at runtime. Android calls onCreate for a new file and onUpgrade when the
 * stored version is lower. Both callbacks go through one private handle method. The create branch
 * runs one built statement and logs any SQLException instead of throwing. The upgrade branch logs
 * both versions, runs one statement and then calls onCreate to rebuild. Two public strings are
 * also built once in a static initializer.
 */
package com.cyterex.barclayslive.app.live.search;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.ClippingsLoader;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.EventsErrorListener3;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.ShortLookup;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.TextCodec;
import app.live.support.HashMixer;

public class SearchRecentSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes Android call onUpgrade on existing installs, whose stored version
     * would then be lower.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String createSql;

    public static final String dropSql;

    // all values are decoded at class load
    static {
        int dropMask = HashMixer.seed() ^ 0xb6c1d9cf;
        int longSeed = RandomLong.nextInt();
        int dropBase = ~-584788863 & 0x69ae7a3f | ~1773042239 & 0xdd24d481;
        int dropStepMask = (longSeed | dropBase) & (~longSeed | ~dropBase);
        short dropKey = (short) (RandomGenerator.nextInt() ^ dropMask);
        int generatorSeed = RandomGenerator.nextInt();
        dropSql = NavigationServiceInitializer.decrypt("",
                dropKey, (short) (~dropStepMask & generatorSeed | ~generatorSeed & dropStepMask));
        int createBase = (0x58f4c3b6 | 0x4c8f631b) & (~1492435894 | ~1284465435);
        int createStepMask = MersenneTwister.nextInt() ^ (~781454007 & 0x52af2a23 | ~1387211299 & 0x2e940ab7);
        short createKey = (short) (HashMixer.seed() ^ (createBase | 0xeb841f21) & (~createBase | ~-343662815));
        int mixSeed = HashMixer.seed();
        createSql = EventsErrorListener3.decrypt("", createKey, (short) (~createStepMask & mixSeed | ~mixSeed & createStepMask));
    }

    public SearchRecentSQLiteOpenHelper(final Context context) {
        // The name must come from a static method, because no instance method may run before
        // super() returns.
        super(context, databaseName(), null, DATABASE_VERSION);
    }

    // decodes the database name; runs before the superclass constructor
    private static String databaseName() {
        short key = (short) (RandomLong.nextInt() ^ 0xffffb21a);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int code = transform.decode(codePoint);
            short[] table = ShortLookup.table;
            // Precedence makes the subtrahend table entry ^ (key + i), with the entries cycling by
            // i % table length.
            codes[i] = transform.encode(code - (table[i % table.length] ^ key + i));
            i++;
        }
        // i counts the characters produced, so the string covers exactly the filled part of codes.
        return new String(codes, 0, i);
    }

    private Object handle(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                {
                    SQLiteDatabase db = (SQLiteDatabase) args[0];
                    short key = (short) (RandomSeeds.nextSeed() ^ 0x526e);
                    int[] codes = new int[""
                            .length()];
                    CharCursor cursor = new CharCursor("");
                    int i = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        // Each code point rises by 2 * key + i; key 10 adds 20 at position 0 and
                        // 21 at position 1.
                        codes[i] = transform.encode(key + key + i + transform.decode(codePoint));
                        i++;
                    }
                    String sql = new String(codes, 0, i);
                    try {
                        db.execSQL(sql);
                        break;
                    } catch (SQLException e) {
                        BLog.logError(ClippingsLoader.decrypt("",
                                (short) (MersenneTwister.nextInt() ^ 0xffff889a)),
                                SearchResultsListener.decrypt("",
                                (short) (SeedGenerator.getSeedInt() ^ 0xffffeda5), (short) (SeedGenerator.getSeedInt() ^ 0xffffd2e2)), e);
                        break;
                    }
                }
            case 4:
                {
                    SQLiteDatabase db = (SQLiteDatabase) args[0];
                    // The Integer casts rely on onUpgrade passing db, old version and new version
                    // in that order.
                    int oldVersion = (Integer) args[1];
                    int newVersion = (Integer) args[2];
                    String tag = TextCodec.decrypt("",
                            (short) (RandomGenerator2.initSeedInt() ^ 0xb6c));
                    short key = (short) (MersenneTwister.nextInt() ^ 0xfffff3e8);
                    int[] codes = new int[""
                            .length()];
                    CharCursor cursor = new CharCursor("");
                    int i = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        // Subtracts 3 * key + i per position, where the create branch adds its
                        // shift.
                        codes[i] = transform.encode(transform.decode(codePoint) - (key + key + key + i));
                        i++;
                    }
                    BLog.logDebug(tag, new String(codes, 0, i), oldVersion, newVersion);
                    db.execSQL(SubscriptionNavigationListener.decrypt("",
                            (short) (RandomSeeds.nextSeed() ^ 0x6a6d)));
                    // Runs the create path again on the same db, after the statement above.
                    onCreate(db);
                    break;
                }
            default:
                return null;
        }
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return handle(id, args);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Only db is passed, and the create branch reads just args[0].
        handle(276509, db);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // The two ints are boxed into args and read back in the order db, old, new.
        handle(414763, db, oldVersion, newVersion);
    }

}
