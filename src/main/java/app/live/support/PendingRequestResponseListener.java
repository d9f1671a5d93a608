/*
 * Success listener for a pending request that is being sent again. Once the server answers, the
 * stored record matching recordId is deleted from the local database. The response is then written
 * to the verbose log together with the original payload and tag. The deletion runs under a lock on
 * the BlSQLiteOpenHelper class, so other code that locks on the same class cannot run at the same
 * time.
 */
package app.live.support;

import android.database.sqlite.SQLiteDatabase;

import com.cyterex.barclayslive.app.live.crashlogger.SendPendingRequestsThread;
import com.cyterex.barclayslive.app.live.db.BlSQLiteOpenHelper;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;

import org.json.JSONObject;

public class PendingRequestResponseListener implements Response.Listener {
    public final SendPendingRequestsThread thread;

    public final BlSQLiteOpenHelper helper;

    /**
     * Bound as the single argument of the delete's where clause.
     */
    public final String recordId;

    public final JSONObject payload;

    public final String tag;

    public PendingRequestResponseListener(final SendPendingRequestsThread thread, final BlSQLiteOpenHelper helper, final String recordId, final JSONObject payload, final String tag) {
        this.thread = thread;
        this.helper = helper;
        this.recordId = recordId;
        this.payload = payload;
        this.tag = tag;
    }

    private Object handleResponse(final int n, final Object... array) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 498: {
                final JSONObject jsonObject = (JSONObject)array[0];
                // The lock is taken before the database is opened and released only after it is
                // closed. The open, delete and close steps therefore act as one unit.
                synchronized (BlSQLiteOpenHelper.class) {
                    final SQLiteDatabase writableDatabase = this.helper.getWritableDatabase();
                    // Decodes the table name
                    final short tableKey = (short)(RandomSeeds.nextSeed() ^ 0xffff9b6c);
                    final int[] tableCodes = new int["".length()];
                    final CharCursor tableCursor = new CharCursor("");
                    int tableIndex = 0;
                    while (tableCursor.hasNext()) {
                        final int nextChar = tableCursor.nextChar();
                        final CodeTransform transform = CodeTransform.forIndex(nextChar);
                        tableCodes[tableIndex] = transform.mapChar(tableKey + tableIndex + transform.keyOffset(nextChar));
                        ++tableIndex;
                    }
                    final String table = new String(tableCodes, 0, tableIndex);
                    // Decodes the where clause
                    final short whereKey = (short)(KeyOffsetProvider.nextOffset() ^ 0xffffed6f);
                    final int[] whereCodes = new int["".length()];
                    final CharCursor whereCursor = new CharCursor("");
                    int whereIndex = 0;
                    while (whereCursor.hasNext()) {
                        final int nextChar = whereCursor.nextChar();
                        final CodeTransform transform = CodeTransform.forIndex(nextChar);
                        whereCodes[whereIndex] = transform.mapChar((whereKey ^ whereIndex) + transform.keyOffset(nextChar));
                        ++whereIndex;
                    }
                    writableDatabase.delete(table, new String(whereCodes, 0, whereIndex), new String[] { this.recordId });
                    // Because the database is closed here, any later work must open it again
                    // through the helper.
                    writableDatabase.close();
                }
                // The log tag comes from SendPendingRequestsThread's static dispatch, not from a
                // local constant.
                final String logTag = (String)SendPendingRequestsThread.dispatchStatic(114211);
                // Decodes the log message prefix
                final short firstKey = (short)(RandomGenerator.nextInt2() ^ 0x11d3);
                final short secondKey = (short)(RandomGenerator.nextInt2() ^ 0x1c2d);
                final int[] prefixCodes = new int["".length()];
                final CharCursor prefixCursor = new CharCursor("");
                int prefixIndex = 0;
                while (prefixCursor.hasNext()) {
                    final int nextChar = prefixCursor.nextChar();
                    final CodeTransform transform = CodeTransform.forIndex(nextChar);
                    prefixCodes[prefixIndex] = transform.mapChar(transform.keyOffset(nextChar) - (firstKey + prefixIndex) + secondKey);
                    ++prefixIndex;
                }
                final String prefix = new String(prefixCodes, 0, prefixIndex);
                // The prefix is followed by the response JSON text. The stored payload and the tag
                // are passed as separate arguments.
                BLog.logVerbose(logTag, new StringBuilder(prefix).append(jsonObject.toString()).toString(), this.payload.toString(), this.tag);
                return null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public Object dispatchOp(final int n, final Object... array) {
        return this.handleResponse(n, array);
    }

    @Override
    public void onResponse(final Object o) {
        this.handleResponse(403235, o);
    }
}
