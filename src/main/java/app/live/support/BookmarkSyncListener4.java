/*
 * Success callback for a subscription lookup. When the returned CeSubscriptionData carries at
 * least one publication, the first one is parsed and added as a favourite for publicationId
 * through FavPickManager, and two follow-up listeners that hold this instance handle that result.
 * Otherwise it logs a decoded prefix joined with messageSuffix and reports a GENERAL error to
 * errorListener. An exception on either path is logged with its cause and then passed to
 * errorListener as the cause of a new GENERAL error. dispatch routes numbered calls to
 * handleSubscription or onSuccess, which follow the same flow but build their texts with different
 * decoders.
 */
package app.live.support;

import support.TextUnmasker;
import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CePublicationParser;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONObject;
import support.SaltSource;

public class BookmarkSyncListener4 implements SuccessListener {
    /**
     * Context handed over by the caller; PublicationSuccessListener2 and
     * BookmarkSyncErrorListener6 receive this instance and can read these fields.
     */
    public final BookmarkSyncManager bookmarkSyncManager;
    public final String publicationId;
    public final SuccessListener successListener;
    /**
     * Appended to every logged prefix so that each log line carries the caller's context text.
     */
    public final String messageSuffix;
    public final ErrorListener errorListener;

    public BookmarkSyncListener4(BookmarkSyncManager bookmarkSyncManager, String publicationId, SuccessListener successListener, String messageSuffix, ErrorListener errorListener) {
        this.bookmarkSyncManager = bookmarkSyncManager;
        this.publicationId = publicationId;
        this.successListener = successListener;
        this.messageSuffix = messageSuffix;
        this.errorListener = errorListener;
    }

    /**
     * Case 3 takes a String and two Integers and builds decoded prefix + first + decoded separator
     * + second + s; for first=2 and second=5 the numbers appear as "2", then "5", with s last. The
     * extra 12 only sizes the builder at the start, because StringBuilder grows as needed. Any
     * other remainder returns null.
     */
    public static Object buildRangeText(int i, Object... os) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3: {
                String s = (String) os[0];
                int first = (Integer) os[1];
                int second = (Integer) os[2];
                return new StringBuilder(s.length() + 12).append(LabelDecoder.decode("", (short) (HashMixer.seed() ^ 0x409d)))
                        .append(first).append(FavPickErrorListener5.decodeString("", (short) (OffsetSource.value() ^ 0xffff9edc)))
                        .append(second).append(s).toString();
            }
            default:
                return null;
        }
    }

    /**
     * Same flow as onSuccess but already given the typed data; dispatch code 1 reaches it, and its
     * text decoders use other seed sources and key formulas.
     */
    private void handleSubscription(CeSubscriptionData waybackSubscription, JSONObject responseJson) {
        short seed = (short) (SeedStore.getCachedInt() ^ 0x5beb);
        // Decodes the log prefix.
        int[] prefixChars = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixIndex = 0;
        while (prefixCursor.hasNext()) {
            int currentChar = prefixCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(currentChar);
            prefixChars[prefixIndex] = transform.mapChar(seed + seed + seed + prefixIndex + transform.keyOffset(currentChar));
            prefixIndex++;
        }
        String str = new String(prefixChars, 0, prefixIndex);
        Exception failure;
        // The labeled block gives two exits: return ends a handled case, and break report (or
        // falling off the block after a throw) leads to the failure handling below with failure
        // assigned.
        report:
        {
            try {
                // Each level is checked for null before the next is read, and an empty
                // publications list counts the same as no data.
                if (waybackSubscription != null && waybackSubscription.data != null && waybackSubscription.data.publications != null && !waybackSubscription.data.publications.isEmpty()) {
                    // Only the first publication is used, even when the list holds several.
                    Publication existingWaybackPublication = (Publication) CePublicationParser.dispatch(126235,
                            waybackSubscription.data.publications.get(0));
                    ((FavPickManager) FavPickManager.dispatch(120247))
                            .addFavourite(existingWaybackPublication, publicationId, new PublicationSuccessListener2(this, existingWaybackPublication), new BookmarkSyncErrorListener6(this), true);
                    // Returning here skips all error reporting; the favourite's outcome is left to
                    // the two listeners created above.
                    return;
                }
                // The no-data case is logged first and then falls through to the GENERAL error
                // below.
                BLog.dispatch(480897, (String) BookmarkSyncManager.dispatchStatic(324598),
                        new StringBuilder(str).append(messageSuffix).toString(), new Object[0]);
            } catch (Exception e) {
                // A throw from parsing, addFavourite or the log call lands here and moves to the
                // failure path without sending the no-data error.
                failure = e;
                break report;
            }
            short seedMs = (short) (RandomSeeds.nextSeed() ^ 0xffffa93b);
            short seedCs = (short) (RandomSeeds.nextSeed() ^ 0xfffff848);
            // Decodes the error message.
            int[] tempChars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int currentChar = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(currentChar);
                tempChars[idx] = transform.mapChar(seedMs + idx + transform.keyOffset(currentChar) + seedCs);
                idx++;
            }
            String emptyDataMessage = new String(tempChars, 0, idx);
            // If errorListener itself throws, that exception becomes failure, so the listener is
            // called a second time, now with the exception as cause.
            try {
                errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.GENERAL, emptyDataMessage));
                return;
            } catch (Exception e) {
                failure = e;
            }
        }
        // Failure path: log the exception under the manager's tag, then report it as the cause of
        // a GENERAL error.
        String tag = BookmarkSyncManager.TAG;
        short seedMs = (short) (RandomSeeds.nextSeed() ^ 0xffff97a2);
        short seedCs = (short) (RandomSeeds.nextSeed() ^ 0xffff8e21);
        // Decodes the log prefix for failures.
        int[] tempChars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int idx = 0;
        while (cursor.hasNext()) {
            int currentChar = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(currentChar);
            tempChars[idx] = transform.mapChar(transform.keyOffset(currentChar) - (seedMs + idx) - seedCs);
            idx++;
        }
        String errorPrefix = new String(tempChars, 0, idx);
        BLog.dispatch(222412, tag, new StringBuilder(errorPrefix).append(messageSuffix).toString(), failure, new Object[0]);
        errorListener.onError(new BarclaysLiveRequestError(
                BarclaysLiveRequestError.Type.GENERAL,
                TextRestorer.restore("", (short) (MaskSource.value() ^ 0xffff8256), (short) (MaskSource.value() ^ 0xffffbf11)), failure));
    }

    @Override
    public Object dispatch(int i, Object... os) {
        // The case is chosen by the remainder of i divided by a value built from
        // MersenneTwister.nextInt(); any remainder other than 1 or 5879 returns null.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                handleSubscription((CeSubscriptionData) os[0], (JSONObject) os[1]);
                return null;
            case 5879:
                onSuccess(os[0], (JSONObject) os[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(Object data, JSONObject responseJson) {
        // This cast runs before the try block, so data of another type throws to the caller rather
        // than reaching errorListener.
        CeSubscriptionData waybackSubscription = (CeSubscriptionData) data;
        String str = TextUnmasker.unmask("", (short) (SeedStore.getCachedInt() ^ 0x6303));
        Exception failure;
        report:
        {
            try {
                if (waybackSubscription != null && waybackSubscription.data != null && waybackSubscription.data.publications != null && !waybackSubscription.data.publications.isEmpty()) {
                    Publication existingWaybackPublication = (Publication) CePublicationParser.dispatch(126235,
                            waybackSubscription.data.publications.get(0));
                    ((FavPickManager) FavPickManager.dispatch(120247))
                            .addFavourite(existingWaybackPublication, publicationId, new PublicationSuccessListener2(this, existingWaybackPublication), new BookmarkSyncErrorListener6(this), true);
                    return;
                }
                BLog.dispatch(480897, (String) BookmarkSyncManager.dispatchStatic(324598),
                        new StringBuilder(str).append(messageSuffix).toString(), new Object[0]);
            } catch (Exception e) {
                failure = e;
                break report;
            }
            // The error-message key here takes only the seed plus the position, unlike
            // handleSubscription's two-seed key.
            short seed = (short) (SaltSource.value() ^ 0x2c71);
            // Decodes the error message.
            int[] messageChars = new int["".length()];
            CharCursor messageCursor = new CharCursor("");
            int messageIndex = 0;
            while (messageCursor.hasNext()) {
                int currentChar = messageCursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(currentChar);
                messageChars[messageIndex] = transform.mapChar(transform.keyOffset(currentChar) - (seed + messageIndex));
                messageIndex++;
            }
            String emptyDataMessage = new String(messageChars, 0, messageIndex);
            try {
                errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.GENERAL, emptyDataMessage));
                return;
            } catch (Exception e) {
                failure = e;
            }
        }
        String tag = BookmarkSyncManager.TAG;
        String errorPrefix = TextShifter.unshift("", (short) (RandomSeeds.nextSeed() ^ 0xffff9c45), (short) (RandomSeeds.nextSeed() ^ 0xffff9090));
        BLog.dispatch(222412, tag, new StringBuilder(errorPrefix).append(messageSuffix).toString(), failure, new Object[0]);

        // Two separate seed values; each decoded char also depends on the shared ShortLookup
        // table.
        short seedMs = (short) (OffsetSource.value() ^ 0xffffbb1b);
        short seedCs = (short) (OffsetSource.value() ^ 0xffffa7b9);
        // Decodes the error message using the shared lookup table.
        int length = "".length();
        int[] tempChars = new int[length];
        CharCursor cursor = new CharCursor("");
        int idx = 0;
        while (cursor.hasNext()) {
            int currentChar = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(currentChar);
            int keyOffset = transform.keyOffset(currentChar);
            short[] lookup = ShortLookup.table;
            // Since * and + bind tighter than ^, the subtracted term is lookup[idx %
            // lookup.length] ^ (idx * seedCs + seedMs); the modulo makes the table repeat when the
            // text is longer than it.
            tempChars[idx] = transform.mapChar(keyOffset - (lookup[idx % lookup.length] ^ idx * seedCs + seedMs));
            // (x & 1) + (x | 1) equals x + 1 for any int, because (a & b) + (a | b) = a + b; for
            // example 2 gives 0 + 3 = 3, so idx counts up by one.
            idx = (idx & 1) + (idx | 1);
        }
        String failureMessage = new String(tempChars, 0, idx);
        // Unlike the no-data error, this one carries failure as its cause.
        errorListener.onError(new BarclaysLiveRequestError(
                BarclaysLiveRequestError.Type.GENERAL, failureMessage, failure));
    }
}
