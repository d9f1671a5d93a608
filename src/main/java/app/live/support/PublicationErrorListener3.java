/*
 * Handles a failed publication request by clearing the fragment's argsFlag, refreshing its state
 * and passing an error text to AbstractPublicationFragment.publicationDispatch. onError forwards
 * the error to handleError through a fixed number. The text chosen depends only on whether the
 * error is a parse error.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.AbstractPublicationFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.live.R;

public class PublicationErrorListener3 implements ErrorListener {

    public final AbstractPublicationFragment fragment;

    public PublicationErrorListener3(AbstractPublicationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(BarclaysLiveRequestError brError) {
        handleError(235195, brError);
    }

    // Dispatcher (internal call interface)
    private Object handleError(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MethodKey.value())) {
            case 766: {
                BarclaysLiveRequestError brError = (BarclaysLiveRequestError) args[0];
                // argsFlag is cleared before refreshState, so the refresh already sees it as null.
                this.fragment.argsFlag = null;
                this.fragment.refreshState();
                // Parse errors get the corrupted-JSON text and every other type gets the
                // unknown-error text. Both go through the same dispatch number, together with the
                // fragment.
                if (brError.type == BarclaysLiveRequestError.Type.PARSE_ERROR) {
                    AbstractPublicationFragment.publicationDispatch(222614, this.fragment, this.fragment.getString(R.string.error_message_corrupted_json_desc));
                } else {
                    AbstractPublicationFragment.publicationDispatch(222614, this.fragment, this.fragment.getString(R.string.error_message_unknown_desc));
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return handleError(method, args);
    }
}
