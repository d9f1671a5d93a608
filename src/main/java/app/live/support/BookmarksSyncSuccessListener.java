/*
 * Success callback for a bookmarks sync. It finishes the sync on its fragment and clears the
 * fragment's stored sync task.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;
import com.cyterex.barclayslive.sdk.SuccessListener;

import org.json.JSONObject;

public class BookmarksSyncSuccessListener implements SuccessListener {

    public final BookMarksFragment fragment;

    public BookmarksSyncSuccessListener(final BookMarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object ignore, final JSONObject jsonObject) {
        // Both steps run only while the fragment is added and not detached; otherwise nothing
        // happens and syncTask is left as is.
        if (fragment.isAdded() && !fragment.isDetached()) {
            BookMarksFragment.onSyncCompleted(fragment);
            fragment.syncTask = null;
        }
    }
}
