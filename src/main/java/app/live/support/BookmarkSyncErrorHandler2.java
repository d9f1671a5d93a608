/*
 * Handles a failed bookmark sync request by logging it at debug level and counting the failure in
 * a caller-supplied AtomicInteger. Because the counter comes from outside, several handlers may
 * increment the same instance. When the count equals the expected total, it logs an error built
 * from a decoded prefix, the count, a decoded separator, the total and a decoded suffix. It then
 * signals the success listener with no data. onError forwards the error into dispatch, which picks
 * its branch by the remainder of the call code against a key from DispatchKeys.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.concurrent.atomic.AtomicInteger;

public class BookmarkSyncErrorHandler2 implements ErrorListener {
    public final BookmarkSyncManager manager;
    /**
     * Incremented once for each error handled by this branch; the returned value decides whether
     * completion fires.
     */
    public final AtomicInteger counter;
    /**
     * The exact count at which the completion log and listener call happen.
     */
    public final int expectedCount;
    public final SuccessListener listener;

    public BookmarkSyncErrorHandler2(BookmarkSyncManager manager, AtomicInteger counter, int expected, SuccessListener listener) {
        this.manager = manager;
        this.counter = counter;
        this.expectedCount = expected;
        this.listener = listener;
    }

    @Override
    public Object dispatch(int fn, Object... args) {
        Object result = null;
        // The branch is chosen by the remainder of the call code, so the number passed in must
        // reduce to a listed case for any work to happen.
        switch (fn % (0x83c49a4c ^ DispatchKeys.primary())) {
            case 766:
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                // The debug log tag comes from BookmarkSyncManager's static dispatch rather than
                // from its TAG field, which is used for the later error log.
                String logTag = (String) BookmarkSyncManager.dispatchStatic(324598);
                short messageKey = (short) (DecodeKeys.shift() ^ 0xffff8720);
                // Each text piece is rebuilt by reading the code points of a literal and shifting
                // each one by a key mixed with its index, so the output array is sized to the
                // literal's length.
                int[] messageCodes = new int["".length()];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    messageCodes[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageKey + messageLength));
                    messageLength++;
                }
                BLog.logDebug(logTag, new String(messageCodes, 0, messageLength), error);
                // Equality rather than a threshold means completion fires once: with expectedCount
                // 3, the third error gets 3 and fires, while a fourth gets 4 and does not.
                int errorCount = counter.incrementAndGet();
                if (errorCount == expectedCount) {
                    short prefixSalt = (short) (SaltKeys.salt() ^ 0xffffbb0f);
                    short prefixStep = (short) (SaltKeys.salt() ^ 0xffffb39e);
                    int[] prefixCodes = new int["".length()];
                    CodePointReader prefixReader = new CodePointReader("");
                    int prefixLength = 0;
                    while (prefixReader.hasNext()) {
                        int codePoint = prefixReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.toValue(codePoint);
                        short[] keys = KeyTable.keys;
                        prefixCodes[prefixLength] = codec.fromValue((keys[prefixLength % keys.length] ^ prefixSalt + prefixSalt + prefixLength * prefixStep) + value);
                        prefixLength++;
                    }
                    // The finished message reads prefix, error count, separator, expected count,
                    // suffix, in that order.
                    StringBuilder message = new StringBuilder(new String(prefixCodes, 0, prefixLength)).append(errorCount);

                    short separatorBase = (short) (DispatchKeys.primary() ^ 0xffffc964);
                    short separatorStep = (short) (DispatchKeys.primary() ^ 0xffff9178);
                    int[] separatorCodes = new int["\f".length()];
                    CodePointReader separatorReader = new CodePointReader("\f");
                    int separatorLength = 0;
                    while (separatorReader.hasNext()) {
                        int codePoint = separatorReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.toValue(codePoint);
                        short[] keys = KeyTable.keys;
                        separatorCodes[separatorLength] = codec.fromValue(value - (keys[separatorLength % keys.length] ^ separatorLength * separatorStep + separatorBase));
                        separatorLength++;
                    }
                    message.append(new String(separatorCodes, 0, separatorLength)).append(expectedCount);

                    short suffixOffset = (short) (OffsetKeys.offset() ^ 0x22d3);
                    int[] suffixCodes = new int["".length()];
                    CodePointReader suffixReader = new CodePointReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        suffixCodes[suffixLength] = codec.fromValue(suffixOffset + suffixLength + codec.toValue(codePoint));
                        suffixLength++;
                    }
                    BLog.logError(BookmarkSyncManager.TAG, message.append(new String(suffixCodes, 0, suffixLength)).toString());
                    // Completion goes through the success listener with both arguments null, so
                    // the listener must accept empty data.
                    listener.onSuccess(null, null);
                }
                break;
            default:
        }
        return result;
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        dispatch(355415, error);
    }
}
