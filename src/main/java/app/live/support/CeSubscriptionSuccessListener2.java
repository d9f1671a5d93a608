/*
 * Handles a successful CE subscription request for one key. It hides the fragment's loading state
 * and builds a status message from the returned data, storing it as either the matched or the
 * default status. It then refreshes the action bar for the key, hands the data to the fragment's
 * static dispatcher and clears the pending request. Last, it applies the raw JSON response. A
 * separate static helper writes an int as little-endian bytes.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

public class CeSubscriptionSuccessListener2 implements SuccessListener {
    public final CeSubscriptionFragment fragment;
    public final String key;

    public CeSubscriptionSuccessListener2(CeSubscriptionFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    private Object onSubscriptionResult(int dispatchId, Object... args) {
        switch (dispatchId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
            {
                Object resultData = args[0];
                final JSONObject response = (JSONObject) args[1];
                // A null result passes the cast and still reaches buildStatusMessage and the
                // dispatcher. Only applyResponse below is skipped for it.
                CeSubscriptionData data = (CeSubscriptionData) resultData;
                fragment.hideLoading();
                String message = fragment.model.buildStatusMessage(data);
                // isMatchingKey decides the slot: a matching key sets matchedStatus, any other key
                // sets defaultStatus.
                if (!fragment.model.isMatchingKey(key)) {
                    fragment.model.defaultStatus = message;
                } else {
                    fragment.model.matchedStatus = message;
                }
                if (fragment.getActionBarHost() != null) {
                    fragment.getActionBarHost().updateActionBar(key, null);
                }
                CeSubscriptionFragment.staticDispatch(480882, fragment, data, true);
                fragment.model.pendingRequest = null;
                // The response is applied only when both the typed data and the JSON object are
                // non-null.
                if (data != null && response != null) {
                    fragment.model.applyResponse(response, key);
                }
            }
            break;
        }
        return null;
    }

    /**
     * Writes the low bytes of {@code value} into {@code buffer} in little-endian order,
     * shifting the value arithmetically by one byte per written byte.
     */
    public static void writeIntBytes(int value, byte[] buffer, int offset, int length) {
        // Example: value 0x01020304 with length 2 writes 0x04 and then 0x03. The shift is
        // arithmetic, so bytes past the fourth repeat the sign: -1 gives 0xFF and positive values
        // give 0x00.
        for (int i = 0; i < length; i++) {
            buffer[offset + i] = (byte) value;
            value >>= 8;
        }
    }

    @Override
    public Object dispatch(int dispatchId, Object... args) {
        return onSubscriptionResult(dispatchId, args);
    }

    @Override
    public void onSuccess(Object resultData, JSONObject response) {
        // Both callback arguments are forwarded under the fixed id 474737, which must leave
        // remainder 5879.
        onSubscriptionResult(474737, resultData, response);
    }
}
