/*
 * Handles a successful bookmark sync: when the JSON response is non-null it logs the publication
 * count and tells every bookmark listener held by the manager that each publication was added,
 * then it logs the count again whether or not the response was null. Both onSuccess and dispatch
 * go through one private handler. The handler picks its branch from the given int modulo a value
 * built from a generator call; any remainder other than the handled case ends the loop and returns
 * null without side effects. The manager and publication list are fixed at construction and only
 * read.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.List;

import org.json.JSONObject;

public class BookmarkSyncListener8 implements SuccessListener {

    /**
     * Supplies the bookMarkListeners collection that the handler walks when notifying.
     */
    public final FavPickManager manager;

    /**
     * Raw list; the handler casts it to List<Publication>, so a non-Publication element fails with
     * a ClassCastException while listeners are being notified.
     */
    public final List publications;
    // Success listener that, for a non-null response, notifies the registered BookMarkListeners of every publication

    public BookmarkSyncListener8(FavPickManager manager, List publications) {
        this.manager = manager;
        this.publications = publications;
    }

    /**
     * Expects objArr[0] as a Boolean and objArr[1] as a JSONObject or null; other types fail at
     * the casts before anything is logged or notified.
     */
    private Object notifyBookmarkListeners(int i, Object... objArr) {
        int i2 = 1;
        while (i2 != 0) {
            // The remainder of i against a value derived from MersenneTwister.nextInt() decides
            // whether the work below runs at all; any unmatched remainder drops to default, which
            // stops the loop.
            switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 5879:
                    Object obj = objArr[0];
                    JSONObject jSONObject = (JSONObject) objArr[1];
                    Boolean bool = (Boolean) obj;
                    // Builds the text appended after the count in both log lines: each code point
                    // from the escape iterator goes through its own mapper, offset by two keys and
                    // by its position.
                    short suffixKey1 = (short) (SeedStore.getCachedInt() ^ 0xffffe8fa);
                    short suffixKey2 = (short) (SeedStore.getCachedInt() ^ 0xffff8054);
                    int[] suffixChars = new int["".length()];
                    JSONCharacterEscapes suffixEscapes = new JSONCharacterEscapes("");
                    int suffixLength = 0;
                    while (suffixEscapes.hasNext()) {
                        int codePoint = suffixEscapes.nextCodePoint();
                        EventLogger1 mapper = EventLogger1.forIndex(codePoint);
                        suffixChars[suffixLength] = mapper.mapChar(mapper.keyOffset(codePoint) - (suffixKey1 + suffixLength) - suffixKey2);
                        suffixLength++;
                    }
                    String suffixText = new String(suffixChars, 0, suffixLength);
                    // A null response skips the verbose log and all listener calls, but the
                    // dispatchLog after this block still runs.
                    if (jSONObject != null) {
                        String prefixText = (String) FavPickManager.dispatchStatic(504938);
                        String prefixText2 = HelpSectionsLoadListener.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x52b6), (short) (SeedGenerator.getSeedInt() ^ 0x3e00));
                        BLog.logVerbose(prefixText, new StringBuilder(prefixText2).append(this.publications.size()).append(suffixText).toString());
                        // Listeners are the outer loop, so each listener receives every
                        // publication before the next listener is called; for example, 2 listeners
                        // and 3 publications give 6 onBookmarkAdded calls.
                        for (FavPickManager.BookMarkListener bookMarkListener : this.manager.bookMarkListeners) {
                            for (Publication publication : (List<Publication>) this.publications) {
                                bookMarkListener.onBookmarkAdded(publication);
                            }
                        }
                    }
                    // This second log runs whenever the handled case is taken, including for a
                    // null response.
                    String prefixText3 = (String) FavPickManager.dispatchStatic(504938);
                    short prefixKey = (short) (MersenneTwister.nextInt() ^ 0xffffbf47);
                    int[] prefixChars = new int["".length()];
                    JSONCharacterEscapes prefixEscapes = new JSONCharacterEscapes("");
                    int prefixLength = 0;
                    while (prefixEscapes.hasNext()) {
                        int codePoint = prefixEscapes.nextCodePoint();
                        EventLogger1 mapper = EventLogger1.forIndex(codePoint);
                        int offset = mapper.keyOffset(codePoint);
                        short[] keys = KeyTable.keys;
                        // The prefix character is computed from the shared KeyTable entry chosen
                        // by position modulo its length, combined with the key and the mapper
                        // offset.
                        prefixChars[prefixLength] = mapper.mapChar((keys[prefixLength % keys.length] ^ prefixKey + prefixKey + prefixLength) + offset);
                        prefixLength++;
                    }
                    String prefixText4 = new String(prefixChars, 0, prefixLength);
                    BLog.dispatchLog(444823, prefixText3, new StringBuilder(prefixText4).append(this.publications.size()).append(suffixText).toString(), new Object[0]);
                    return null;
                default:
                    i2 = 0;
                    break;
            }
        }
        return null;
    }


    @Override
    public Object dispatch(int i, Object... objArr) {
        // Passes the selector and arguments straight to the handler.
        return notifyBookmarkListeners(i, objArr);
    }

    @Override
    public void onSuccess(Object obj, JSONObject jSONObject) {
        // Passes the result value and response in the order the handler reads them, as objArr[0]
        // and objArr[1].
        notifyBookmarkListeners(480748, obj, jSONObject);
    }
}
