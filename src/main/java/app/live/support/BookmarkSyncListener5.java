/*
 * Takes a bookmark-picks response and brings the local favourites up to date. Each publication in
 * the response whose key, taken from Utils.dispatchStatic, is absent from knownPublications is
 * logged and then sent to FavPickManager.updateFavourite. All of those updates share one
 * AtomicInteger and the batch size, which are handed to BookmarkSyncResponseListener4 and
 * BookmarkSyncErrorHandler2 together with the outer listener. When the response is null, has no
 * publications list, or nothing is missing, the outer listener gets onSuccess(null, null)
 * directly.
 */
package app.live.support;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class BookmarkSyncListener5 implements SuccessListener {
    public final BookmarkSyncManager syncManager;
    public final SuccessListener listener;
    /**
     * Only containsKey is called on this map here, so this listener reads it but does not add or
     * remove entries.
     */
    public final Map knownPublications;

    public BookmarkSyncListener5(BookmarkSyncManager syncManager, SuccessListener listener, Map knownPublications) {
        this.syncManager = syncManager;
        this.listener = listener;
        this.knownPublications = knownPublications;
    }

    private Object handle(int i, Object... objArr) {
        // The divisor is recomputed from MersenneTwister on each call, so the case an id reaches
        // is decided at run time; an id that matches no case returns null with no side effects.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                BookMarkPicks bookMarkPicks = (BookMarkPicks) objArr[0];
                // A null response or a null publications list counts as nothing to sync, and the
                // caller is still notified so its flow can continue.
                if (bookMarkPicks == null || bookMarkPicks.publications == null) {
                    this.listener.onSuccess(null, null);
                    break;
                }
                // Holds only the publications that must be pushed; its final size becomes the
                // batch total handed to every callback below.
                List linkedList = new ArrayList<>();
                // Collect the publications missing from the known map
                for (Publication publication : bookMarkPicks.publications) {
                    if (!this.knownPublications.containsKey((String) Utils.dispatchStatic(102194, publication))) {
                        linkedList.add(publication);
                        String tag = (String) BookmarkSyncManager.dispatchStatic(324598);
                        short seedInt = (short) (MersenneTwister.nextInt() ^ 0xfffff3d1);
                        short seedInt2 = (short) (MersenneTwister.nextInt() ^ 0xfffffaa4);
                        // The array is sized from the source string's length, which bounds how
                        // many code points the loop can write; i2 ends as the count actually
                        // written.
                        int[] array = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int i2 = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int value = codec.toValue(codePoint);
                            short[] sArr = ShortLookup.table;
                            array[i2] = codec.fromValue((sArr[i2 % sArr.length] ^ seedInt + seedInt + i2 * seedInt2) + value);
                            i2++;
                        }
                        // Logs the built prefix followed by the publication's title under the
                        // manager's tag.
                        BLog.dispatchLog(444823, tag, new StringBuilder(new String(array, 0, i2)).append(publication.getTitle()).toString(), new Object[0]);
                    }
                }
                // Updates are sent only when something is missing, and the break skips the
                // fallback onSuccess below, so completion is left to the per-item callbacks.
                if (!linkedList.isEmpty()) {
                    BookmarkSyncManager bookmarkSyncManager2 = this.syncManager;
                    SuccessListener successListener = this.listener;
                    // One counter instance and the batch size go to every success and error
                    // callback of this batch, so all of them see the same running count.
                    AtomicInteger atomicInteger = new AtomicInteger(0);
                    int size = linkedList.size();
                    Iterator it = linkedList.iterator();
                    while (it.hasNext()) {
                        Publication publication = (Publication) it.next();
                        ((FavPickManager) FavPickManager.dispatchStatic(120247)).updateFavourite(publication, new BookmarkSyncResponseListener4(bookmarkSyncManager2, atomicInteger, publication, size, successListener), new BookmarkSyncErrorHandler2(bookmarkSyncManager2, atomicInteger, size, successListener), true);
                    }
                    break;
                }
                String logTag = (String) BookmarkSyncManager.dispatchStatic(324598);
                short nextInt = (short) (RandomGenerator.nextInt2() ^ 0x2bff);
                short nextInt2 = (short) (RandomGenerator.nextInt2() ^ 0x152c);
                int[] array2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int i4 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] sArr2 = ShortLookup.table;
                    array2[i4] = codec.fromValue(value - (sArr2[i4 % sArr2.length] ^ i4 * nextInt2 + nextInt));
                    i4++;
                }
                // Nothing was missing: log under the same tag, then report success with no
                // payload.
                BLog.dispatchLog(444823, logTag, new String(array2, 0, i4), new Object[0]);
                this.listener.onSuccess(null, null);
                break;
            case 5879:
                // Re-dispatches the same response and JSON under another id, so this case ends in
                // whichever branch that id selects.
                dispatch(54100, (BookMarkPicks) objArr[0], (JSONObject) objArr[1]);
                break;
            default:
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void onSuccess(Object response, JSONObject responseParams) {
        // The raw response goes straight into handle, where case 1 casts it to BookMarkPicks.
        handle(342495, response, responseParams);
    }
}
