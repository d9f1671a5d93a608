/*
 * Forwards publication clicks from the subscription list adapter to PublicationManager.dispatch.
 * Each call passes the caller's context, the publication, the list subtitle and the fixed flags
 * false and true. handleSubscriptionClick repeats this for calls through dispatch.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class SubscriptionPublicationClickListener implements CePublicationSubListAdapter.OnPublicationClickListener
{
    public final CeSubscriptionFragment fragment;

    public SubscriptionPublicationClickListener(CeSubscriptionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPublicationClick(Context context, Publication publication, String publicationListSubTitle)
    {
        // The context comes from the adapter's callback, not from the stored fragment.
        PublicationManager.dispatch(174337, context, publication, publicationListSubTitle, false, true);
    }

    private Object handleSubscriptionClick(Object[] __args)
    {
        Context context = (Context)__args[0];
        Publication publication = (Publication)__args[1];
        String publicationListSubTitle = (String)__args[2];
        

        // Same call as the interface method, with arguments cast from the array in the order
        // context, publication, subtitle.
        PublicationManager.dispatch(174337, context, publication, publicationListSubTitle, false, true);
        return null;
    }

    @Override
    public Object dispatch(int __methodId, Object... __args)
    {
        // Only a remainder of 5884 reaches the handler; other ids return null.
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 5884:
            return handleSubscriptionClick(__args);
        }

        return null;
    }


}
