package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

/**
 * Error listener for the CE research fragment.
 */
public class CeResearchErrorListener implements ErrorListener {
    public static int requestLimit = 256;

    public final CeResearchFragment fragment;

    public CeResearchErrorListener(CeResearchFragment fragment) {
        this.fragment = fragment;
    }

    private Object handle(int method, Object... args) {
        switch (method % (0x83c49a4c ^ SeedSource.value())) {

            case 766:
                {
                    final BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) args[0];
                    fragment.refreshState();
                    fragment.menuRequest = null;
                    CeResearchFragment.dispatchStatic(78144, fragment,
                            new StringBuilder(SubscriptionNavigationListener.decodeLabel("",
                                    (short) (MaskSource.value() ^ 0xffffbd1e))).append(barclaysLiveRequestError.message).toString());
                    if (fragment.menuManager.listener != null) {
                        fragment.menuManager.listener.onError(barclaysLiveRequestError);
                    }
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
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        handle(120986, barclaysLiveRequestError);
    }
}
