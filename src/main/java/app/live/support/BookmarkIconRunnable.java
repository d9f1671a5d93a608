/*
 * Applies a bookmark state to a cover view. run() passes a fixed code to dispatch, which takes it
 * modulo a value mixed from MersenneTwister and acts only when the remainder equals the case
 * label. Any other remainder returns null and changes nothing.
 */
package app.live.support;

import com.cyterex.live.R;

public class BookmarkIconRunnable implements Runnable {
    public final CoverImageResponse view;
    public final boolean filled;

    public BookmarkIconRunnable(CoverImageResponse view, boolean filled) {
        this.view = view;
        this.filled = filled;
    }

    private Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                // The holder flag is set before the icon, so the holder state and the drawable
                // agree after this runs.
                view.holder.isFavourite = filled;
                if (filled) {
                    view.view.setImageResource(R.drawable.ic_bookmarks_blue_filled);
                } else {
                    view.view.setImageResource(R.drawable.ic_bookmarks_blue);
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatchCall(int op, Object... args) {
        return dispatch(op, args);
    }

    @Override public void run() {
        dispatch(437524);
    }
}
