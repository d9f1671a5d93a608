/*
 * Error listener for CeResearchFragment. On selector 766 it calls
 * CeResearchFragment.dispatchStatic with a fixed key and the fragment; other selectors return
 * null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class ResearchErrorListener2 implements ErrorListener {
    public final CeResearchFragment fragment;

    public ResearchErrorListener2(CeResearchFragment ceResearchFragment) {
        this.fragment = ceResearchFragment;
    }

    @Override // com.cyterex.barclayslive.sdk.ErrorListener
    public void onError(final BarclaysLiveRequestError error) {
        dispatchInternal(157052, error);
    }

    private Object dispatchInternal(int i, Object... objArr) {
        int op = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (op != 766) {
            return null;
        }
        BarclaysLiveRequestError error = (BarclaysLiveRequestError) objArr[0];
        // Only the fragment is passed on, so the code run there cannot tell which error occurred.
        CeResearchFragment.dispatchStatic(354653, this.fragment);
        return null;
    }

    @Override // com.cyterex.barclayslive.sdk.ErrorListener
    public Object dispatch(int i, Object... objArr) {
        return dispatchInternal(i, objArr);
    }
}
