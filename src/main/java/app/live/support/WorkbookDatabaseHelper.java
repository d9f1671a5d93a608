/*
 * Opens a workbook SQLite database at schema version 6, with its name and log tag built at
 * runtime. On creation it runs one generated statement, and a SQLException from it is logged
 * rather than thrown. On upgrade it logs both versions, runs a second generated statement and then
 * calls onCreate. Every callback passes through one switch keyed on the remainder of a fixed code.
 */
package app.live.support;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyterex.barclayslive.sdk.util.BLog;

/**
 * Database helper that creates its table and recreates it on upgrade.
 */
public class WorkbookDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade for a database created at a lower
	 * version. Lowering it reaches onDowngrade, which throws by default.
	 */
	public static final int DB_VERSION = 6;
	public static final String TAG;
	/**
	 * Tag passed to each log call. The caller sets it per instance, unlike the static TAG.
	 */
	public final String logTag;

	static {
		int seed = MaskSeed.value();
		// Each half takes the bits where seed and the constant differ, so key equals seed XOR that
		// constant.
		int key = ~-1265972957 & seed | ~seed & 0xb48ac923;
		int key1 = SaltSeed.value() ^ (0x43541fe0 ^ 0xf595cdb4);
		int shift = ShiftSeed.value();
		int shift1 = ShiftSeed.value();
		// (a | b) & (~a | ~b) equals a XOR b, so each short is a shift seed XORed with one key and
		// cut to 16 bits.
		TAG = PairDecoder.decode("", (short) ((shift | key) & (~shift | ~key)), (short) ((shift1 | key1) & (~shift1 | ~key1)));
	}

	public WorkbookDatabaseHelper(Context context, String logTag) {
		// The name must exist before the super constructor runs, which is why databaseName is
		// static.
		super(context, databaseName(), null, DB_VERSION);
		this.logTag = logTag;
	}

	private static String databaseName() {
		short s = (short) (OffsetSeed.value() ^ 0xffffa181);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int value = codec.decode(codePoint);
			short[] keys = KeyTable.values;
			// Because + binds tighter than ^, each table entry is XORed with s + count and then
			// subtracted from the decoded value.
			codes[count] = codec.encode(value - (keys[count % keys.length] ^ s + count));
			count++;
		}
		return new String(codes, 0, count);
	}

	private Object handleDatabase(int i, Object... objArr) {
		switch (i % (0x83c49a4c ^ SwitchSeed.value())) {
			case 3: {
				SQLiteDatabase db = (SQLiteDatabase) objArr[0];
				short s = (short) (KeySeed.value() ^ 0x5c3b);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int count = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[count] = codec.encode(s + s + count + codec.decode(codePoint));
					count++;
				}
				String query = new String(codes, 0, count);
				// A SQLException is logged along with the exception and then swallowed, so
				// onCreate still returns normally. Any other exception type propagates.
				try {
					db.execSQL(query);
					break;
				} catch (SQLException e) {
					String logTag = this.logTag;
					Object[] args = new Object[0];
					short s2 = (short) (SaltSeed.value() ^ 0xffffba47);
					int[] codes1 = new int["".length()];
					CodePointReader reader1 = new CodePointReader("");
					int count1 = 0;
					while (reader1.hasNext()) {
						int codePoint = reader1.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						codes1[count1] = codec.encode(codec.decode(codePoint) - (s2 ^ count1));
						count1++;
					}
					BLog.dispatchLog(222412, logTag, new String(codes1, 0, count1), e, args);
					break;
				}
			}
			case 4: {
				SQLiteDatabase db = (SQLiteDatabase) objArr[0];
				Object[] args = new Object[2];
				// Boxed Integers from onUpgrade. Both must be present, or the unboxing throws.
				int oldVersion = (Integer) objArr[1];
				int newVersion = (Integer) objArr[2];
				String logTag = this.logTag;
				args[0] = oldVersion;
				args[1] = newVersion;
				BLog.dispatchLog(480897, logTag,
						DualKeyDecoder.decode("",
						(short) (SwitchSeed.value() ^ 0xfffff6de), (short) (SwitchSeed.value() ^ 0xffffc71f)), args);
				// This statement runs before onCreate, so creation starts on a database where it
				// has already run.
				db.execSQL(ShortKeyDecoder.decode("",
						(short) (ShiftSeed.value() ^ 0x2cf)));
				// Calls back through the same switch with the creation code.
				onCreate(db);
				break;
			}
			default:
				return null;
		}
		// Both branches break out to this shared null return.
		return null;
	}

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        handleDatabase(577059, sQLiteDatabase);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        handleDatabase(264488, sQLiteDatabase, i, i2);
    }

    public Object dispatch(int i, Object... objArr) {
        return handleDatabase(i, objArr);
    }
}
