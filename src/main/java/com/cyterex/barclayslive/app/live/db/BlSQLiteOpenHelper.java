/*
 * Opens the app's SQLite database through the Android open-helper lifecycle, with the file name,
 * the schema statement, the upgrade statement and the log messages all computed at run time from
 * character codecs and provider values instead of written as literals. The three framework
 * callbacks each forward to the private dispatcher with a fixed id and their own arguments. The
 * dispatcher picks a branch from that id modulo a value derived from KeyProvider. LABEL is built
 * once in the static initializer, before any instance exists.
 */
package com.cyterex.barclayslive.app.live.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCodec;
import app.live.support.CharCursor;
import app.live.support.KeyProvider;
import support.MaskProvider;
import app.live.support.PairKeyDecoder;
import support.SaltProvider;
import app.live.support.SeedGenerator;
import app.live.support.StringDecoder;

public class BlSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Passed to the superclass; when an existing file carries a lower number, the framework calls
     * onUpgrade with the stored and the new number.
     */
    public static final int DATABASE_VERSION = 2;

    public static final String LABEL;

    /**
     * Log tag supplied by the caller; dispatch uses it only for its debug and info messages.
     */
    private final String tag;

    static {
        int baseMask = ~-1364639961 & 0x5156cdae | ~1364643246 & 0xaea93f27;
        int key = KeyProvider.get();
        int keyMask = 0x4bdb06f4 ^ 0x37e06387;
        int mixedKey = ~keyMask & key | ~key & keyMask;
        int mask = MaskProvider.get();
        // The pattern ~a & b | ~b & a equals a ^ b, so shift is the low 16 bits of baseMask ^
        // mask.
        short shift = (short) (~baseMask & mask | ~mask & baseMask);
        int secondMask = MaskProvider.get();
        // The pattern (a | b) & (~a | ~b) is also a ^ b, so offset is the low 16 bits of
        // secondMask ^ mixedKey.
        short offset = (short) ((secondMask | mixedKey) & (~secondMask | ~mixedKey));
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        // Each character is turned into a number by its codec, moved up by shift plus its position
        // and down by offset, then turned back; index counts characters and bounds the final
        // string.
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            // adds the index to the shift with carry loops instead of +
            int sum = shift;
            // Worked example for shift 5 and index 3: partial 6 carry 2, then 4 carry 4, then 0
            // carry 8, then 8 carry 0, giving 8.
            int carry = index;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            codes[index] = codec.fromCode(sum + code - offset);
            int increment = 1;
            // The same carry loop adding 1, so index advances by one per character.
            while (increment != 0) {
                int next = index ^ increment;
                increment = (index & increment) << 1;
                index = next;
            }
        }
        LABEL = new String(codes, 0, index);
    }

    public BlSQLiteOpenHelper(Context context, String tag) {
        // databaseName is static because it has to run before the superclass constructor stores
        // the name; the null factory gives the default cursors.
        super(context, databaseName(), null, DATABASE_VERSION);
        this.tag = tag;
    }

    // Decodes the database file name
    private static String databaseName() {
        short shift = (short) (SeedGenerator.get() ^ 0x2c43);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Each code is lowered by twice the shift plus its position, so with shift 10 the
            // character at position 2 drops by 22.
            codes[index] = codec.fromCode(codec.toCode(ch) - (shift + shift + index));
            index++;
        }
        return new String(codes, 0, index);
    }

    // Runs the operation selected by the id modulo a runtime key
    private Object dispatch(int id, Object... args) {
        SQLiteDatabase database = null;
        // A divisor of zero makes this line throw ArithmeticException; any remainder other than 3,
        // 4 or 5 goes to the default branch and returns null.
        switch (id % (0x83c49a4c ^ KeyProvider.get())) {
            case 3:
                // Calls the superclass directly, because the overridden getWritableDatabase routes
                // back into this method.
                database = super.getWritableDatabase();
                break;
            case 4:
                {
                    // Expects the database as the only argument, as onCreate passes it.
                    SQLiteDatabase db = (SQLiteDatabase) args[0];
                    short shift = (short) (MaskProvider.get() ^ 0xffffb5d0);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Each code is lowered by three times the shift plus its position.
                        codes[index] = codec.fromCode(codec.toCode(ch) - (shift + shift + shift + index));
                        index++;
                    }
                    String sql = new String(codes, 0, index);
                    // An SQLException is logged at debug level with its cause and then swallowed,
                    // so the caller sees no error and gets null.
                    try {
                        db.execSQL(sql);
                        break;
                    } catch (SQLException e) {
                        String logTag = this.tag;
                        Object[] logArgs = new Object[0];
                        BLog.logDebugWithCause(logTag,
                                StringDecoder.decode("", (short) (SaltProvider.get() ^ 0x343e)), e, logArgs);
                        break;
                    }
                }
            case 5:
                {
                    SQLiteDatabase db = (SQLiteDatabase) args[0];
                    Object[] logArgs = new Object[2];
                    // Arguments are positional, database then old and new version as boxed
                    // Integers, in the order onUpgrade passes them; any other type throws
                    // ClassCastException.
                    int oldVersion = (Integer) args[1];
                    int newVersion = (Integer) args[2];
                    String logTag = this.tag;
                    logArgs[0] = oldVersion;
                    logArgs[1] = newVersion;
                    // The old and new version numbers fill the two arguments of the computed
                    // message.
                    BLog.logInfo(logTag,
                            PairKeyDecoder.decode("",
                                    (short) (KeyProvider.get() ^ 0xffffa6b2), (short) (KeyProvider.get() ^ 0xffffd636)),
                            logArgs);
                    short shift = (short) (SeedGenerator.get() ^ 0x5da1);
                    short offset = (short) (SeedGenerator.get() ^ 0x317a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Each code is lowered by shift plus its position and then by offset.
                        codes[index] = codec.fromCode(codec.toCode(ch) - (shift + index) - offset);
                        index++;
                    }
                    // This statement runs before onCreate rebuilds the schema on the same handle;
                    // an SQLException here is not caught and reaches the framework.
                    db.execSQL(new String(codes, 0, index));
                    onCreate(db);
                    break;
                }
            default:
                return null;
        }
        // Only the branch that opens the database sets this, so the schema and upgrade branches
        // return null.
        return database;
    }

    /**
     * Gives other classes access to the dispatcher with any id and arguments.
     */
    public Object invoke(int id, Object... args) {
        return dispatch(id, args);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return (SQLiteDatabase) dispatch(78146);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        dispatch(372686, database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int old_version, int new_verstion) {
        dispatch(438808, db, old_version, new_verstion);
    }
}
