/*
 * Handles a tap on a publication in the subscription list by asking FavPickManager for the current
 * favourites. The PublicationWatchlistListener passed with that request carries this listener, the
 * publication, the context and the short code, so the follow-up work runs in its callback when the
 * favourites arrive.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class PublicationFavPickListener implements CePublicationSubListAdapter.OnPublicationClickListener {
    public final CeSubscriptionFragment fragment;

    public PublicationFavPickListener(CeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }
    public Object dispatch(int selector, Object... args) {
        // args must hold the context, the publication and the short code in that order, matching
        // onPublicationClick.
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5884:
                Context context = (Context) args[0];
                Publication publication = (Publication) args[1];
                String publicationShortCode = (String) args[2];
                // The manager is fetched through its static dispatcher on every click.
                FavPickManager favPickManager = (FavPickManager) FavPickManager.dispatchStatic(120247);
                // Nothing more happens here after the request; the rest of the work is in the
                // tracker's callback.
                PublicationWatchlistListener tracker = new PublicationWatchlistListener(this, publication, context, publicationShortCode);
                favPickManager.requestFavourites(tracker);
                return null;
        }
        return null;
    }

    @Override
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }

    @Override
    public void onPublicationClick(Context context, Publication publication, String publicationShortCode) {
        dispatch(174192, context, publication, publicationShortCode);
    }
}
