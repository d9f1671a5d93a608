package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.ui.magazine.MagazinePublicationListAdapter;
import com.cyterex.barclayslive.app.live.util.PublicationListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

/**
 * Click listener that forwards publication click events to the PublicationManager.
 */
public class MagazinePublicationClickListener implements PublicationListAdapter.OnPublicationClickListener {
    public final MagazinePublicationListAdapter adapter;

    public MagazinePublicationClickListener(MagazinePublicationListAdapter adapter) {
        this.adapter = adapter;
    }

    private Object handle(int method, Object... args) {
        switch (method % (0x83c49a4c ^ SeedSource.value())) {

            case 5884:
                {
                    final Context context = (Context) args[0];
                    final Publication publication = (Publication) args[1];
                    final String source = (String) args[2];
                    // Inside the search screen, publications of this type are opened directly by id
                    if (context instanceof NavigationActivity) {
                        NavigationActivity activity = ((NavigationActivity) context);
                        if (activity.getCurrentFragment() instanceof SearchFragment &&
                                publication.getType() == PublicationType.MAGAZINE) {
                            activity.openPublicationById(String.valueOf(publication.id));
                            return null;
                        }
                    }
                    PublicationManager.dispatchStatic(366684, context, publication, source);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return handle(method, args);
    }

    @Override
    public void onPublicationClick(final Context context, final Publication publication, final String source) {
        handle(372555, context, publication, source);
    }
}
