/*
 * Turns OneTrust consent SDK callbacks into app settings. Each overridden OTEventListener method
 * forwards a fixed selector and its arguments to the private dispatch, whose switch chooses the
 * action. Accept-all and reject-all events, from the banner or the preference center, write the
 * necessary, performance and advertising values through OTPrivacyUtils' static dispatcher and
 * refresh the session's last interaction time. Confirming choices reads the current group statuses
 * back from the SDK instead. Denying the performance group opens a non-cancellable warning dialog,
 * and a static file-header check that uses none of the listener's state sits alongside.
 */
package app.live.support;

import android.app.AlertDialog;

import com.cyterex.barclayslive.app.live.util.OTPrivacyUtils;
import com.cyterex.live.R;
import com.onetrust.otpublishers.headless.Public.OTEventListener;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.io.IOException;

/**
 * Handler Implements callback events triggered by OTPublisher's library.
 * These events can be used to check user response and take necessary actions.
 */
public class ConsentEventListener extends OTEventListener {
    /**
     * Gives access to the hosting activity and its session, whose last interaction time most
     * handled events refresh.
     */
    public final OTPrivacyUtils utils;
    /**
     * Queried for per-group consent status when choices are confirmed.
     */
    public final OTPublishersHeadlessSDK sdk;

    public ConsentEventListener(OTPrivacyUtils utils, OTPublishersHeadlessSDK sdk) {
        this.utils = utils;
        this.sdk = sdk;
    }

    private Object dispatch(int selector, Object... args) {
        // The selector is reduced by a value mixed from MersenneTwister.nextInt(); remainders with
        // no case return null at once, and every handled case also ends by returning null.
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                // All SDK views dismissed
                String otResponse = (String) args[0];
                break;
            }

                // Banner accept all: update the setting values and the session timestamp
            case 2: {
                acceptAllConsent();
                // The session time is refreshed only after the consent values are written.
                utils.activity.getSession().setLastInteractionTime(System.currentTimeMillis());
                break;
            }

                // Banner reject all: update the setting values and the session timestamp
            case 3: {
                rejectAllConsent();
                utils.activity.getSession().setLastInteractionTime(System.currentTimeMillis());
                break;
            }

            // These remainders are accepted with no action.
            case 4:
            case 5:
            case 6:
            case 13:
            case 15:
            case 16:
                break;

                // Preference center accept all
            case 7: {
                acceptAllConsent();
                utils.activity.getSession().setLastInteractionTime(System.currentTimeMillis());
                break;
            }

            case 8: {
                // Choices confirmed in the preference center. Update the setting values
                // as per the user chosen and the session timestamp
                int perMeasuresState = sdk.getConsentStatusForGroupId(ConsentGroupIds.PERFORMANCE.groupId);
                int adMeasuringState = sdk.getConsentStatusForGroupId(ConsentGroupIds.ADVERTISING.groupId);
                OTPrivacyUtils.dispatchStatic(90186, utils, perMeasuresState);
                OTPrivacyUtils.dispatchStatic(384726, utils, adMeasuringState);
                utils.activity.getSession().setLastInteractionTime(System.currentTimeMillis());
                break;
            }

            case 9: {
                // Purpose consent changed: warn when the performance group is turned off
                String customGrpId = (String) args[0];
                int consentValue = (Integer) args[1];

                // Only a denial of the performance group opens the dialog; other groups, or
                // performance being granted, fall through to break with no change.
                if (customGrpId.equals(ConsentGroupIds.PERFORMANCE.groupId) && consentValue == ConsentGroupIds.PERFORMANCE.denied) {
                    // setCancelable(false) forces a choice between the two buttons: the negative
                    // one goes to DialogClickListener and the positive one to
                    // ConsentTurnOnListener, which also gets the group id.
                    AlertDialog alertDialog = new AlertDialog.Builder(utils.activity).setCancelable(false).setTitle(R.string.pecr_dialog_title_warn)
                            .setMessage(R.string.pecr_dialog_warning_message)
                            .setNegativeButton(R.string.pecr_dialog_turn_off, new DialogClickListener(this))
                            .setPositiveButton(R.string.pecr_dialog_turn_on, new ConsentTurnOnListener(this, customGrpId)).create();
                    alertDialog.show();
                }
                break;
            }

            case 10:
            case 19:
            case 21: {
                // The arguments are unpacked but nothing else happens for these cases.
                String customGrpId = (String) args[0];
                int consentValue = (Integer) args[1];
                break;
            }

                // Preference center reject all
            case 11: {
                rejectAllConsent();
                utils.activity.getSession().setLastInteractionTime(System.currentTimeMillis());
                break;
            }

                // Preference center shown: refresh the session timestamp unless it has expired
            case 14:
                // An expired session is left alone, so showing the preference center does not
                // extend it.
                if (!utils.activity.getSession().isExpired()) {
                    utils.activity.getSession().setLastInteractionTime(System.currentTimeMillis());
                }
                break;

            default:
                return null;
        }
        return null;
    }

    /**
     * Reads a fixed-size header into a buffer and returns true only when the read fills the buffer
     * and four of its bytes each equal a computed value; checking stops at the first mismatch.
     */
    public static boolean checkFileSignature(BinaryFileReader fileStream) throws IOException {
        int lengthSeed = LengthSeed.get();
        int lengthKey = ~-1798769351 & 0x7d1153ac | ~2098287532 & 0x94c8f539;
        // (a | b) & (~a | ~b) equals a XOR b, so length is lengthSeed XOR lengthKey; the second
        // expected byte is built the same way from markerSeed and markerKey.
        int length = (lengthSeed | lengthKey) & (~lengthSeed | ~lengthKey);
        boolean isData = false;
        byte[] fileSignature = new byte[length];
        // A short read returns false without inspecting any byte, and an IOException from read
        // propagates to the caller.
        if (fileStream.read(fileSignature) == length) {
            if (fileSignature[0] == (~114821154 & 0x6d8085d | ~114821213 & 0x6d80822)) {
                int markerSeed = MarkerSeed.get();
                int markerKey = 0x774752c8 ^ 0x5e74be22;
                if (fileSignature[1] == ((markerSeed | markerKey) & (~markerSeed | ~markerKey))) {
                    int thirdKey = ~1756908538 & 0x7a98c2f8 | ~2056831736 & 0x68b84bfa;
                    if (fileSignature[0x14380c81 ^ 0x14380c83] == (~304122190 & thirdKey | ~thirdKey & 0x1220894e)) {
                        int indexKey = ~1670309477 & 0x3b4f027c | ~995033724 & 0x638ee665;
                        int fourthKey = (0x3cac8c69 | 0x5867492d) & (~1017941097 | ~1483163949);
                        if (fileSignature[(indexKey | 0x58c1e41a) & (~indexKey | ~1489101850)] == (~1691075842 & fourthKey | ~fourthKey & 0x64cbc502)) {
                            isData = true;
                        }
                    }
                }
            }
            return isData;
        } else {
            return false;
        }
    }

    /**
     * Necessary consent stays granted even on reject all; only performance and advertising are
     * denied.
     */
    private void rejectAllConsent() {
        OTPrivacyUtils.dispatchStatic(516969, utils, ConsentGroupIds.NECESSARY.granted);
        OTPrivacyUtils.dispatchStatic(90186, utils, ConsentGroupIds.PERFORMANCE.denied);
        OTPrivacyUtils.dispatchStatic(384726, utils, ConsentGroupIds.ADVERTISING.denied);
    }

    /**
     * Makes the same three selector calls as rejectAllConsent, but with granted values for
     * performance and advertising.
     */
    private void acceptAllConsent() {
        OTPrivacyUtils.dispatchStatic(516969, utils, ConsentGroupIds.NECESSARY.granted);
        OTPrivacyUtils.dispatchStatic(90186, utils, ConsentGroupIds.PERFORMANCE.granted);
        OTPrivacyUtils.dispatchStatic(384726, utils, ConsentGroupIds.ADVERTISING.granted);
    }

    /**
     * Public entry point to the private dispatch for callers outside this class.
     */
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }

    @Override
    public void onBannerClickedAcceptAll() {
        // Each callback passes a fixed selector, and the case it reaches depends on the reduction
        // done in dispatch.
        dispatch(282519);
    }

    @Override
    public void onBannerClickedRejectAll() {
        dispatch(42080);
    }

    @Override
    public void onHideBanner() {
        dispatch(438807);
    }

    @Override
    public void onHidePreferenceCenter() {
        dispatch(108203);
    }

    @Override
    public void onHideVendorList() {
        dispatch(78149);
    }

    @Override
    public void onPreferenceCenterAcceptAll() {
        dispatch(258480);
    }

    @Override
    public void onPreferenceCenterConfirmChoices() {
        dispatch(24052);
    }

    @Override
    public void onPreferenceCenterPurposeConsentChanged(String purposeId, int consentStatus) {
        // The purpose id and status become args[0] and args[1], the layout that the purpose-change
        // cases read.
        dispatch(198372, purposeId, consentStatus);
    }

    @Override
    public void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int consentStatus) {
        dispatch(516956, purposeId, consentStatus);
    }

    @Override
    public void onPreferenceCenterRejectAll() {
        dispatch(222418);
    }

    @Override
    public void onShowBanner() {
        dispatch(24057);
    }

    @Override
    public void onShowPreferenceCenter() {
        dispatch(456850);
    }

    @Override
    public void onShowVendorList() {
        dispatch(234444);
    }

    @Override
    public void onVendorConfirmChoices() {
        dispatch(108214);
    }

    @Override
    public void onVendorListVendorConsentChanged(String vendorId, int consentStatus) {
        dispatch(258492, vendorId, consentStatus);
    }

    @Override
    public void onVendorListVendorLegitimateInterestChanged(String vendorId, int consentStatus) {
        dispatch(450846, vendorId, consentStatus);
    }

    @Override
    public void allSDKViewsDismissed(String CN) {
        // The dismissal response string becomes args[0].
        dispatch(547002, CN);
    }
}
