/*
 * Handles the reply to one clipping's publication lookup within a batch. The first publication in
 * the reply is parsed and added to the shared list; a missing publication is logged with the
 * clipping id, and a failure is logged with its exception. Whatever the outcome, the finally block
 * hands the manager, list, shared AtomicInteger and this listener's index back to FavPickManager.
 * onSuccess enters onPublicationFetched with an entry code taken modulo a DispatchSeed-derived
 * divisor.
 */
package app.live.support;

import support.ShiftDecoder;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CePublicationParser;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import support.CharDecoder;
public class PublicationFetchListener implements SuccessListener {

	public final FavPickManager manager;
	public final List list;
	public final Clipping clipping;
	public final AtomicInteger remaining;
	public final int index;

	public PublicationFetchListener(final FavPickManager manager1, final List lists, final Clipping clipping1, final AtomicInteger atomicInteger, final int i) {
		this.manager = manager1;
		this.list = lists;
		this.clipping = clipping1;
		this.remaining = atomicInteger;
		this.index = i;
	}

	@Override
	public void onSuccess(final Object result, final JSONObject response) {

		onPublicationFetched(5879, result, response);
	}

	private Object onPublicationFetched(int i, final Object... args) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 5879:
				final Object result = args[0];
				final JSONObject response = (JSONObject) args[1];
				final CeSubscriptionData data = (CeSubscriptionData) result;
				// The three message prefixes are decoded before the try, so a decoding failure is
				// not caught by the handler below and the finally block is not reached.
				final String foundMessage = ShiftDecoder.decode("", (short) (SeedStore.seed() ^ 0xffff9ca3), (short) (SeedStore.seed() ^ 0xfffff579));
				final String failureMessage = TextDecoder.decode("", (short) (SeedBank.seed() ^ 0xffffee64));
				final String missingMessage = CharDecoder.decode("", (short) (SeedState.seed() ^ 0x6102));
				try {
					// Each link in the chain is checked, so a null or empty reply takes the
					// missing branch instead of throwing.
					if (data != null && data.data != null && data.data.publications != null && !data.data.publications.isEmpty()) {
						// Only the first publication is parsed; any further entries in the reply
						// are ignored.
						Publication publication = (Publication) CePublicationParser.dispatch(126235, data.data.publications.get(0));
						// The publication joins the list before the log call, so a logging failure
						// still leaves it added.
						list.add(publication);
						BLog.dispatchLog(492906, (String) FavPickManager.dispatchStatic(504938),
								new StringBuilder(foundMessage).append(publication.getId()).toString(), new Object[0]);
					} else {
						BLog.dispatchLog(480897, (String) FavPickManager.dispatchStatic(504938),
								new StringBuilder(missingMessage).append(clipping.id).toString(), new Object[0]);
					}
				} catch (Exception e) {
					// Exceptions from parsing, adding or logging land here; the clipping id
					// identifies which lookup failed.
					BLog.dispatchLog(222412, FavPickManager.TAG, new StringBuilder(failureMessage).append(clipping.id).toString(), e, new Object[0]);
				} finally {
					// This runs on every path, including after an exception, so the completion
					// step for this reply's index is never skipped once the try is entered.
					FavPickManager.dispatchStatic(589086, manager, list, remaining, index);
				}
				return null;
			default:
				return null;
		}
	}

	@Override
	public Object invoke(int i, Object... args) {
		return onPublicationFetched(i, args);
	}
}
