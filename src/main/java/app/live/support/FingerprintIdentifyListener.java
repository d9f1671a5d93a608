/*
 * Turns Samsung Pass identify callbacks into notifications on a SamsungFingerprintService for one
 * AuthenticationListener. onFinished maps each result code to a success or a typed error
 * notification and always passes the raw code along with an error. onCompleted starts a new
 * authenticate call with the same crypto object, cancellation signal and retry flag while
 * errorType is not terminal. A static helper returns a branding display name from publication
 * tags.
 */
package app.live.support;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationErrorType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.samsung.android.sdk.pass.SpassFingerprint;

import java.util.List;

/**
 * IdentifyListener object that gets called when there is change in the state of a hardware fingerprint.
 */
public class FingerprintIdentifyListener implements SpassFingerprint.IdentifyListener {

    public final SamsungFingerprintService controller;
    public final AuthenticationListener listener;
    public final FingerprintManagerCompat.CryptoObject cryptoObject;
    public final CancellationSignal cancellationSignal;
    public final boolean retryEnabled;
    /**
     * Starts as GENERIC and is only read in onCompleted, where its isTerminal flag decides whether
     * authentication starts again.
     */
    public AuthenticationErrorType errorType = AuthenticationErrorType.GENERIC;

    public FingerprintIdentifyListener(SamsungFingerprintService controller, AuthenticationListener listener, FingerprintManagerCompat.CryptoObject cryptoObject, CancellationSignal cancellationSignal, boolean retryEnabled) {
        this.controller = controller;
        this.listener = listener;
        this.cryptoObject = cryptoObject;
        this.cancellationSignal = cancellationSignal;
        this.retryEnabled = retryEnabled;
    }

    // Returns the branding name of the first tag matching the type, else a decoded prefix plus the type name.
    public static String getBrandingName(DateFormatTable.TAG_TYPE type, List<CeSubscriptionData.Data.CePublication.Tag> tags) {
        // Tags are checked in list order and the first full match wins: the type name must match
        // ignoring case, and detail and category must both be non-null.
        for (CeSubscriptionData.Data.CePublication.Tag tag : tags) {
            if (type.getTagName().equalsIgnoreCase(tag.type) && tag.detail != null && tag.detail.category != null) {
                return ((Publication.BrandingCategory) Publication.BrandingCategory.dispatch(589081, tag.detail.category)).displayName;
            }
        }
        // An empty list falls straight through to here; a null list throws in the loop above.
        return new StringBuilder(StringCodec.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffff9cb8))).append(type.getTagName())
                .toString();
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onCompleted() {
        if (!errorType.isTerminal) {
            // Passes the same four values the listener was built with, so each new attempt is set
            // up exactly like the previous one.
            controller.authenticate(cryptoObject, cancellationSignal, listener, retryEnabled);
        }
    }

    @Override
    public void onFinished(int result) {
        switch (result) {
            // Result 8 sends no notification at all.
            case 8:
                break;
            case 51:
                controller.notifyError(listener, AuthenticationErrorType.OPERATION_DENIED, result);
                break;
            case 7:
            // Results 7 and 12 both map to SENSOR_FAILED.
            case 12:
                controller.notifyError(listener, AuthenticationErrorType.SENSOR_FAILED, result);
                break;
            case 0:
                controller.notifySuccess(listener);
                break;
            case 4:
                controller.notifyError(listener, AuthenticationErrorType.TIMEOUT, result);
                break;
            case 16:
                controller.notifyError(listener, AuthenticationErrorType.AUTHENTICATION_FAILED, result);
                break;
            // Any code not listed, negatives included, becomes GENERIC, still carrying the exact
            // result.
            default:
                controller.notifyError(listener, AuthenticationErrorType.GENERIC, result);
        }
    }



}
