/*
 * Bridges androidx BiometricPrompt events to a BiometricAuthManager.BiometricAuthCallback. Errors
 * from a cancel, the negative button or a lockout are logged at debug level and passed to
 * callback.onError. Any other error code is only logged at info level, so the callback hears
 * nothing for it. A rejected attempt is only logged, and success is logged and passed on as
 * callback.onSuccess. invoke reaches the same three handlers by numeric id.
 */
package app.live.support;

import androidx.biometric.BiometricPrompt;

import com.cyterex.barclayslive.app.live.util.BiometricAuthManager;
import com.cyterex.barclayslive.sdk.util.BLog;

public class BiometricAuthCallbackAdapter extends BiometricPrompt.AuthenticationCallback {

    public final BiometricAuthManager authManager;
    public final BiometricAuthManager.BiometricAuthCallback callback;

    public BiometricAuthCallbackAdapter(final BiometricAuthManager authManager, final BiometricAuthManager.BiometricAuthCallback biometricAuthCallback) {
        this.authManager = authManager;
        this.callback = biometricAuthCallback;
    }

    // Routes a call id to the matching callback method.
    public Object invoke(int id, Object... args) {
        // The id is reduced modulo a value computed from DispatchSeed at run time, so which id
        // lands on which case depends on that seed; any remainder other than 1, 2 or 3 does
        // nothing and returns null.
        switch (id % (0x83c49a4c ^ DispatchSeed.value())) {
            case 1:
                // args must hold an Integer and then a CharSequence; a wrong type throws
                // ClassCastException and a short array throws ArrayIndexOutOfBoundsException.
                onAuthenticationError((Integer) args[0], (CharSequence) args[1]);
                break;
            case 2:
                onAuthenticationFailed();
                break;
            case 3:
                onAuthenticationSucceeded((BiometricPrompt.AuthenticationResult) args[0]);
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // Only these five codes reach the callback; for example ERROR_HW_UNAVAILABLE falls to
        // default and is only logged, leaving the caller with no outcome.
        switch (errorCode) {
            case BiometricPrompt.ERROR_USER_CANCELED:
            case BiometricPrompt.ERROR_CANCELED:
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
            case BiometricPrompt.ERROR_LOCKOUT:
            case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                BLog.logDebug((String) BiometricAuthManager.dispatch(78149), StringDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffe0c0), (short) (RandomGenerator2.initSeedInt() ^ 0xffffb2da)) + errString);
                // errString.toString() throws NullPointerException if errString is null, although
                // the concatenation above would just print "null".
                this.callback.onError(errorCode, errString.toString());
                break;
            default: {
                final String tag = (String) BiometricAuthManager.dispatch(78149);
                // Decodes the log message prefix.
                final short key = (short) (SeedSource.getInt() ^ 0xffffad8c);
                // The buffer is sized to the encoded text, since each input character yields
                // exactly one code.
                final int[] codes = new int["".length()];
                final CharIterator reader = new CharIterator("");
                int index = 0;
                while (reader.hasNext()) {
                    final int ch = reader.next();
                    final CharMapper mapper = CharMapper.forChar(ch);
                    // Each character's code is shifted by the key XORed with its position, so
                    // equal characters at different positions shift by different amounts.
                    codes[index] = mapper.fromCode((key ^ index) + mapper.toCode(ch));
                    index++;
                }
                // index equals the number of codes written, so only the filled part of the buffer
                // becomes the String.
                BLog.logInfo(tag, new String(codes, 0, index) + errString);
                break;
            }
        }

    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
		BLog.logInfo((String) BiometricAuthManager.dispatch(78149), NavigationServiceInitializer.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffec15), (short) (RandomGenerator2.initSeedInt() ^ 0xffffc658)));
    }

    @Override
    public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        BLog.logError((String) BiometricAuthManager.dispatch(78149), SubscriptionSuccessListener.decryptLiteral("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffa939)));
        // Only the notification reaches the callback; the AuthenticationResult and any crypto
        // object in it are not passed on.
        this.callback.onSuccess();
    }



}
