/*
 * Handles a failed request by logging the error message, then opening a URL through HttpUtil in
 * the multimedia service's current activity. The owner listener supplies both the service and the
 * URL text, held in its tag. A static helper picks a publication URL: either the info URL, or the
 * first document whose category and format match the requested DOCUMENTS value. Both entry points
 * reduce their selector modulo a divisor built from DispatchSeed.nextInt().
 */
package app.live.support;

import android.net.Uri;

import com.cyterex.barclayslive.app.live.MultimediaService;
import com.cyterex.barclayslive.app.live.util.HttpUtil;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.Iterator;
import java.util.List;

public class UrlOpenErrorListener implements ErrorListener {
    public final VendorListRetryListener owner;

    // Case 2 picks the URL of the document matching the requested kind.
    public static Object dispatchStatic(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 2: {
                DateFormatTable.DOCUMENTS documents = (DateFormatTable.DOCUMENTS) args[0];
                CeSubscriptionData.Data.CePublication.PubUrlInfo info =
                        (CeSubscriptionData.Data.CePublication.PubUrlInfo) args[1];
                List list = (List) args[2];
                boolean contains = info.url.contains(
                        SettingsToggleListener.decodeString("", (short) (DispatchSeed.nextInt() ^ 0xffffcf5a)));
                // info.url is returned directly only for a FULL request whose info URL contains
                // the decoded text. Every other request searches the document list.
                if (documents != DateFormatTable.DOCUMENTS.FULL || !contains) {
                    Iterator iterator = list.iterator();

                    CeSubscriptionData.Data.CePublication.Document document;
                    // The search stops at the first document whose category and format both match,
                    // ignoring case. For example, codes "R" and "PDF" match a document with "r"
                    // and "pdf". If no document matches, the result is an empty string, not null.
                    do {
                        if (!iterator.hasNext()) {
                            return "";
                        }

                        document = (CeSubscriptionData.Data.CePublication.Document) iterator.next();
                    } while (
                            !documents.category.code.equalsIgnoreCase(
                                    document.category)
                                    || !documents.format.code.equalsIgnoreCase(
                                    document.format));

                    return document.documentUrl;
                }

                return info.url;
            }
            default:
                return null;
        }
    }

    public UrlOpenErrorListener(VendorListRetryListener vendorListRetryListener) {
        this.owner = vendorListRetryListener;
    }

    private Object handle(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 766: {
                Object[] logArgs = new Object[1];
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                String logTag = MultimediaService._$$Nest$sfgetLOG_TAG();
                logArgs[0] = error.message;
                // Both keys come from the same cached SeedStore value, XORed with two different
                // constants.
                short firstKey = (short) (SeedStore.getCachedInt() ^ 0xffff8ea5);
                short secondKey = (short) (SeedStore.getCachedInt() ^ 0xffffc4e9);
                // The log text is built with the same per-character loop as decodeString, but each
                // shift is computed from a ShortLookup entry picked by index modulo the table
                // length, plus the two keys.
                int[] codePoints = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int current = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(current);
                    int offset = transform.keyOffset(current);
                    short[] table = ShortLookup.table;
                    codePoints[index] = transform.mapChar(
                            (table[index % table.length] ^ firstKey + firstKey + index * secondKey) + offset);
                    index++;
                }
                // The error message is the single argument passed to the debug log.
                BLog.logDebug(logTag, new String(codePoints, 0, index), logArgs);
                // The URL is opened only after logging. It is parsed from the owner's tag, so the
                // error itself does not change which URL is opened.
                HttpUtil.dispatch(336621,
                        MultimediaService._$$Nest$fgetmCurrentActivity(this.owner.service),
                        Uri.parse(this.owner.tag),
                        false);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return this.handle(selector, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        this.handle(409514, barclaysLiveRequestError);
    }
}
