/*
 * Reacts to a tap on a publication by asking the favourites manager for the current favourites.
 * The context, publication and vendor string go to a BookmarkPicksListener, together with this
 * listener, so the follow-up runs when the favourites request answers. The tap routes through
 * handle, whose case depends on a remainder against a runtime divisor.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.fragment.ce.CeMultimediaFragment;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class PublicationClickListener implements CePublicationSubListAdapter.OnPublicationClickListener {
    public final CeMultimediaFragment fragment;

    public PublicationClickListener(CeMultimediaFragment fragment) {
        this.fragment = fragment;
    }

    private Object handle(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 5884: {
                Context ctx = (Context) args[0];
                Publication pub = (Publication) args[1];
                String vendor = (String) args[2];
                ((FavPickManager) FavPickManager.dispatchStatic(120247))
                        .requestFavourites(new BookmarkPicksListener(this, pub, ctx, vendor));
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return this.handle(selector, args);
    }

    @Override
    public void onPublicationClick(Context ctx, Publication pub, String vendor) {
        this.handle(168181, ctx, pub, vendor);
    }
}
