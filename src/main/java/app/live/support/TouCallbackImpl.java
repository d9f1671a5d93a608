/*
 * Relays terms-of-use results to an attach-aware listener. onTouError and onTouSuccess go through
 * one guarded handler: reduced code 5 calls onError with the request error, and reduced code 7
 * calls onSuccess with the TouDetails and JSON. Every other reduced code goes to the TouCallback
 * superclass. A static helper builds a default HelpSection, flagged true, from a string.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.util.AttachAwareSuccessErrorListener;
import com.cyterex.barclayslive.sdk.auth.callback.TouCallback;
import com.cyterex.barclayslive.sdk.help.HelpSection;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.tou.TouDetails;

import org.json.JSONObject;

public class TouCallbackImpl extends TouCallback {
    public final AuthManager authManager;
    public final AttachAwareSuccessErrorListener listener;

    /**
     * Returns a new HelpSection only when the reduced code is 2; every other code gives null.
     */
    public static Object createHelpSection(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                String str = (String) args[0];
                return new HelpSection<>(str, HelpSection.Type.DEFAULT, true);
        }
        return null;
    }

    public TouCallbackImpl(AuthManager authManager, AttachAwareSuccessErrorListener attachAwareSuccessErrorListener) {
        this.authManager = authManager;
        this.listener = attachAwareSuccessErrorListener;
    }

    private Object handle(int i, Object... args) {
        int i2 = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (i2 == 5) {
            BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) args[0];
            this.listener.onError(barclaysLiveRequestError);
        } else if (i2 != 7) {
            // The superclass receives the reduced code, not the original value.
            return super.dispatch(i2, args);
        } else {
            TouDetails touDetails = (TouDetails) args[0];
            // args[0] must be a TouDetails, or the cast throws before the listener is called.
            this.listener.onSuccess(touDetails, (JSONObject) args[1]);
        }
        return null;
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }

    @Override
    public void onTouError(BarclaysLiveRequestError barclaysLiveRequestError) {
        handle(114214, barclaysLiveRequestError);
    }

    @Override
    public void onTouSuccess(Object obj, JSONObject json) {
        handle(559030, obj, json);
    }
}
