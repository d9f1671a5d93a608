/*
 * Callback for the consent SDK's data download. On success, if the SDK says the banner should be
 * shown, it shows it on privacyUtils' activity, registers the SDK listener and tracks a
 * consent-banner analytics event. Otherwise it reads the stored consent status of groupOne and
 * groupTwo and passes given or not-given to OTPrivacyUtils through one dispatch code per group.
 * Failure only logs the response.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.util.OTPrivacyUtils;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OtConsentCallback implements OTCallback {

    /**
     * Public, mutable group numbers not read in this class; groupFourValue and groupFourAltValue
     * both start at 4.
     */
    public static int groupTwoValue = 2;
    public static int groupOneValue = 1;

    public static int unsetValue = 0;
    public static int groupThreeValue = 3;
    public static int groupFourValue = 4;
    public static int groupFiveValue = 5;
    public static int groupSixValue = 6;
    public static int groupSevenValue = 7;
    public final OTPrivacyUtils privacyUtils;
    public static int groupFourAltValue = 4;

    public OtConsentCallback(OTPrivacyUtils privacyUtilsParam) {
        this.privacyUtils = privacyUtilsParam;
    }

    public Object dispatch(int i, Object... os) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3562:
                onFailure((OTResponse) os[0]);
                return null;
            case 4096:
                onSuccess((OTResponse) os[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(final OTResponse response) {
        // The SDK instance comes from dispatchStatic(120225, privacyUtils), which is called again
        // at each use.
        if (((OTPublishersHeadlessSDK) OTPrivacyUtils.dispatchStatic(120225, privacyUtils)).shouldShowBanner()) {
            ((OTPublishersHeadlessSDK) OTPrivacyUtils.dispatchStatic(120225, privacyUtils)).showBannerUI(privacyUtils.activity);
            // The listener is registered after the banner is requested, to receive the user's
            // later choices.
            privacyUtils.registerSdkListener((OTPublishersHeadlessSDK) OTPrivacyUtils.dispatchStatic(120225, privacyUtils));

            UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
            NavigationActivity activity = privacyUtils.activity;
            // The screen label resolved for the activity is attached to the analytics event.
            String currentLabel = (String) GroupedDigitFilter.resolveCurrentLabel(414761, privacyUtils.activity);
            usageAnalytic.trackEvent(activity, UsageAnalyticContext.Event.CONSENT_BANNER, UsageAnalyticContext.Type.PRIVACY,
                    FavPickErrorListener5.decodeString("", (short) (HashMixer.seed() ^ 0x55d0)), null, currentLabel, null);
        } else {
            // Both statuses are read before either is applied, so the group-one update cannot
            // affect what is read for group two.
            int lastKnownConsentGroupOneStatus = ((OTPublishersHeadlessSDK) OTPrivacyUtils.dispatchStatic(120225, privacyUtils)).getConsentStatusForGroupId(ConsentGroupIds.groupOne.id);
            int lastKnownConsentGroupTwoStatus = ((OTPublishersHeadlessSDK) OTPrivacyUtils.dispatchStatic(120225, privacyUtils)).getConsentStatusForGroupId(ConsentGroupIds.groupTwo.id);
            // Partial consent is treated as not given; any other status value sends no update for
            // that group.
            if (lastKnownConsentGroupOneStatus == ConsentGroupIds.groupOne.consentGiven) {
                OTPrivacyUtils.dispatchStatic(90186, privacyUtils, ConsentGroupIds.groupOne.consentGiven);
            } else if (lastKnownConsentGroupOneStatus == ConsentGroupIds.groupOne.consentNotGiven
                    || lastKnownConsentGroupOneStatus == ConsentGroupIds.groupOne.consentPartial) {
                OTPrivacyUtils.dispatchStatic(90186, privacyUtils, ConsentGroupIds.groupOne.consentNotGiven);
            }

            // Same mapping for group two, sent through a separate dispatch code.
            if (lastKnownConsentGroupTwoStatus == ConsentGroupIds.groupTwo.consentGiven) {
                OTPrivacyUtils.dispatchStatic(384726, privacyUtils, ConsentGroupIds.groupTwo.consentGiven);
            } else if (lastKnownConsentGroupTwoStatus == ConsentGroupIds.groupTwo.consentNotGiven
                    || lastKnownConsentGroupTwoStatus == ConsentGroupIds.groupTwo.consentPartial) {
                OTPrivacyUtils.dispatchStatic(384726, privacyUtils, ConsentGroupIds.groupTwo.consentNotGiven);
            }
        }
    }

    @Override
    public void onFailure(OTResponse response) {
        // Logs the response text under the tag that OTPrivacyUtils returns for code 571072;
        // nothing else reacts to the failure.
        BLog.dispatch(36072, (String) OTPrivacyUtils.dispatchStatic(571072), response.toString(), new Object[0]);
    }
}
