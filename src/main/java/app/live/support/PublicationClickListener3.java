/*
 * Opens a publication tapped in the subscription sub-list by handing it to the owning fragment.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.fragment.AbstractPublicationFragment;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class PublicationClickListener3 implements CePublicationSubListAdapter
        .OnPublicationClickListener {

    public final AbstractPublicationFragment fragment;

    public PublicationClickListener3(AbstractPublicationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object dispatch(int key, Object... args) {
        // Index 5884 expects a context, a publication and a string, in that order.
        switch (key % (0x83c49a4c ^ DispatchKey.value())) {
            case 5884:
                onPublicationClick((Context) args[0], (Publication) args[1], (String) args[2]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onPublicationClick(Context context, Publication publication, String requestId) {
        // The request id from the adapter is not passed on; the fragment's own sourceTag is given
        // as the source.
        fragment.openPublication(context, publication, fragment.sourceTag);
    }
}
