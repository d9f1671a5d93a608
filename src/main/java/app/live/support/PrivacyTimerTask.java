/*
 * Runs on a timer to register the privacy utility's SDK listener: OTPrivacyUtils.dispatchStatic
 * supplies the headless SDK object, which is passed straight to registerSdkListener on the same
 * utility.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.OTPrivacyUtils;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.TimerTask;

public class PrivacyTimerTask extends TimerTask {
    public final OTPrivacyUtils privacyUtils;

    public PrivacyTimerTask(OTPrivacyUtils utils) {
        this.privacyUtils = utils;
    }

    private Object dispatchTask(int i, Object... os) {
        // Only a remainder of 4732 against the keyed divisor acts; run uses a fixed selector, and
        // the static call's result is cast to the SDK type before registration.
        switch (i % (0x83c49a4c ^ DispatchKey.get())) {
            case 4732:
                {
                    OTPrivacyUtils utils = this.privacyUtils;
                    utils.registerSdkListener((OTPublishersHeadlessSDK) OTPrivacyUtils.dispatchStatic(120225, utils));
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... os) {
        return dispatchTask(i, os);
    }

    @Override
    public void run() {
        dispatchTask(269216);
    }
}
