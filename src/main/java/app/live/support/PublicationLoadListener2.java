/*
 * When a subscription load for the navigation screen succeeds, hides the loading indicator and
 * opens the first publication in the response. That entry is converted to a Publication by
 * CePublicationParser. onSuccess forwards the decoded data and JSON body into dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CePublicationParser;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONObject;

public class PublicationLoadListener2 implements SuccessListener {
    public final NavigationActivity activity;

    public PublicationLoadListener2(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object dispatch(int fn, Object... args) {
        Object result = null;
        switch (fn % (0x83c49a4c ^ DispatchKeys.primary())) {
            case 5879:
                Object decoded = args[0];
                JSONObject body = (JSONObject) args[1];
                CeSubscriptionData container = (CeSubscriptionData) decoded;
                // Hidden before any checks, so an empty or incomplete response still clears the
                // loading state.
                activity.hideLoading();
                // Each level is null-checked in turn; if any is null, or the list is empty,
                // nothing is opened and the screen stays as it was, minus the loading indicator.
                if (container != null && container.data != null && container.data.publications != null) {
                    if (!container.data.publications.isEmpty()) {
                        // Only the entry at index 0 is used; any further publications in the list
                        // are ignored.
                        Publication publication = (Publication) CePublicationParser.dispatch(
                                126235,
                                (CeSubscriptionData.Data.CePublication) container.data.publications.get(0));
                        activity.loadPublication(publication);
                    }
                }
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(Object decoded, JSONObject body) {
        dispatch(65989, decoded, body);
    }
}
