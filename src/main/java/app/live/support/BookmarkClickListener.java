package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.ce.bookmark.BookMarkListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

/**
 * Click listener for bookmark item in BookMarkListAdapter.
 */
public class BookmarkClickListener implements View.OnClickListener {
    public final BookMarkListAdapter adapter;
    public final Publication publication;

    public BookmarkClickListener(BookMarkListAdapter adapter, Publication publication) {
        this.adapter = adapter;
        this.publication = publication;
    }

    private Object handle(int method, Object... args) {
        switch (method % (0x83c49a4c ^ SeedSource.value())) {

            case 3390:
                {
                    final View v = (View) args[0];
                    if (adapter.firstClickListener != null) {
                        adapter.firstClickListener.onBookMarkFavClick(adapter.fragment.getContext(), publication, adapter.label);
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return handle(method, args);
    }

    @Override
    public void onClick(View v) {
        handle(225797, v);
    }
}
