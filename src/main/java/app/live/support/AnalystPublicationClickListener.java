/*
 * Turns a publication click in the analyst fragment into one PublicationManager.dispatch call.
 * That call carries the fragment's navigation activity, the clicked publication and the fragment's
 * offlineListener. The interface callback and the array-based handler run the same call, and
 * dispatch reaches the handler through a computed method id.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.AnalystFragment;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.ui.magazine.OnPublicationClickListener;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class AnalystPublicationClickListener implements OnPublicationClickListener
{
    /**
     * The navigation activity and offline listener are read from here on each click, not captured
     * when the listener is built.
     */
    public final AnalystFragment fragment;

    public AnalystPublicationClickListener(AnalystFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPublicationClick(Publication publication)
    {
        PublicationManager.dispatch(366684, fragment.getNavigationActivity(), publication, fragment.offlineListener);
    }

    private Object handlePublicationClick(Object[] __args)
    {
        Publication publication = (Publication)__args[0];
        

        PublicationManager.dispatch(366684, fragment.getNavigationActivity(), publication, fragment.offlineListener);
        return null;
    }

    @Override
    public Object dispatch(int __methodId, Object... __args)
    {
        // The handler runs only when the remainder of the id, taken modulo 0x83c49a4c XOR
        // KeyProvider.nextInt(), is 459; any other remainder returns null.
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 459:
            return handlePublicationClick(__args);
        }

        return null;
    }


}
