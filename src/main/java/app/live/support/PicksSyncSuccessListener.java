/*
 * Handles a successful fav-picks sync. Each pick in the response array is compared with
 * currentJson, and those that differ are appended to the shared changedItems array. When the array
 * has at least one entry, remotePicks is also written under the bookmarks key, every registered
 * BookMarkListener is told the publication was added, and true goes to the wrapped listener; an
 * empty array reports false. The JSON field names are rebuilt character by character from decoding
 * tables.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONArray;
import org.json.JSONObject;

public class PicksSyncSuccessListener implements SuccessListener {

	public final FavPickManager manager;
	public final JSONObject currentJson;
	public final JSONArray changedItems;
	public final JSONObject remotePicks;
	public final Publication publication;
	public final SuccessListener listener;

	public PicksSyncSuccessListener(final FavPickManager manager0, final JSONObject json, final JSONArray array, final JSONObject json0, final Publication publication, final SuccessListener listener) {
		this.manager = manager0;
		this.currentJson = json;
		this.changedItems = array;
		this.remotePicks = json0;
		this.publication = publication;
		this.listener = listener;
	}

	private Object onPicksSynced(int i, final Object... args) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 5879:
				final Object result = args[0];
				final JSONObject object = (JSONObject) args[1];
				// The result is cast, but the comparison below uses only the JSON response.
				final BookMarkPicks picks = (BookMarkPicks) result;
				short arrayNameShift = (short) (SeedPool.seed() ^ 0xe25);
				int[] arrayNameChars = new int["".length()];
				CodePointReader arrayNameReader = new CodePointReader("");
				int arrayNameLength = 0;
				// Because + binds tighter than ^, each key from DecodeKeys.table, cycling by
				// position, is XORed with arrayNameShift plus the position, and the result is
				// subtracted from the code point's code.
				while (arrayNameReader.hasNext()) {
					int codePoint = arrayNameReader.next();
					GlyphCodec codec = GlyphCodec.of(codePoint);
					int code = codec.toCode(codePoint);
					short[] keys = DecodeKeys.table;
					arrayNameChars[arrayNameLength] = codec.fromCode(code - (keys[arrayNameLength % keys.length] ^ arrayNameShift + arrayNameLength));
					arrayNameLength++;
				}
				final JSONArray picksArray = object.optJSONArray(new String(arrayNameChars, 0, arrayNameLength));
				// The response must carry this field as an array, since optJSONArray gives null
				// otherwise and length() is called on it directly.
				if (picksArray.length() >= 1) {
					// items that differ from the current JSON are collected as changed
					for (int itr = 0; itr < picksArray.length(); itr++) {
						// The numeric field name is rebuilt on every iteration by adding twice
						// longNameShift plus the position to each code.
						short longNameShift = (short) (RandomGenerator2.initSeedInt() ^ 0xffffbf9d);
						int[] longNameChars = new int["".length()];
						CodePointReader longNameReader = new CodePointReader("");
						int longNameLength = 0;
						while (longNameReader.hasNext()) {
							int codePoint = longNameReader.next();
							GlyphCodec codec = GlyphCodec.of(codePoint);
							longNameChars[longNameLength] = codec.fromCode(longNameShift + longNameShift + longNameLength + codec.toCode(codePoint));
							longNameLength++;
						}
						String longName = new String(longNameChars, 0, longNameLength);

						// A value of -1 in currentJson switches to text comparison. optLong gives
						// 0 for a missing field, so a missing field takes the numeric branch.
						if (-1L == this.currentJson.optLong(longName)) {

							String textName = FieldDecoder.decode("", (short) (SeedBank.seed() ^ 0xffffa677));
							if (!picksArray.optJSONObject(itr).optString(textName).equals(this.currentJson.optString(textName))) {
								this.changedItems.put(picksArray.optJSONObject(itr));
							}

						} else {
							// Example: a current value of 5 and an item value of 7 differ, so the
							// item is appended; equal values leave it out.
							if (picksArray.optJSONObject(itr).optLong(longName) != this.currentJson.optLong(longName)) {
								this.changedItems.put(picksArray.optJSONObject(itr));
							}
						}
					}
					// The asynchronous write stores remotePicks, not the filtered changedItems, so
					// the saved data is the whole remote set.
					this.manager.dataProvider.writeJsonAsync(DataFileProvider.BookMarks.KEY, this.remotePicks);
					for (FavPickManager.BookMarkListener bookMarkListener : this.manager.bookMarkListeners) {
						bookMarkListener.onBookmarkAdded(this.publication);
					}
					// true means the response carried picks, whether or not any were judged
					// changed.
					this.listener.onSuccess(true, object);
				} else {
					this.listener.onSuccess(false, object);
				}
				return null;
			default:
				return null;
		}
	}

	@Override
	public Object invoke(int i, Object... args) {
		return onPicksSynced(i, args);
	}

	@Override
	public void onSuccess(final Object result, final JSONObject object) {
		onPicksSynced(228286, result, object);
	}
}
