/*
 * Turns a click on a publication row into an onPublicationClicked callback on the adapter's
 * listener. The callback carries the adapter's subscription and section along with the publication
 * bound at construction. onClick routes the view through handle's action switch.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class PublicationClickListener6
implements View.OnClickListener {
    public final CePublicationSubListAdapter adapter;
    public final Publication publication;

    public PublicationClickListener6(CePublicationSubListAdapter cePublicationSubListAdapter, Publication publication) {
        this.adapter = cePublicationSubListAdapter;
        this.publication = publication;
    }

    private Object handle(int action, Object ... args) {
        switch (action % (0x83c49a4c ^ KeyProvider.value())) {
            case 3390: {
                View v = (View)args[0];
                // With no listener set, the click is dropped. The clicked View itself is never
                // used.
                if (this.adapter.listener != null) {
                    this.adapter.listener.onPublicationClicked(this.adapter.subscription, this.publication, this.adapter.section);
                }
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int action, Object ... args) {
        return handle(action, args);
    }

    @Override
    public void onClick(View view) {
        this.handle(75522, view);
    }
}
