package app.live.support;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyterex.barclayslive.app.live.db.BlSQLiteOpenHelper;
import com.cyterex.barclayslive.app.live.util.TealiumEventSender;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;
import support.SaltSource;

/**
 * Class responsible for sending saved events.
 */
public class StoredEventSender implements Runnable {
    public static int step = 1;
    public static int state;
    public final TealiumEventSender sender;

    public StoredEventSender(TealiumEventSender sender) {
        this.sender = sender;
    }

    private Object handle(int method, Object... args) {
        switch (method % (0x83c49a4c ^ SeedSource.value())) {

            case 4732:
                {
                    SQLiteDatabase db = new BlSQLiteOpenHelper(sender.appContext, TealiumEventSender.logTag)
                            .getReadableDatabase();
                    String[] selectionArgs = new String[1];
                    // decode the selection argument
                    short argKey = (short) (SaltSource.value() ^ 0x711f);
                    short argOffset = (short) (SaltSource.value() ^ 0x1b69);
                    int[] argChars = new int["".length()];
                    CodePointIterator argIterator = new CodePointIterator("");
                    int argLength = 0;
                    while (argIterator.hasNext()) {
                        int codePoint = argIterator.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        argChars[argLength] = codec.encode(argKey + argLength + codec.decode(codePoint) + argOffset);
                        argLength++;
                    }
                    String selectionArg = new String(argChars, 0, argLength);
                    int count = 0;
                    selectionArgs[0] = selectionArg;
                    // decode the query
                    short queryKey = (short) (SeedSource.value() ^ 0xffff97da);
                    short queryOffset = (short) (SeedSource.value() ^ 0xffff86d3);
                    int[] queryChars = new int["".length()];
                    CodePointIterator queryIterator = new CodePointIterator("");
                    int queryLength = 0;
                    while (queryIterator.hasNext()) {
                        int codePoint = queryIterator.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        queryChars[queryLength] = codec.encode(codec.decode(codePoint) - (queryKey + queryLength) - queryOffset);
                        queryLength++;
                    }
                    Cursor cur = db.rawQuery(new String(queryChars, 0, queryLength), selectionArgs);
                    while (cur.moveToNext()) {
                        // decode the id column name
                        short columnKey = (short) (MaskSource.value() ^ 0xffffb1aa);
                        short columnStep = (short) (MaskSource.value() ^ 0xffff9e0f);
                        int[] columnChars = new int["".length()];
                        CodePointIterator columnIterator = new CodePointIterator("");
                        int columnLength = 0;
                        while (columnIterator.hasNext()) {
                            int codePoint = columnIterator.next();
                            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                            columnChars[columnLength] = codec.encode(codec.decode(codePoint) - (columnLength * columnStep ^ columnKey));
                            columnLength++;
                        }
                        String id = cur.getString(cur.getColumnIndex(new String(columnChars, 0, columnLength)));
                        String eventStr = cur.getString(cur.getColumnIndex(ClippingCommentSaveListener2.decodeString("",
                                (short) (OffsetSource.value() ^ 0xffffe257))));
                        try {
                            JSONObject obj = new JSONObject(eventStr);
                            TealiumEventSender.handleStatic(228426, sender, obj, new TealiumEventListener(this, id));
                            count++;
                        } catch (Exception e) {
                            // decode the log message
                            short messageKey = (short) (MaskSource.value() ^ 0xffff85cf);
                            int[] messageChars = new int["".length()];
                            CodePointIterator messageIterator = new CodePointIterator("");
                            int messageLength = 0;
                            while (messageIterator.hasNext()) {
                                int codePoint = messageIterator.next();
                                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                                messageChars[messageLength] = codec.encode(codec.decode(codePoint) - (messageKey + messageLength));
                                messageLength++;
                            }
                            BLog.dispatchLog(36072, TealiumEventSender.logTag, new String(messageChars, 0, messageLength),
                                    new Object[]{id});
                            TealiumEventSender.handleStatic(420774, sender, id);
                        }
                    }
                    cur.close();
                    db.close();
                    if (count > 0) {
                        BLog.dispatchLog(492906, TealiumEventSender.logTag,
                                CustomXMLRequest.decodeString("",
                                        (short) (OffsetSource.value() ^ 0xffffcf22), (short) (OffsetSource.value() ^ 0xffffad94)),
                                new Object[]{count});
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return handle(method, args);
    }

    @Override
    public void run() {
        handle(100908);
    }
}
