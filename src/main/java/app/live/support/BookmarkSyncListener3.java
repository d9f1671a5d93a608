/*
 * Reconciles a fetched bookmark list with a map of pending values keyed per publication. For each
 * publication whose pending value differs from the manager's current value, it logs the change and
 * asks the favourites manager to update that publication. Each update gets its own success and
 * error listener, and all of them share one AtomicInteger counter, the total count and the
 * delegate listener. When nothing differs, or the picks or their publication list is null, it
 * calls the delegate's onSuccess with two nulls instead. Both public callbacks forward to one
 * private dispatch, whose case is chosen by the selector modulo a value mixed from
 * MersenneTwister.nextInt().
 */
package app.live.support;

import support.SimpleDecoder;
import support.StringUnmasker;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/** Success listener that compares fetched bookmarks with pending values, pushes the changed ones,
 * and calls the delegate listener when there is nothing to push. */
public class BookmarkSyncListener3 implements SuccessListener {
    /**
     * Passed to BookmarkSyncManager.dispatchStatic to read each publication's current value, and
     * handed on to every per-publication listener.
     */
    public final BookmarkSyncManager bookmarkManager;
    /**
     * Called here only when there is nothing to push; otherwise it is handed to the
     * per-publication listeners.
     */
    public final SuccessListener listener;
    /**
     * Raw map whose values are cast to String on read; a publication with no entry gets a null
     * value and is skipped.
     */
    public final Map pendingValues;

    /**
     * In the handled case args[0] must be a Context. The result is Boolean true only when an
     * active network exists and reports itself connected, and false when there is no active
     * network. Every other case returns null.
     */
    public static Object dispatchStatic(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                {
                    // The system service name is produced at runtime by StringUnmasker.unmask from
                    // seed-derived keys.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) args[0])
                            .getSystemService(StringUnmasker.unmask("", (short) (RandomGenerator.nextSeed() ^ 0xfffff45e),
                            (short) (RandomGenerator.nextSeed() ^ 0xffffcffa)))).getActiveNetworkInfo();
                    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
                }
            default:
                return null;
        }
    }

    public BookmarkSyncListener3(BookmarkSyncManager bookmarkManager, SuccessListener listener,
                         Map pendingValues) {
        this.bookmarkManager = bookmarkManager;
        this.listener = listener;
        this.pendingValues = pendingValues;
    }

    /**
     * Always returns null. The selector is reduced modulo a value that changes with
     * MersenneTwister.nextInt(), so the case taken depends on that value as well as on the
     * selector.
     */
    private Object dispatchBookmarkSync(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 1:
			{
				BookMarkPicks picks = (BookMarkPicks) args[0];
				// A null picks object or a null publication list skips the comparison and goes
				// straight to the delegate's onSuccess(null, null) below.
				if (picks != null && picks.publications != null) {
					// changed keeps the publications in list order, and changedValues keeps their
					// pending values so the push loop can look them up by key.
					List changed = new ArrayList<>();
					Map changedValues = new HashMap<>();
					for (Publication publication : picks.publications) {
						String id = (String) Utils.dispatchStatic(102194, publication);
						String pendingValue = (String) pendingValues.get(id);
						if (pendingValue != null) {
							// The comparison uses equals, so a null current value counts as
							// changed whenever a pending value exists.
							String currentValue = (String) BookmarkSyncManager.dispatchStatic(102195, bookmarkManager, id);
							if (!pendingValue.equals(currentValue)) {
								changed.add(publication);
								changedValues.put(id, pendingValue);
								String tag = BookmarkSyncManager.TAG;
								// Builds a log line from a decoded prefix, the publication name, a
								// decoded separator, the current value, more decoded text and the
								// pending value.
								short prefixKey = (short) (RandomGenerator.nextSeed() ^ 0xffffd4f7);
								int[] prefixChars = new int["".length()];
								CharCursor prefixCursor = new CharCursor("");
								int prefixLength = 0;
								// decodes the message prefix
								while (prefixCursor.hasNext()) {
									int codePoint = prefixCursor.posNext();
									TextCodec codec = TextCodec.forCodePoint(codePoint);
									int value = codec.decode(codePoint);
									short[] offsets = ShiftTable.OFFSETS;
									// Operator precedence makes this offsets[i] ^ (prefixKey + i),
									// because + binds tighter than ^, so each position gets its
									// own shift.
									prefixChars[prefixLength] = codec.encode(value - (offsets[prefixLength % offsets.length] ^ prefixKey + prefixLength));
									prefixLength++;
								}
								String prefix = new String(prefixChars, 0, prefixLength);
								StringBuilder builder = new StringBuilder(prefix).append(publication.getName());
								short separatorKey = (short) (SeedCache.currentSeed() ^ 0xffffc19d);
								int[] separatorChars = new int["".length()];
								CharCursor separatorCursor = new CharCursor("");
								int separatorLength = 0;
								// decodes the separator text
								while (separatorCursor.hasNext()) {
									int codePoint = separatorCursor.posNext();
									TextCodec codec = TextCodec.forCodePoint(codePoint);
									// Adds twice the key plus the position to each decoded code
									// point.
									separatorChars[separatorLength] = codec.encode(separatorKey + separatorKey + separatorLength + codec.decode(codePoint));
									separatorLength++;
								}
								BLog.dispatchLog(444823, tag,
										builder.append(new String(separatorChars, 0, separatorLength)).append(currentValue)
										.append(SimpleDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0x375e))).append(pendingValue)
										.toString(), new Object[0]);
							}
						}
					}
					// A non-empty list means the delegate is not called here; it is passed into
					// each listener pair, together with the shared counter and the list size.
					if (!changed.isEmpty()) {
						BookmarkSyncManager manager = bookmarkManager;
						SuccessListener callback = listener;
						// The counter starts at zero, and size is fixed before any update starts,
						// so every listener pair compares against the same total.
						AtomicInteger completed = new AtomicInteger(0);
						int size = changed.size();
						for (Publication publication : (List<Publication>) changed) {
							// The key is computed again from the publication to find the value
							// stored for it in the first loop.
							String value = (String) changedValues.get((String) Utils.dispatchStatic(102194, publication));
							((FavPickManager) FavPickManager.dispatchStatic(120247))
									.updateFavourite(publication, new BookmarkSyncListener7(manager, publication, value, completed, size, callback),
									new BookmarkSyncErrorListener3(manager, completed, size, callback), true);
						}
						// Leaves the switch, so the no-change log and the delegate call below are
						// skipped.
						break;
					}
					// Reached when no publication differed: logs a decoded message under the
					// manager's tag, then notifies the delegate with nulls.
					String tag = (String) BookmarkSyncManager.dispatchStatic(324598);
					short firstKey = (short) (SeedGenerator.getSeedInt() ^ 0x7f8f);
					short secondKey = (short) (SeedGenerator.getSeedInt() ^ 0xad7);
					int[] chars = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					// decodes the log message
					while (cursor.hasNext()) {
						int codePoint = cursor.posNext();
						TextCodec codec = TextCodec.forCodePoint(codePoint);
						// Each code point becomes firstKey plus its position plus its decoded
						// value, minus secondKey.
						chars[length] = codec.encode(firstKey + length + codec.decode(codePoint) - secondKey);
						length++;
					}
					BLog.dispatchLog(444823, tag, new String(chars, 0, length), new Object[0]);
					listener.onSuccess(null, null);
					break;
				}
				listener.onSuccess(null, null);
				break;
			}
		// Casts the result to BookMarkPicks and re-enters through the public dispatch; a result of
		// another type throws ClassCastException.
		case 5879:
			{
				Object result = args[0];
				JSONObject json = (JSONObject) args[1];
				dispatch(414760, (BookMarkPicks) result, json);
				break;
			}
		default:
			return null;
		}
		return null;
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return this.dispatchBookmarkSync(selector, args);
	}

	/**
	 * Hands both the result and the JSON to the private dispatch.
	 */
	@Override
	public void onSuccess(Object result, JSONObject json) {
		this.dispatchBookmarkSync(35934, result, json);
	}
}
