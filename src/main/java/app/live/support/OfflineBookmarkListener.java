/*
 * Success listener for bookmark picks during offline preparation. For each publication it builds a
 * download spec carrying a tag string. Downloadable publications are queued in the service's
 * mToDownloadBookMarks map, and the rest are logged verbosely. After the loop it marks bookmarks
 * prepared and calls prepareComplete. A null pick set, null list or empty list instead ends the
 * download through finishDownload(false).
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.offline.OfflineUtils;
import com.cyterex.barclayslive.app.live.offline.PublicationDownloadSpec;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONObject;

public class OfflineBookmarkListener implements SuccessListener {
	public final OfflineService service;

	public OfflineBookmarkListener(OfflineService service) {
		this.service = service;
	}
	
	private Object handleBookmarkPicks(final int selector, final Object... args) {
		// Only remainder 5879 handles picks; the JSON message argument is never read.
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 5879: {
			BookMarkPicks bookMarkPicks = (BookMarkPicks) args[0];
			if (bookMarkPicks != null && bookMarkPicks.publications != null && !bookMarkPicks.publications.isEmpty()) {
				for (Publication pub : bookMarkPicks.publications) {
					short seed = (short) (SeedGenerator.getSeedInt() ^ 0x50cd);
					int[] codePoints = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int index = 0;
					while (cursor.hasNext()) {
						int charCode = cursor.nextChar();
						CodeTransform transform = CodeTransform.forIndex(charCode);
						int keyOffset = transform.keyOffset(charCode);
						short[] table = ShortLookup.table;
						// Since + binds tighter than ^, this is table value ^ (seed + seed +
						// index); e.g. table value 5, seed 1, index 0 gives 5 ^ 2 = 7 before
						// keyOffset is added.
						codePoints[index] = transform.mapChar((table[index % table.length] ^ seed + seed + index) + keyOffset);
						index++;
					}
					String downloadTag = new String(codePoints, 0, index);

					// The spec is built before pub is checked for null, so a null publication
					// still gets a spec; it falls to the else branch and is only logged.
					PublicationDownloadSpec spec = new PublicationDownloadSpec(pub, downloadTag);

					if (pub != null && pub.isDownloadable()) {
						// Key and type are set only when pub.path passes StringChecks.isSet;
						// otherwise the spec is queued without them.
						if (StringChecks.isSet(pub.path)) {
							spec.key = OfflineUtils.appendEncodedPath(
									pub.path,
									pub.pathSegment);
							spec.type = pub.type;
						}
						// The spec is both key and value, so a spec equal to one already queued
						// replaces that entry instead of adding a second.
						service.mToDownloadBookMarks.put(spec, spec);
					} else {
						BLog.logVerbose(
								OfflineService.TAG,
								TextTransform.transformText("", (short) (RandomGenerator.nextInt2() ^ 0x37cd)),
								pub);
					}
				}
				// The flag is set even when no publication was downloadable, because this branch
				// only requires a non-empty list.
				service.mBookMarksPrepared = true;
				service.prepareComplete();
			} else {
				service.finishDownload(false);
			}
			return null;
		}
		}
		return null;
	}

	@Override
	public Object dispatch(int selector, Object... params) {
		return handleBookmarkPicks(selector, params);
	}

	@Override
	public void onSuccess(Object bookMarkPicks, JSONObject message) {
		handleBookmarkPicks(228286, bookMarkPicks, message);
	}
}
