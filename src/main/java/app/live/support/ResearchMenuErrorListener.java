/*
 * Error callback for a research menu request. It issues the request again with the manager, menu
 * id, region and listeners held by the paired success listener.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class ResearchMenuErrorListener implements ErrorListener {

    public final ResearchMenuSuccessListener params;

    public ResearchMenuErrorListener(final ResearchMenuSuccessListener params) {
        this.params = params;
    }

    @Override
    public void onError(final BarclaysLiveRequestError barclaysLiveRequestError) {
        // The error object is not inspected; every failure leads to a new performRequest call.
        ResearchMenuManager.performRequest(
                params.manager,
                params.menuId,
                params.region,
                params.successListener,
                params.errorListener
        );
    }
}
