/*
 * Counts bookmark sync responses against the number the owning sync task expects, and logs
 * progress for each response. Every response increments the task's pending counter. It then logs a
 * line built from runtime-assembled text pieces, the publication name and both counts. The
 * response that brings the counter exactly to the expected count also logs a completion line and
 * calls the task's callback with null arguments.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;

/**
 * Handles successful bookmark sync responses.
 */
public class BookmarkSyncSuccessListener2 implements SuccessListener {

    public final BookmarkSyncListener7 syncTask;

    public BookmarkSyncSuccessListener2(BookmarkSyncListener7 syncTask) {
        this.syncTask = syncTask;
    }

    // Routes an indexed call to the matching handler.
    @Override
    public Object dispatch(int i, Object... os) {
        // The index is reduced modulo a key-derived divisor before matching; only 5879 forwards to
        // onSuccess, and every branch returns null.
        switch (i % (0x83c49a4c ^ DispatchKey.value())) {
            case 5879:
                onSuccess(os[0], (JSONObject) os[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(Object response, JSONObject requestBody) {
        // The cast runs before the increment, so a response that is not a Boolean throws and is
        // never counted.
        Boolean success = (Boolean) response;
        // The counter lives on the shared task, so it accumulates across all responses of one run;
        // incrementAndGet returns the updated value that the completion check compares.
        int current = syncTask.pendingCount.incrementAndGet();

        // Log text pieces decoded at runtime
        short prefixKey = (short) (SyncLogKey.value() ^ 0xffffdb21);
        short prefixStep = (short) (SyncLogKey.value() ^ 0xffffb487);
        // The array is sized to the source's char length, which bounds its code-point count, so
        // the index never runs past it; new String then takes only the filled part.
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixIndex = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] keys = KeyTable.keys;
            // Because + binds tighter than ^, the table entry is XORed with the whole sum
            // prefixKey*2 + prefixIndex*prefixStep, and that result is added to the decoded code
            // point.
            prefixCodes[prefixIndex] = codec.encode((keys[prefixIndex % keys.length] ^ prefixKey + prefixKey + prefixIndex * prefixStep) + decoded);
            prefixIndex++;
        }
        String prefix = new String(prefixCodes, 0, prefixIndex);

        short separatorKey = (short) (SyncLogKey.value() ^ 0xffff9c7f);
        short separatorStep = (short) (SyncLogKey.value() ^ 0xffffc5e9);
        int[] separatorCodes = new int["".length()];
        CodePointReader separatorReader = new CodePointReader("");
        int separatorIndex = 0;
        while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] keys = KeyTable.keys;
            // The table entry is XORed with separatorIndex*separatorStep + separatorKey and
            // subtracted from the decoded code point.
            separatorCodes[separatorIndex] = codec.encode(decoded - (keys[separatorIndex % keys.length] ^ separatorIndex * separatorStep + separatorKey));
            separatorIndex++;
        }
        String separator = new String(separatorCodes, 0, separatorIndex);

        short dividerKey = (short) (DispatchKey.value() ^ 0xffff82de);
        int[] dividerCodes = new int["".length()];
        CodePointReader dividerReader = new CodePointReader("");
        int dividerIndex = 0;
        while (dividerReader.hasNext()) {
            int codePoint = dividerReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            dividerCodes[dividerIndex] = codec.encode(dividerKey + dividerIndex + codec.decode(codePoint));
            dividerIndex++;
        }
        String divider = new String(dividerCodes, 0, dividerIndex);

        short suffixKey = (short) (SyncSuffixKey.value() ^ 0x3e79);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            suffixCodes[suffixIndex] = codec.encode((suffixKey ^ suffixIndex) + codec.decode(codePoint));
            suffixIndex++;
        }
        String suffix = new String(suffixCodes, 0, suffixIndex);

        // The message joins prefix, publication name, current count, separator, divider, expected
        // count and suffix, so with 2 of 5 done the numbers 2 and 5 appear in that order.
        BLog.logError((String) BookmarkSyncManager.dispatchStatic(324598), prefix
                + syncTask.publication.getName() + separator + current + divider + syncTask.expectedCount + suffix);

        // Equality rather than >= means only the response that lands exactly on expectedCount
        // completes the run; with 3 expected, the third response fires and a fourth, seeing 4,
        // does not.
        if(current == syncTask.expectedCount) {
            String completedPrefix = DualKeyDecoder.decode("",
                    (short) (LogKey.value() ^ 0xffff900f), (short) (LogKey.value() ^ 0xffffb66f));
            short completedKey = (short) (SyncCompletionKey.value() ^ 0xffffbab2);
            short completedStep = (short) (SyncCompletionKey.value() ^ 0xffff88f1);
            int[] completedCodes = new int["".length()];
            CodePointReader completedReader = new CodePointReader("");
            int completedIndex = 0;
            while (completedReader.hasNext()) {
                int codePoint = completedReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Because * binds tighter than ^, the shift is (completedIndex*completedStep) XOR
                // completedKey.
                completedCodes[completedIndex] = codec.encode((completedIndex * completedStep ^ completedKey) + codec.decode(codePoint));
                completedIndex++;
            }
            String completedSuffix = new String(completedCodes, 0, completedIndex);

            BLog.logError(BookmarkSyncManager.TAG, completedPrefix
                    + syncTask.expectedCount + completedSuffix);
            syncTask.callback.onSuccess(null, null);
        }
    }
}
