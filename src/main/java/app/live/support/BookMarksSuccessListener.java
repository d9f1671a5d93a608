/*
 * Applies a bookmark result to the BookMarksFragment's list. It hides the loading indicator and
 * clears the adapter, then records each publication's key as pending. It then merges publications
 * that are not yet listed into both the full and filtered lists and reapplies the current
 * selection. If the fragment is not added or is detached, it only hides the loading indicator.
 * onSuccess and dispatch share one private handler whose case comes from a remainder.
 */
package app.live.support;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;
import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.app.live.ui.ce.bookmark.BookMarkListAdapter;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class BookMarksSuccessListener implements SuccessListener {

    public final BookMarksFragment fragment;


    public BookMarksSuccessListener(BookMarksFragment bookMarksFragment) {
        this.fragment = bookMarksFragment;
    }


    private Object handleBookMarks(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                // Avoids touching the views of a fragment that is not on screen, but still hides
                // loading so the indicator does not stay visible.
                if (!this.fragment.isAdded() || this.fragment.isDetached()) {
                    this.fragment.hideLoading();
                    return null;
                }
                this.fragment.hideLoading();
                // The adapter may be null, so every adapter access below is guarded.
                if (null != this.fragment.adapter) {
                    this.fragment.adapter.clearPublications();
                }
                // A null result or an empty publication list skips the merge and the selection
                // refresh, but still reaches the static call at the end.
                if (!(objArr[0] == null || ((BookMarkPicks) objArr[0]).publications.isEmpty())) {
                    if (null != this.fragment.adapter) {

                        BookMarkListAdapter adapter = this.fragment.adapter;
                        BookMarkPicks picks = (BookMarkPicks) objArr[0];


                        List<Publication> newLst = picks.publications;
                        // pendingKeys is rebuilt from scratch so keys from an earlier result do
                        // not linger; each key comes from Utils.dispatch applied to the
                        // publication.
                        adapter.pendingKeys.clear();
                        if (newLst != null) {
                            for (Publication publ : newLst) {
                                String briefId = (String) Utils.dispatch(102194, publ);
                                adapter.pendingKeys.add(briefId);
                            }
                        }
                        // Sets offline mode before the merge; the offlineMode check after the
                        // merge decides whether to notify again.
                        adapter.offlineMode = true;
                        adapter.notifyDataSetChanged();


                        adapter = this.fragment.adapter;
                        picks = (BookMarkPicks) objArr[0];

                        List<Publication> bookMarks = picks.publications;

                        if (bookMarks != null && !bookMarks.isEmpty()) {
                            Iterator<Publication> bookMarkIterator = bookMarks.iterator();
                            while (bookMarkIterator.hasNext()) {
                                Publication publication = bookMarkIterator.next();
                                Iterator<Publication> it = adapter.publications.iterator();
                                boolean alreadyListed = false;
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    Publication listed = it.next();
                                    // A publication with id -1 is matched by documentId, and any
                                    // other by id. For example, id 42 matches a listed id 42, and
                                    // id -1 with documentId "a" matches a listed item with
                                    // documentId "a". The scan continues after a match.
                                    if ((-1 == publication.id && Objects.equals(publication.documentId, listed.documentId)) || (-1 != publication.id && publication.id == listed.id)) {
                                        alreadyListed = true;
                                    }
                                }
                                // Only unmatched publications are appended, and to both lists, so
                                // the filtered view stays in step with the full one.
                                if (!alreadyListed) {
                                    adapter.publications.add(publication);
                                    adapter.filteredPublications.add(publication);
                                }
                            }

                            if (adapter.offlineMode) {
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                    // Reapplies the fragment's stored selection to the rebuilt list.
                    this.fragment.refreshSelection(this.fragment.selection);
                }

                BookMarksFragment.invokeStatic(48099, this.fragment);
                return null;
            case 5879:
                Object obj = objArr[0];
                JSONObject jSONObject = (JSONObject) objArr[1];
                // Forwards the pair through dispatch with a different code, then falls through to
                // default and returns null.
                dispatch(468859, (BookMarkPicks) obj, jSONObject);
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int caseCode, Object... args) {
        return handleBookMarks(caseCode, args);
    }

    @Override
    public void onSuccess(Object obj, JSONObject jSONObject) {
        // The data is expected to be a BookMarkPicks in objArr[0]; the JSON goes in objArr[1] and
        // is not read by case 1.
        handleBookMarks(426649, obj, jSONObject);
    }
}
