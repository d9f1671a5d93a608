/*
 * Turns fingerprint authentication callbacks from AuthManager into calls on a
 * LoginService.LoginResultHandler, mapping key and server failures to FINGERPRINT, CONNECTION or
 * UNEXPECTED login errors with localized messages. Every callback override and the public invoke
 * route into one private dispatcher, handleAuthEvent, which picks a branch from the remainder of
 * an id and hands remainders it has no case for to the parent listener. Message strings are looked
 * up through the service's context, and failed server verifications are counted in the fingerprint
 * settings' SharedPreferences. Several error paths make a further dispatch with id 288542 before
 * reporting the error.
 */
package app.live.support;

import android.content.SharedPreferences;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import com.cyterex.barclayslive.app.LoginService;
import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintServerError;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintSettings;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import org.json.JSONObject;

/**
 * Listener to handle fingerprint login outcomes.
 */
public class FingerprintLoginListener extends AuthManager.AuthListener {

    /**
     * Supplies the context used for string lookup and the fingerprintManager whose settings and
     * disableFingerprint are used below.
     */
    public final LoginService service;
    /**
     * Receives every login outcome, start, cancellation, retry request and error produced by this
     * listener.
     */
    public final LoginService.LoginResultHandler resultHandler;

    public FingerprintLoginListener(LoginService service,
                                    LoginService.LoginResultHandler resultHandler,
                                    AttachAware attachAware) {
        // The parent is given the login service's log tag and the attach-awareness object.
        super(LoginService.TAG, attachAware);

        this.service = service;
        this.resultHandler = resultHandler;
    }

    // Runs the listener's operations by key; unknown keys go to the parent listener.
    private Object handleAuthEvent(int id, Object... args) {
        Object object = null;
        // The divisor is recomputed from MersenneTwister.nextInt() on every call, so the case an
        // id reaches depends on that value; any remainder without a case below is passed to the
        // parent.
        int op = id % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (op) {
            case 6:
                // Expects the outcome in args[0] and the response JSON in args[1]; other types
                // fail with ClassCastException.
                AuthManager.AuthOutcome outcome = (AuthManager.AuthOutcome) args[0];
                JSONObject responseInfo = (JSONObject) args[1];

                resultHandler.onLoginOutcome(outcome, responseInfo);
                break;
            case 1:
                resultHandler.onLoginStarted();
                break;
            case 4:
                KeyToolsException e = (KeyToolsException) args[0];

                // Logs the key tool failure with the exception attached, under the tag returned by
                // LoginService.invokeStatic(48093).
                BLog.logDebugWithCause((String) LoginService.invokeStatic(48093), ClippingCommentSaveListener2.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffff9e4d)), e);

                // The exception is first turned into a string resource id, which is then formatted
                // with no arguments before being reported.
                int errorStringDetailsResId = handleKeyToolsException(e);
                resultHandler.onLoginError(LoginService.ErrorType.FINGERPRINT,
                        (String) invoke(456843, errorStringDetailsResId, new Object[0]));
                break;
            case 7:
                // Reads args[0] as an Integer string resource id and args[1] as an Object[] of
                // format arguments, and returns the formatted text; the invoke calls in this
                // method pass exactly that shape.
                object = service.context.getString(((Integer) args[0]).intValue(),
                        (Object[]) args[1]);
                break;
            case 2:
                resultHandler.onLoginCancelled();
                break;
            case 5: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                String tag = (String) LoginService.invokeStatic(48093);
                Object detail = error.detail;
                short shiftStart = (short) (SeedGenerator.getSeedInt() ^ 0x6a63);
                short shiftEnd = (short) (SeedGenerator.getSeedInt() ^ 0x76a3);
                int[] messageCodes = new int["".length()];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    messageCodes[messageLength] = mapper.fromValue(shiftStart + messageLength + mapper.toValue(codePoint) + shiftEnd);
                    messageLength++;
                }
                // Logs the error's detail verbosely; the second log below attaches the whole error
                // object.
                BLog.logVerbose(tag, new String(messageCodes, 0, messageLength), detail);

                short errorShiftStart = (short) (RandomSeeds.nextSeed() ^ 0xffffd0bf);
                short errorShiftEnd = (short) (RandomSeeds.nextSeed() ^ 0xffff896c);
                int[] errorCodes = new int["".length()];
                CodePointReader errorReader = new CodePointReader("");
                int errorLength = 0;
                while (errorReader.hasNext()) {
                    int codePoint = errorReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    errorCodes[errorLength] = mapper.fromValue(mapper.toValue(codePoint) - (errorShiftStart + errorLength) - errorShiftEnd);
                    errorLength++;
                }
                BLog.logVerbose(LoginService.TAG, new String(errorCodes, 0, errorLength), error);

                String errorString;

                // The server error code is mapped to a FingerprintServerError; any constant
                // without a case of its own falls to the kind-based handling in default.
                switch ((FingerprintServerError) FingerprintServerError.invokeStatic(354653, error.errorCode)) {
                    case RETRY:
                        resultHandler.onFingerprintRetry();
                        break;

                    case KEY_INVALID:
                        // intentional fall through
                    case KEY_EXPIRED:
                        // Before reporting, an extra dispatch with no arguments is made; the same
                        // call precedes the too-many-attempts error and the invalidated-keys
                        // message.
                        handleAuthEvent(288542);

                        errorString = (String) invoke(108205, R.string.fingerprint_key_expired_or_invalid, new Object[0]);
                        resultHandler.onLoginError(LoginService.ErrorType.FINGERPRINT, errorString);
                        break;
                    case VERIFICATION_FAILED:
                        FingerprintSettings settings = service.fingerprintManager.settings;
                        SharedPreferences preferences = settings.prefs;
                        short keyShift = (short) (RandomSeeds.nextSeed() ^ 0xffffea7f);
                        short keyStep = (short) (RandomSeeds.nextSeed() ^ 0xffffd92a);
                        int[] keyCodes = new int["".length()];
                        CodePointReader keyReader = new CodePointReader("");
                        int keyLength = 0;
                        while (keyReader.hasNext()) {
                            int codePoint = keyReader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            keyCodes[keyLength] = mapper.fromValue(mapper.toValue(codePoint) - (keyLength * keyStep ^ keyShift));
                            keyLength++;
                        }
                        String key = new String(keyCodes, 0, keyLength);
                        // Each failed verification raises the stored counter by one, starting from
                        // 0 when absent: a stored 3 becomes 4 and asks for a retry, while a stored
                        // 4 becomes 5 and ends in an error.
                        int attemptCounter = preferences.getInt(key, 0) + 1;
                        // apply writes to disk asynchronously, but the new value is visible in
                        // memory to the next read straight away.
                        settings.prefs.edit().putInt(key, attemptCounter).apply();
                        // Up to four failures ask the user to retry; the fifth and any later one
                        // produce the too-many-failed-attempts error.
                        if (attemptCounter < 5) {
                            resultHandler.onFingerprintRetry();
                        } else {
                            handleAuthEvent(288542);
                            resultHandler.onLoginError(LoginService.ErrorType.FINGERPRINT,
                                    (String) invoke(246458, R.string.fingerprint_too_many_failed_attempts, new Object[0]));
                        }
                        break;
                    case GENERIC_ERROR:
                        resultHandler.onLoginError(LoginService.ErrorType.FINGERPRINT,
                                (String) invoke(126238, R.string.fingerprint_generic_error, new Object[0]));
                        break;
                    case USER_DISABLED:
                        // intentional fall through
                    case USER_INVALID:
                        // intentional fall through
                    case USER_UNKNOWN:
                        resultHandler.onLoginError(LoginService.ErrorType.FINGERPRINT,
                                (String) invoke(210392, R.string.fingerprint_user_invalid, new Object[0]));
                        break;


                    default:
                        // With no specific server error, the failure is classified by the error's
                        // kind.
                        switch (error.kind) {
                            case CLIENT_ERROR: // intentional fall through
                            case AUTH_ERROR: // intentional fall through
                            case SERVER_ERROR: {
                                // For client, auth and server errors the message carried by the
                                // error is shown unchanged.
                                resultHandler.onLoginError(LoginService.ErrorType.FINGERPRINT, error.message);

                                break;
                            }
                            case NETWORK_ERROR: // intentional fall through
                            case TIMEOUT: // intentional fall through
                            case NO_CONNECTION: {
                                // Network, timeout and no-connection errors use the connection
                                // hint, with the kind's own message string inserted as its format
                                // argument.
                                resultHandler.onLoginError(LoginService.ErrorType.CONNECTION,
                                        (String) invoke(36073, R.string.login_hint_error_connection,
                                                new Object[]{(String) invoke(589085, error.kind.messageResId, new Object[0])}));
                                break;
                            }
                            default:
                                // Any other kind is reported as unexpected, with the error's
                                // detail as the format argument.
                                resultHandler.onLoginError(LoginService.ErrorType.UNEXPECTED,
                                        (String) invoke(474876, R.string.login_hint_error_unexpected, new Object[]{error.detail}));
                                break;
                        }
                }
                break;
            }
            case 14: {
                String tag = (String) LoginService.invokeStatic(48093);
                short shift = (short) (RandomLong.nextInt() ^ 0xfffff0c1);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    codes[length] = mapper.fromValue(mapper.toValue(codePoint) - (shift + shift + shift + length));
                    length++;
                }
                BLog.logInfo(tag, new String(codes, 0, length));
                // After logging, fingerprint login is turned off through the service's fingerprint
                // manager.
                service.fingerprintManager.disableFingerprint();
                break;
            }
            case 15: {
                KeyToolsException e2 = (KeyToolsException) args[0];
                // A null exception, or one with any other cause, yields the generic error; only a
                // cause of KeyPermanentlyInvalidatedException logs, makes the extra dispatch and
                // yields the invalidated-keys message.
                if (e2 != null && e2.getCause() instanceof KeyPermanentlyInvalidatedException) {
                    String tag = (String) LoginService.invokeStatic(48093);
                    short shift = (short) (RandomGenerator2.initSeedInt() ^ 0xfffffa3c);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        codes[length] = mapper.fromValue(shift + shift + shift + length + mapper.toValue(codePoint));
                        length++;
                    }
                    BLog.dispatchLog(444823, tag, new String(codes, 0, length), new Object[0]);
                    handleAuthEvent(288542);
                    // Returns a string resource id as an Integer rather than text, which
                    // handleKeyToolsException unboxes.
                    object = R.string.fingerprint_keys_invalidated_error;

                } else {
                    object = R.string.fingerprint_generic_error;
                }
                break;
            }
            default:
                // The parent receives the remainder, not the original id.
                return super.invoke(op, args);
        }
        return object;
    }

    private int handleKeyToolsException(KeyToolsException e) {
        // Requires the branch reached to return an Integer resource id; a null result would fail
        // on unboxing.
        return (Integer) handleAuthEvent(192367, e);
    }

    @Override
    public Object invoke(int id, Object... args) {
        // Calls made through invoke, including the parent's, share the same dispatcher and its
        // cases.
        return handleAuthEvent(id, args);
    }

    @Override
    public void onOutcome(Object outcome, JSONObject responseInfo) {
        // The outcome and response JSON are forwarded as the dispatch arguments.
        handleAuthEvent(390721, outcome, responseInfo);
    }

    @Override
    public void onAuthStarted() {
        handleAuthEvent(228419);
    }

    @Override
    public void onAuthCancelled() {
        handleAuthEvent(12024);
    }

    @Override
    public void onKeyToolsError(KeyToolsException e) {
        // The exception becomes args[0] of the dispatch.
        handleAuthEvent(30059, e);
    }

    @Override
    public void onRequestError(BarclaysLiveRequestError error) {
        // The request error becomes args[0] of the dispatch.
        handleAuthEvent(595094, error);
    }

}
