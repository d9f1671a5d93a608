/*
 * Reacts to a failed research request by calling a static CeResearchFragment handler on the
 * fragment held by the ResearchMappingSuccessListener it was built with.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class ResearchErrorListener implements ErrorListener {

    public final ResearchMappingSuccessListener host;

    public ResearchErrorListener(final ResearchMappingSuccessListener host) {
        this.host = host;
    }

    // routes a call code to the matching handler
    @Override
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 766:
                onError((BarclaysLiveRequestError) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        // The error is not inspected, so every failure takes the same path. The host's fragment is
        // read when the error arrives, not at construction.
        CeResearchFragment.dispatchStatic(354653, this.host.fragment);
    }
}
