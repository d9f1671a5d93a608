/*
 * Keeps a bookmarks fragment's list in step with bookmark events. Each callback hands its argument
 * with a fixed id to one private switch, which reads and changes the fragment's adapter, its
 * publication lists and pending keys, its empty view and its list view. The case that runs is
 * chosen by the id's remainder modulo a value mixed from KeyProvider.key(), so the public dispatch
 * method can reach the same cases. After changing the list, the removal and addition cases call a
 * static fragment dispatch with the fragment.
 */
package app.live.support;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.Objects;
import android.view.View;

/**
 * Bookmark change listener: adds and removes publications from the list on bookmark changes.
 */
public class BookmarkListListener implements FavPickManager.BookMarkListener {

    /**
     * Fragment whose list, adapter and views every case reads and changes; it is fixed at
     * construction.
     */
    public final BookMarksFragment fragment;

    public BookmarkListListener(BookMarksFragment bookMarksFragment) {
        this.fragment = bookMarksFragment;
    }

    @Override
    public void onBookmarkRemoved(Publication publication) {
        dispatchUpdate(373726, publication);
    }

    @Override
    public void onBookmarkAdded(Publication publication) {
        dispatchUpdate(355176, publication);
    }

    @Override
    public void onBookmarkError(BarclaysLiveRequestError error) {
        dispatchUpdate(114666, error);
    }

    @Override
    public void onBookmarksChanged(boolean changed) {
        dispatchUpdate(180826, changed);
    }

    /**
     * Forwards the caller's argument array unchanged, so the caller must supply arguments in the
     * order the chosen case reads them.
     */
    public Object dispatch(int id, Object... args) {
        return dispatchUpdate(id, args);
    }

    private Object dispatchUpdate(int id, Object... args) {
        // The modulus is a runtime value from KeyProvider.key() XORed with a constant, so the case
        // labels are remainders; an id whose remainder matches no label returns null and changes
        // nothing.
        switch (id % (0x83c49a4c ^ KeyProvider.key())) {
            case 457:
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                String errorText = error.toString();
                // Logs the error's text with a message built by StringDecoder from two key-derived
                // shorts; the fragment's list is not touched for an error.
                BLog.dispatchLog(492906, StringDecoder.decode("", (short) (KeyOffsetProvider.key() ^ 0x5dfc),
                        (short) (KeyOffsetProvider.key() ^ 0x40b1)),
                        errorText, new Object[0]);

                return null;

            case 1044:
                Publication removed = (Publication) args[0];
                // Nothing happens when the fragment has no bookmark list. The adapter update also
                // needs the fragment attached and a non-null publication, but the static dispatch
                // still runs when only those checks fail.
                if (this.fragment.bookmarkList != null) {
                    if (this.fragment.isAdded() && !this.fragment.isDetached() && this.fragment.adapter != null && removed != null) {
                        this.fragment.adapter.removePublication(removed);
                        // Once the adapter holds no items the empty view is shown and the action
                        // bar refreshed; a count above zero leaves both as they are.
                        if (this.fragment.adapter.getCount() <= 0) {
                            this.fragment.emptyView.setVisibility(View.VISIBLE);
                            this.fragment.refreshActionBar();
                        }
                    }
                    BookMarksFragment.dispatchStatic(48099, this.fragment);
                }

                return null;

            case 527:
                Publication added = (Publication) args[0];
                // Add publication to the beginning of the list (without duplicates)
                if (this.fragment.bookmarkList != null && this.fragment.isAdded() && !this.fragment.isDetached() && this.fragment.adapter != null && added != null) {
                    // An empty source list needs no duplicate check: the publication is appended,
                    // and added to the filtered list only if that list does not already contain
                    // it.
                    if (this.fragment.adapter.publications.isEmpty() || added == null) {
                        // List is empty, add directly
                        this.fragment.adapter.publications.add(added);
                        if (!this.fragment.adapter.filteredPublications.contains(added)) {
                            this.fragment.adapter.filteredPublications.add(added);
                        }
                    } else {
                        // Check for duplicates before adding
                        boolean found = false;
                        // A publication with id -1 matches an existing entry by equal reference,
                        // null-safe through Objects.equals; any other id matches by equal id. For
                        // example, adding id 42 when 42 is already present sets found and stops
                        // the scan.
                        for (Publication existingPub : this.fragment.adapter.publications) {
                            if (added.id == -1L) {
                                // No id: compare by reference
                                if (Objects.equals(added.reference, existingPub.reference)) {
                                    found = true;
                                    break;
                                }
                            } else {
                                // Compare by id
                                if (added.id == existingPub.id) {
                                    found = true;
                                    break;
                                }
                            }
                        }

                        if (!found) {
                            // Add to the beginning of the list
                            this.fragment.adapter.publications.add(0, added);
                            if (!this.fragment.adapter.filteredPublications.contains(added)) {
                                // Add to filtered list if not already present
                                this.fragment.adapter.filteredPublications.add(0, added);
                            }
                            // Utils.dispatch derives a string key from the publication, which
                            // joins the adapter's pending keys.
                            String newKey = (String) Utils.dispatch(102194, added);
                            this.fragment.adapter.pendingKeys.add(newKey);
                        }
                    }
                    // Add the publication's key to the pending keys
                    if (added != null) {

                        // Adds a key for the publication on every path through this case,
                        // including when a duplicate was found.
                        String pendingKey = (String) Utils.dispatch(102194, added);
                        this.fragment.adapter.pendingKeys.add(pendingKey);
                    }
                    // Notify adapter of changes
                    this.fragment.adapter.notifyDataSetChanged();

                    BookMarksFragment.dispatchStatic(48099, this.fragment);
                }

                return null;

            case 496:
                // The flag is read but does not affect what follows; the refresh runs whenever the
                // fragment is attached and has an adapter.
                boolean changed = (boolean) args[0];
                // Refresh bookmarks list
                if (this.fragment.isAdded() && !this.fragment.isDetached() && this.fragment.adapter != null) {
                    // Refreshes the list view's drawable state before the adapter notification
                    // redraws its rows.
                    this.fragment.listView.refreshDrawableState();

                    // Notify adapter to update UI
                    this.fragment.adapter.notifyDataSetChanged();
                }

                return null;

            default:
                return null;
        }
    }
}
