/*
 * Receives a user's bookmarked picks, checks whether a given publication is among them and hands
 * the answer to PublicationManager together with the context and key captured at construction.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONObject;

public class BookmarkPicksListener implements SuccessListener {

    public final PublicationClickListener owner;
    public final Publication publication;
    public final Context context;
    public final String key;

    /**
     * Constructor
     *
     * @param owner         owner that created
     * @param publication   publication to look for
     * @param context       context
     * @param key           key
     */
    public BookmarkPicksListener(PublicationClickListener owner,
                                 Publication publication,
                                 Context context, String key) {
        this.owner = owner;
        this.publication = publication;
        this.context = context;
        this.key = key;
    }

    // Routes a keyed call to the matching handler.
    @Override
    public Object invoke(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchSeed.value())) {
            case 5879:
                onSuccess(args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(Object result, JSONObject json) {
        // Stays false when the picks or their list are null, the list is empty, or no entry
        // matches; a match breaks the loop, so the last value set is true.
        boolean isExisting = false;
        BookMarkPicks picks = (BookMarkPicks) result;
        if (picks != null && picks.publications != null) {
            for (Publication publication : picks.publications) {
                // without an id the publications are matched by code
                if (-1L == this.publication.id) {
                    isExisting = this.publication.code.equals(publication.code);
                } else {
                    // For example, a tracked id of 42 matches only an entry whose id is also 42,
                    // whatever their codes.
                    isExisting = this.publication.id == publication.id;
                }
                if (isExisting) {
                    break;
                }
            }
        }

        // The outcome is dispatched even when no picks came back, with false as the fifth argument
        // and the match result last.
        PublicationManager.dispatch(24058, context, publication, key, false, isExisting);
    }
}
