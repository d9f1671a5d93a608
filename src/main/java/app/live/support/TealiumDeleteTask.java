package app.live.support;

import android.database.sqlite.SQLiteDatabase;

import com.cyterex.barclayslive.app.live.db.BlSQLiteOpenHelper;
import com.cyterex.barclayslive.app.live.util.TealiumEventSender;

public class TealiumDeleteTask implements Runnable {

    public final TealiumEventSender sender;
    public final String tag;

    public TealiumDeleteTask(TealiumEventSender sender, String tag) {
        this.sender = sender;
        this.tag = tag;
    }

    private Object clearStoredRecord(int i, Object... params) {
        switch (i % (0x83c49a4c ^ DispatchKeyProvider.seed())) {
            case 4732: {
                BlSQLiteOpenHelper dbHelper = new BlSQLiteOpenHelper(sender.appContext, TealiumEventSender.logTag);
                synchronized (BlSQLiteOpenHelper.class) {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // table name
                    short s1 = (short) (TableKeyProvider.seed() ^ 0xfffffab7);
                    short s2 = (short) (TableKeyProvider.seed() ^ 0xffffe1a6);
                    int[] tableCodes = new int["".length()];
                    CodePointReader tableReader = new CodePointReader("");
                    int i1 = 0;
                    while (tableReader.hasNext()) {
                        int codePoint = tableReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        tableCodes[i1] = mapper.fromInt(mapper.toInt(codePoint) - (i1 * s2 ^ s1));
                        i1++;
                    }
                    String table = new String(tableCodes, 0, i1);

                    // where clause
                    short s3 = (short) (KeyProviderB2.seed() ^ 0x1734);
                    int[] clauseCodes = new int["".length()];
                    CodePointReader clauseReader = new CodePointReader("");
                    int i2 = 0;
                    while (clauseReader.hasNext()) {
                        int codePoint = clauseReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        int value = mapper.toInt(codePoint);
                        short[] keys = KeyTable.values;
                        clauseCodes[i2] = mapper.fromInt((keys[i2 % keys.length] ^ s3 + s3 + i2) + value);
                        i2++;
                    }
                    String whereClause = new String(clauseCodes, 0, i2);

                    String[] whereArgs = { tag };
                    db.delete(table, whereClause, whereArgs);
                    db.close();
                    return null;
                }
            }
        }
        return null;
    }

    public Object dispatch(int i, Object... params) {
        return clearStoredRecord(i, params);
    }

    @Override
    public void run() {
        clearStoredRecord(257194);
    }
}
