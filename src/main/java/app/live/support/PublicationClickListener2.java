/*
 * Click handler for a magazine carousel tile that reports the tile's publication to the adapter's
 * listener.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.magazine.MagazineCarouselTileAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class PublicationClickListener2 implements View.OnClickListener {

    public final MagazineCarouselTileAdapter adapter;
    public final Publication publication;

    public PublicationClickListener2(final MagazineCarouselTileAdapter adapter, final Publication publication) {
        this.adapter = adapter;
        this.publication = publication;
    }

    @Override
    public void onClick(final View v) {
        // The listener is read at click time, so a listener set or cleared after binding is the
        // one used. When it is null, the click does nothing.
        if (adapter.listener != null)
            adapter.listener.onPublicationSelected(publication);
    }
}
