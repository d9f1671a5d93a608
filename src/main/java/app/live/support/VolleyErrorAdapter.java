/*
 * Wraps a network library error as a NETWORK-type request error, with a runtime-decoded message
 * and the original error, and passes it to the wrapped listener.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;

/**
 * Adapts Volley error responses to BarclaysLive ErrorListener.
 */
public class VolleyErrorAdapter implements Response.ErrorListener {

    public final ErrorListener listener;

    public VolleyErrorAdapter(ErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The original VolleyError goes to the constructor together with the type and the message.
        listener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.NETWORK,
                MessageDecoder.decode("", (short) (MessageKey.value() ^ 0xffff8a06)), error));
    }

    // Routes an indexed call to the matching handler.
    @Override
    public Object dispatchOp(int i, Object... os) {
        // Only reduced index 451 reaches onErrorResponse; every branch returns null.
        switch (i % (0x83c49a4c ^ DispatchKey.value())) {
            case 451:
                onErrorResponse((VolleyError) os[0]);
                return null;
            default:
                return null;
        }
    }
}
