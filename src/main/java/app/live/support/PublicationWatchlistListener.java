/*
 * Decides whether a publication appears in a bookmark list returned by a request. It then reports
 * that result to PublicationManager.dispatch, along with the stored context, publication and key.
 * onSuccess forwards the response to handleWatchlistResult through a fixed number. The JSON result
 * is passed along but not read.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.Iterator;

import org.json.JSONObject;

public class PublicationWatchlistListener implements SuccessListener {

    /**
     * Stored with the other fields but not read by the code here.
     */
    public final PublicationFavPickListener owner;
    public final Publication publication;
    public final Context context;
    public final String key;

    public PublicationWatchlistListener(PublicationFavPickListener owner,
                                        Publication publication,
                                        Context context,
                                        String key) {
        this.owner = owner;
        this.publication = publication;
        this.context = context;
        this.key = key;
    }

    @Override
    public void onSuccess(Object response, JSONObject result) {
        handleWatchlistResult(47956, response, result);
    }

    // Dispatcher (internal call interface)
    private Object handleWatchlistResult(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MethodKey.value())) {
            case 5879: {
                Object response = args[0];
                // The response must be a BookMarkPicks or null. Any other type throws a
                // ClassCastException.
                BookMarkPicks pub = (BookMarkPicks) response;
                boolean isFav = false;
                // A null response or a null list leaves isFav false.
                if (pub != null && pub.publications != null) {
                    Iterator<Publication> it = pub.publications.iterator();
                    while (it.hasNext()) {
                        Publication bookMarkPublication = it.next();
                        long publicationId = publication.id;
                        isFav = true;
                        // An id of -1 means matching is done by referenceId with equals, which
                        // fails on a null referenceId; any other id is compared numerically. isFav
                        // is set true first and reset on a mismatch, so breaking on a match keeps
                        // it true. For example, id 5 in [3, 5, 7] stops at 5 with true, while [3,
                        // 7] ends false.
                        if (-1 == publicationId ? !publication.referenceId.equals(bookMarkPublication.referenceId)
                                : publication.id != bookMarkPublication.id) {
                            isFav = false;
                        } else {
                            break;
                        }
                    }
                }
                // The false argument is fixed here, while isFav carries the result of the search.
                PublicationManager.dispatch(24058, context, publication, key, false, isFav);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return handleWatchlistResult(method, args);
    }
}
