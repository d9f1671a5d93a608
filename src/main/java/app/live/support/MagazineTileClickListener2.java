/*
 * Sends a click on a magazine carousel tile to the adapter's publication listener. It passes the
 * publication that was fixed when this listener was created.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.magazine.MagazineCarouselTileAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class MagazineTileClickListener2 implements View.OnClickListener {

    public final MagazineCarouselTileAdapter adapter;
    public final Publication publication;

    public MagazineTileClickListener2(MagazineCarouselTileAdapter adapter, Publication pub) {
        this.adapter = adapter;
        this.publication = pub;
    }

    // Routes an encoded action code to the matching handler.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 3390:
                onClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter at click time, so one set after this object was
        // built is still used. With no listener, the click is ignored.
        if (adapter.publicationListener != null) {
            adapter.publicationListener.onPublicationSelected(publication);
        }
    }
}
