/*
 * Receives a loaded PECRConfig for a NavigationActivity and passes it to PrivacyUtils' dispatch,
 * together with the activity's session and the stored context. One of two operation codes is
 * chosen by the forceAccept flag fixed at construction. A static setter also writes a shared
 * sequence value into SequenceCounter.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.util.PrivacyUtils;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.legal.PECRConfig;

import org.json.JSONObject;

public class PrivacyPolicySuccessListener implements SuccessListener<PECRConfig> {
    public final NavigationActivity activity;
    public final boolean forceAccept;
    public final NavigationActivity context;

    public PrivacyPolicySuccessListener(
            NavigationActivity activity, boolean forceAccept, NavigationActivity context) {
        this.activity = activity;
        this.forceAccept = forceAccept;
        this.context = context;
    }

    // Routes an encoded operation code to the matching handler.
    @Override
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                onSuccess((PECRConfig) args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(PECRConfig response, JSONObject headers) {
        // The response headers are ignored: forceAccept alone selects the code, and both calls
        // pass the same arguments.
        if (forceAccept) {
            PrivacyUtils.dispatch(
                    510939, context, activity.mSession, response);
        } else {
            PrivacyUtils.dispatch(
                    12025, context, activity.mSession, response);
        }
    }

    /**
     * Writes a process-wide static, so the value is shared by every caller rather than held by
     * this instance.
     */
    public static void setSequence(int sequence) {
        SequenceCounter.sequence = (sequence);
    }
}
