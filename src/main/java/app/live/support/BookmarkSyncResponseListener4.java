/*
 * Counts bookmark sync responses against an expected total and reports when the last one arrives.
 * Each onSuccess call is routed into handleSyncResult. That method increments the counter it was
 * given and logs a progress line with the publication id, the running count and the expected
 * count. On the call whose count equals the expected total, it also logs a completion line and
 * calls the delegate. A separate static helper parses a date string with one SimpleDateFormat
 * pattern and re-emits it with another.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import support.KeyProviderD;

import support.CharDecoder;
/**
 * Meant to be one of several listeners that share a counter and a final delegate, so that the
 * delegate fires once, after the whole batch of responses has come in.
 */
public class BookmarkSyncResponseListener4 implements SuccessListener {
    public final BookmarkSyncManager syncManager;
    /**
     * Supplied by the caller, so the same instance can be handed to many listeners. Because the
     * counter is atomic, concurrent responses each get a distinct count.
     */
    public final AtomicInteger pendingCounter;
    public final Publication publication;
    /**
     * The count at which the delegate is notified. The check is for equality, not at-least.
     */
    public final int expectedCount;
    public final SuccessListener delegate;

    /**
     * Routes on the remainder of code modulo a key-derived value. Only the matching branch does
     * work, and any other code returns null. In that branch args[0] must be a String.
     */
    public static Object normalizeDate(int code, Object... args) throws ParseException {
        switch (code % (0x83c49a4c ^ KeyProvider.key())) {
            case 2: {
                Date date;
                String inputDateStr = (String) args[0];
                // The two shorts seed the per-character mapping below. Each code point is passed
                // through the CharDecoder chosen for it, with an offset that also depends on its
                // position, and the results become the input pattern.
                short s2 = (short) (KeyProviderD.key() ^ 0xffffc45e);
                short s3 = (short) (KeyProviderD.key() ^ 0xffffa63f);

                int[] inputPatternChars = new int["".length()];
                CodePointReader inputPatternReader = new CodePointReader("");
                int inputPatternLength = 0;
                while (inputPatternReader.hasNext()) {
                    int c = inputPatternReader.nextChar();
                    CharDecoder decoder = CharDecoder.forIndex(c);
                    inputPatternChars[inputPatternLength] = decoder.mapChar(s2 + inputPatternLength + decoder.keyOffset(c) - s3);
                    inputPatternLength++;
                }
                String pattern1 = new String(inputPatternChars, 0, inputPatternLength);

                // Locale.US keeps month and day names independent of the device locale. If the
                // input does not match the pattern, parse throws ParseException to the caller, and
                // nothing is returned.
                SimpleDateFormat inputFormatter = new SimpleDateFormat(pattern1, Locale.US);
                date = inputFormatter.parse(inputDateStr);
                short s4 = (short) (KeyProviderB.key() ^ 0xffffcaae);
                int[] outputPatternChars = new int["".length()];
                CodePointReader outputPatternReader = new CodePointReader("");
                int outputPatternLength = 0;
                while (outputPatternReader.hasNext()) {
                    int c = outputPatternReader.nextChar();
                    CharDecoder decoder = CharDecoder.forIndex(c);
                    outputPatternChars[outputPatternLength] = decoder.mapChar(decoder.keyOffset(c) - (s4 + s4 + outputPatternLength));
                    outputPatternLength++;
                }
                String pattern2 = new String(outputPatternChars, 0, outputPatternLength);

                // The parsed Date is re-rendered with the second pattern, so the input and output
                // text formats can differ.
                SimpleDateFormat outputFormatter = new SimpleDateFormat(pattern2, Locale.US);
                return outputFormatter.format(date);
            }
        }
        return null;
    }

    public BookmarkSyncResponseListener4(BookmarkSyncManager syncManager, AtomicInteger pendingCounter, Publication publication, int expectedCount, SuccessListener delegate) {
        this.syncManager = syncManager;
        this.pendingCounter = pendingCounter;
        this.publication = publication;
        this.expectedCount = expectedCount;
        this.delegate = delegate;
    }

    /**
     * Routed the same way as normalizeDate. Only the matching branch counts the response, and
     * every path returns null.
     */
    private Object handleSyncResult(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.key())) {
            case 5879: {
                Object result = args[0];
                JSONObject response = (JSONObject) args[1];
                Boolean success = (Boolean) result;
                // incrementAndGet returns the post-increment value, so each response sees its own
                // position in the batch. For example, if the counter starts at 0 and expectedCount
                // is 3, three calls see 1, 2 and 3, and only the third notifies. If the counter
                // starts at or above the target, equality is never reached and the delegate is not
                // called.
                int pending = this.pendingCounter.incrementAndGet();

                // The tag comes from a static dispatch on BookmarkSyncManager and is cast to
                // String.
                String logTag = (String) BookmarkSyncManager.dispatchStatic(324598);

                short s3 = (short) (KeyProvider.key() ^ 0xffffae8c);
                int[] startChars = new int["".length()];
                CodePointReader startReader = new CodePointReader("");
                int startLength = 0;
                while (startReader.hasNext()) {
                    int c = startReader.nextChar();
                    CharDecoder decoder = CharDecoder.forIndex(c);
                    startChars[startLength] = decoder.mapChar(decoder.keyOffset(c) - (s3 + s3 + s3 + startLength));
                    startLength++;
                }
                String logMsg1 = new String(startChars, 0, startLength);

                // Builds the progress line: a built text, the publication id, a second built text,
                // the pending count, a separator, and the expected count. It is written with
                // logError.
                StringBuilder stringBuilder2 = new StringBuilder(logMsg1).append(this.publication.getId());
                short s4 = (short) (KeyProviderB2.key() ^ 0x25c8);
                int[] middleChars = new int["".length()];
                CodePointReader middleReader = new CodePointReader("");
                int middleLength = 0;
                while (middleReader.hasNext()) {
                    int c = middleReader.nextChar();
                    CharDecoder decoder = CharDecoder.forIndex(c);
                    middleChars[middleLength] = decoder.mapChar(s4 + s4 + s4 + middleLength + decoder.keyOffset(c));
                    middleLength++;
                }
                String logMsg2 = new String(middleChars, 0, middleLength);

                BLog.logError(logTag, stringBuilder2.append(logMsg2).append(pending).append(TextDecoder.decode("", (short) (KeyProviderB.key() ^ 0xffff9f01), (short) (KeyProviderB.key() ^ 0xffffdcac))).append(this.expectedCount).append(Encoder.decrypt("", (short) (KeyProviderD.key() ^ 0xffff9760), (short) (KeyProviderD.key() ^ 0xffffd64e))).toString());
                // Notify the delegate once every expected response has arrived.
                if (pending == this.expectedCount) {
                    // The completion line uses BookmarkSyncManager.TAG rather than the tag fetched
                    // above.
                    String tag = BookmarkSyncManager.TAG;
                    String doneMsg = Fetcher.decodeLiteral("", (short) (KeyProviderD.key() ^ 0xffffaa54), (short) (KeyProviderD.key() ^ 0xffffa8a4));

                    StringBuilder stringBuilder3 = new StringBuilder(doneMsg).append(this.expectedCount);
                    short s6 = (short) (KeyOffsetProvider.offset() ^ 0xffffb818);
                    int[] endChars = new int["".length()];
                    CodePointReader endReader = new CodePointReader("");
                    int endLength = 0;
                    while (endReader.hasNext()) {
                        int c = endReader.nextChar();
                        CharDecoder decoder = CharDecoder.forIndex(c);
                        int offset = decoder.keyOffset(c);
                        short[] table = KeyTable.table;
                        endChars[endLength] = decoder.mapChar((table[endLength % table.length] ^ s6 + s6 + endLength) + offset);
                        endLength++;
                    }
                    String logMsgEnd = new String(endChars, 0, endLength);

                    BLog.logError(tag, stringBuilder3.append(logMsgEnd).toString());
                    // The delegate receives null for both the result and the response, so it can
                    // only learn that the batch finished, not what the responses contained.
                    this.delegate.onSuccess(null, null);
                }
                break;
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handleSyncResult(code, args);
    }

    @Override
    public void onSuccess(Object result, JSONObject response) {
        this.handleSyncResult(318451, result, response);
    }
}
