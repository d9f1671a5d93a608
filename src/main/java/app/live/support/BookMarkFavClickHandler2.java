/*
 * Forwards a favourite-toggle click from the bookmark list to PublicationManager.
 * onBookMarkFavClick passes its context, publication and orgId into handleFavClick under a fixed
 * entry code, and handleFavClick picks its branch from that code modulo a divisor built from
 * DispatchSeed.seed().
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.ui.ce.bookmark.BookMarkListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class BookMarkFavClickHandler2 implements BookMarkListAdapter.OnBookMarkFavClickListener {

	public final BookMarksFragment fragment;

	public BookMarkFavClickHandler2(final BookMarksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBookMarkFavClick(final Context context, final Publication publication, final String orgId) {
		// If the code does not reduce to the handled case under that divisor, the click falls to
		// the default branch and does nothing.
		handleFavClick(552885, context, publication, orgId);
	}

	private Object handleFavClick(int i, final Object... args) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 5884:
				// The casts are positional, so args must arrive as context, publication, orgId;
				// the two trailing flags are always false then true, and the fragment field is not
				// read here.
				PublicationManager.dispatch(174337, (Context) args[0], (Publication) args[1], (String) args[2], false, true);
				return null;
			default:
				return null;
		}
	}

	@Override
	public Object invoke(int i, Object... args) {
		return handleFavClick(i, args);
	}
}
