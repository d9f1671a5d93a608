/*
 * Registers the device for fingerprint login. It generates a key pair for the user, then builds a
 * multipart POST to the configured registration URL that carries the public key, the user id, the
 * device name and two derived strings, and hands that request to the auth engine.
 * ParsedResponseListener2 parses the response into the callback, and network errors go to the
 * engine's error listener for the same callback. If key generation throws KeyToolsException, no
 * request is built: the error is logged and passed to callback.onError. The work runs in
 * runRegistration, reached from run() through an opcode switch chosen at runtime.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.AuthEngineUtil;
import com.cyterex.barclayslive.sdk.auth.callback.BaseAuthResponse;
import com.cyterex.barclayslive.sdk.auth.callback.FingerprintRegistrationCallback;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyUtils;
import com.cyterex.barclayslive.sdk.auth.service.FingerprintAuthServiceProvider;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.volley.JsonObjectMultipartPostRequest;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import java.util.Map;

import org.json.JSONObject;

public class FingerprintRegistrationTask implements Runnable {
    /**
     * The encapsulated FingerprintAuthServiceProvider instance.
     */
    public final FingerprintAuthServiceProvider provider;

    /**
     * <p>
     * The user id to use.
     * </p>
     */
    public final String userId;

    /**
     * <p>
     * The device identifier to use.
     * </p>
     */
    public final String deviceName;

    /**
     * The FingerprintRegistrationCallback instance to notify on success or error.
     */
    public final FingerprintRegistrationCallback callback;

    public FingerprintRegistrationTask(final FingerprintAuthServiceProvider provider,
                                        final String userId,
                                        final String deviceName,
                                        FingerprintRegistrationCallback callback) {
        this.provider = provider;
        this.userId = userId;
        this.deviceName = deviceName;
        this.callback = callback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        runRegistration(299271);
    }

    private Object runRegistration(int opcode, Object ... args) {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 4732: {
                // Only KeyToolsException is caught; any other exception from key generation, the
                // config lookup or the submission propagates out of run().
                try {
                    // Key generation comes first because its public key is one of the request
                    // parameters; the literal true is passed to KeyUtils as given.
                    final String publicKeyString = KeyUtils.generateKeyPair(provider.fingerprintService.context, this.userId, true);
                    AuthEngine engine = provider.authEngine;
                    // These locals shadow the fields with the same values and feed the parameter
                    // map and the listeners below.
                    String userId = this.userId;
                    String deviceName = this.deviceName;
                    FingerprintRegistrationCallback callback = this.callback;
                    String urlConst = 
                        engine.getConfigString(R.string.CONFIG_SERVER_URL_FINGERPRINT_REGISTRATION);
                    // reqType is built by subtracting, from each character's CodeTransform offset,
                    // the KeyTable entry at the index modulo the length XORed with (typeKey +
                    // index), since + binds before ^.
                    short typeKey = (short)(SeedProvider.seedInt() ^ 0x666);
                    int[] typeChars = new int["".length()];
                    CharCursor typeCursor = new CharCursor("");
                    int typeLength = 0;
                    while (typeCursor.hasNext()) {
                        int c = typeCursor.nextChar();
                        CodeTransform trans = CodeTransform.forIndex(c);
                        int keyOffset = trans.keyOffset(c);
                        short[] keys = KeyTable.keys;
                        typeChars[typeLength] = trans.mapChar(keyOffset - (keys[typeLength % keys.length] ^ typeKey + typeLength));
                        typeLength++;
                    }
                    final String reqType = new String(typeChars, 0, typeLength);
                    // serviceName is decoded by SingleKeyCodec, using a key from CachedSeed mixed
                    // with a constant.
                    final String serviceName = 
                        SingleKeyCodec.decode("", (short)(CachedSeed.getCachedInt() ^
                                                                0xFFFFc9f7));
                    // All five arguments are Strings, so swapping any two of them would still
                    // compile; their order must match the order buildFullParams declares.
                    Map<String, String> params =
                        AuthEngineUtil.buildFullParams(userId,
                                                       publicKeyString,
                                                       deviceName,
                                                       reqType,
                                                       serviceName);

                    Request<JSONObject> request =
                        new JsonObjectMultipartPostRequest(urlConst,
                                                           params,
                                                           new ParsedResponseListener2(callback,
                                                                                       BaseAuthResponse.PARSER),
                                                           engine.createErrorListener(callback));
                    // The retry policy is set before the request is submitted, so it is already in
                    // place when the engine takes the request.
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S);
                    // The result of submitRequest goes to the provider's dispatcher under opcode
                    // 444817; the literal true is passed to submitRequest as given.
                    provider.dispatch(444817, AuthEngine.submitRequest(engine, request, 
                                          true));
                    // Returning here skips the default branch and the final return, and both of
                    // those also yield null.
                    return null;
                } catch (final KeyToolsException kte) {
                    // The log message is built by subtracting logKey XOR the index from each
                    // character's CodeTransform offset, with logKey taken from LogSeed.
                    short logKey = (short)(LogSeed.value() ^ 0xffff8fc9);
                    int[] logChars = new int["".length()];
                    CharCursor logCursor = new CharCursor("");
                    int logLength = 0;
                    while (logCursor.hasNext()) {
                        int c = logCursor.nextChar();
                        CodeTransform trans = CodeTransform.forIndex(c);
                        logChars[logLength] = trans.mapChar(trans.keyOffset(c) - (logKey ^ logLength));
                        logLength++;
                    }
                    BLog.logDebugWithCause(FingerprintAuthServiceProvider.sdkTag, 
                                           new String(logChars, 0, logLength), 
                                           kte, new Object[0]);
                    // The callback is told of the failure after the log call, so the caller learns
                    // that no request was sent.
                    callback.onError(kte);
                }
            }
            default: {
            }
        }
        return null;
    }

    public Object dispatch(int opcode, Object ... args) {
        return runRegistration(opcode, args);
    }
}
