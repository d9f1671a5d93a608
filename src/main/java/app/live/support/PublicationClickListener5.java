package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.util.PublicationListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class PublicationClickListener5 implements View.OnClickListener {
    public final PublicationListAdapter adapter;
    public final Publication publication;

    public PublicationClickListener5(PublicationListAdapter adapter, Publication publication) {
        this.adapter = adapter;
        this.publication = publication;
    }


    // Handle click events on the view
    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // Notify the item click listener, passing context, publication, and query
            adapter.itemClickListener.onPublicationClick(adapter.context, publication, adapter.query);
        }
    }
}
