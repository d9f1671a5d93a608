/*
 * Handles a bookmark sync response. When response headers are present, they go with the success
 * listener to BookmarkSyncManager; otherwise a generic error is reported. Both onSuccess overloads
 * feed handleSync, which picks a branch from the entry code modulo a divisor derived from
 * DispatchSeed.seed(), and the Object overload's branch re-enters the Map overload. Any exception
 * on either path is logged with its cause and turned into a GENERIC BarclaysLiveRequestError for
 * the error listener. A static helper also builds prefix tables for search patterns.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.Map;

import org.json.JSONObject;
import support.SeedMixer;

public class BookmarkSyncListener6 implements SuccessListener {

	public final BookmarkSyncCancellable cancellable;
	public final BookmarkSyncManager manager;
	public final ErrorListener errorListener;
	public final SuccessListener successListener;

	public BookmarkSyncListener6(final BookmarkSyncCancellable bookmarkSyncCancellable0, final BookmarkSyncManager manager, final ErrorListener errorListener1, final SuccessListener successListener1) {
		this.cancellable = bookmarkSyncCancellable0;
		this.manager = manager;
		this.errorListener = errorListener1;
		this.successListener = successListener1;
	}

	public void onSuccess(final Map<String, String> headers, final JSONObject response) {

		handleSync(66122, headers, response);

	}

	private Object handleSync(int i, final Object... args) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 1: {
				final Map headers = (Map) args[0];
				final JSONObject response = (JSONObject) args[1];
				Exception failure;
				syncFailed: {
					String tag;
					try {
						if (headers != null) {
							// Headers present counts as success: BookmarkSyncManager receives the
							// manager held by the cancellable, not this.manager, together with the
							// headers and the success listener. The plain break then leaves the
							// whole switch, skipping both error reports.
							BookmarkSyncManager.dispatchStatic(486894, this.cancellable.manager, headers, this.successListener);
							break;
						}
						// With no headers, a tag is fetched for the info log below; if that fetch
						// throws, the catch reports the exception instead.
						tag = (String) BookmarkSyncManager.dispatchStatic(324598);
					} catch (Exception e) {
						failure = e;
						break syncFailed;
					}
					final String message = DualKeyDecoder.decode("", (short) (SeedStore.seed() ^ 0xffffd0d7), (short) (SeedStore.seed() ^ 0xffffb642));
					ErrorListener listener;
					BarclaysLiveRequestError.Type type;
					try {
						BLog.logInfo(tag, message);
						listener = this.errorListener;
						type = BarclaysLiveRequestError.Type.GENERIC;
					} catch (Exception e) {
						failure = e;
						break syncFailed;
					}
					final String errorMessage = PairDecoder.decode("", (short) (SeedMixer.seed() ^ 0x7c82), (short) (SeedMixer.seed() ^ 0x52ce));
					try {
						// A response without headers reaches the error listener as a GENERIC error
						// with no cause attached.
						listener.onError(new BarclaysLiveRequestError(type, errorMessage));
						break;
					} catch (Exception e) {
						failure = e;
					}
				}
				// This line is reached only through break syncFailed, so failure is always set;
				// the error listener gets a second GENERIC error carrying the exception as its
				// cause.
				BLog.logDebugWithCause(BookmarkSyncManager.TAG, MessageDecoder.decode("", (short) (SeedBank.seed() ^ 0xffffcdae)), failure);
				this.errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.GENERIC,
						ErrorTextDecoder.decode("", (short) (SeedSource.seed() ^ 0xffff85c6)), failure));
				break;
			}
			case 5879: {
				final Object result = args[0];
				final JSONObject response = (JSONObject) args[1];
				// The cast to Map makes this call resolve to the Map overload, which dispatches
				// back into handleSync with its own entry code.
				onSuccess((Map) result, response);
				break;
			}
			default:
				return null;
		}
		return null;
	}

	@Override
	public Object invoke(int i, Object... args) {
		return handleSync(i, args);
	}

	@Override
	public void onSuccess(final Object result, final JSONObject response) {
		handleSync(204242, result, response);
	}

	// Per pattern, how far each position continues the match with the pattern's start; a mismatch resets to zero
	public static int[][] buildPrefixTables(SearchPattern[] patterns) {
		int[][] n = new int[patterns.length][];
		// The step (i|1)+(i&1) equals i+1 for both even and odd i, so every pattern gets a row; an
		// empty patterns array yields an empty result.
		for (int i = 0; i < patterns.length; i=(i|1)+(i&1)) {
			n[i] = new int[patterns[i].data.length];
			int j = 0;
			// Because z starts at 1, position 0 of each row stays zero; a pattern with one element
			// gets a single zero and an empty pattern gets an empty row.
			for (int z = 1; z < patterns[i].data.length; z=(z|1)+(z&1)) {
				// Example: data a,b,a,a gives the row 0,0,1,0. At z=2 the a matches data[0], so j
				// becomes 1; at z=3 the a differs from data[1], so j drops to 0.
				if (patterns[i].data[z] == patterns[i].data[j]) {
					j= j + 1;
				} else {
					j=0;
				}
				n[i][z] = j;
			}
		}
		return n;
	}
}
