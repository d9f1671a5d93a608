/*
 * Decides how a tapped publication in a search result list is opened. When the tap comes from a
 * navigation activity showing the search screen and the publication is of the open-by-id type, the
 * activity opens it by its id. Every other tap goes to the publication manager along with the
 * context and token.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CeSearchResultAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

public class PublicationClickHandler implements CePublicationSubListAdapter.OnPublicationClickListener {
    public final CeSearchResultAdapter adapter;

    public PublicationClickHandler(CeSearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    private Object handlePublicationClick(int i, Object... a) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 5884:
                Context context = (Context) a[0];
                Publication publication = (Publication) a[1];
                String token = (String) a[2];
                // A context that is not a NavigationActivity skips this check and takes the
                // manager path below.
                if (context instanceof NavigationActivity) {
                    NavigationActivity activity = (NavigationActivity) context;
                    // From the search screen such publications are opened directly by id
                    if (activity.getCurrentFragment() instanceof SearchFragment
                            && publication.getType() == PublicationType.OPEN_BY_ID) {
                        // The numeric id is turned into a string, and the token is not passed on
                        // this path.
                        activity.openPublicationById(String.valueOf(publication.id));
                        return null;
                    }
                }
                // Reached for other contexts, other fragments or other publication types. For
                // example, an open-by-id publication tapped while a non-search fragment is current
                // ends up here.
                PublicationManager.staticDispatch(366684, context, publication, token);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... a) {
        return handlePublicationClick(i, a);
    }

    @Override // com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter.OnPublicationClickListener
    public void onPublicationClick(Context context, Publication publication, String token) {
        handlePublicationClick(366544, context, publication, token);
    }
}
