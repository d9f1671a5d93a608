/*
 * Handles a favourite click in the bookmark list by clearing the publication's source and passing
 * it, with the context and source code, to PublicationManager.dispatch.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.ui.ce.bookmark.BookMarkListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

@SuppressWarnings("WeakerAccess")
public class BookMarkFavClickHandler implements BookMarkListAdapter.OnBookMarkFavClickListener {

    public final BookMarksFragment fragment;

    public BookMarkFavClickHandler(BookMarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onBookMarkFavClick(Context context, Publication publication, String sourceCode) {
        // The source is cleared on the publication object itself, so the change stays on it after
        // dispatch, not only for this call.
        publication.setSource("");
        PublicationManager.dispatch(24058, context, publication, sourceCode, false, true);
    }

}
