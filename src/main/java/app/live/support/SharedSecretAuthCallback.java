/*
 * Continues a login after the server's shared-secret step. onResponse and onRequestError both
 * enter handle, where the remainder of the code picks the branch, and a request error is forwarded
 * to the AuthCallback. A response that is not valid leads to a plain password login. A valid
 * response fills a ServerSharedSecret, builds an authentication message and sends a shared-secret
 * login through authProvider.dispatch. A valid response without a challenge, or any exception
 * while building the request, ends in authCallback.onFailure with a KeyToolsException wrapping the
 * cause.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.AuthCredentialType;
import com.cyterex.barclayslive.sdk.auth.AuthMessageBuilder;
import com.cyterex.barclayslive.sdk.auth.ServerSharedSecret;
import com.cyterex.barclayslive.sdk.auth.callback.AuthCallback;
import com.cyterex.barclayslive.sdk.auth.callback.BaseCallback;
import com.cyterex.barclayslive.sdk.auth.callback.ServerSharedSecretCallback;
import com.cyterex.barclayslive.sdk.auth.callback.ServerSharedSecretResponse;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.auth.service.LoginPasswordAuthServiceProvider;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class SharedSecretAuthCallback extends ServerSharedSecretCallback {
    public final LoginPasswordAuthServiceProvider authProvider;
    public final String secretKey;
    public final AuthCallback authCallback;
    public final String username;

    public SharedSecretAuthCallback(LoginPasswordAuthServiceProvider authProvider, String secretKey, String username, AuthCallback authCallback) {
        this.authProvider = authProvider;
        this.secretKey = secretKey;
        this.username = username;
        this.authCallback = authCallback;
    }

    private Object handle(int code, Object... args) {
        // Remainders other than 5 and 7 go to the superclass dispatch, which gets the remainder
        // instead of the original code.
        int caseKey = code % (0x83c49a4c ^ DispatchSeed.get());
        switch (caseKey) {
            case 5: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                authCallback.onRequestError(error);
                break;
            }
            case 7: {
                ServerSharedSecretResponse response = (ServerSharedSecretResponse) args[0];
                Exception failure;
                failed: {
                    try {
                        AuthCredentialType authCredentialType = AuthCredentialType.PASSWORD;
                        // getBytes uses the platform default charset and the bytes are read back
                        // as UTF-8, so the text changes only when that default is not UTF-8.
                        String passwordAuth = new String(secretKey.getBytes(), StandardCharsets.UTF_8);
                        String signature = null;
                        // An invalid response logs in with the password credential and a null
                        // signature; break leaves the switch and skips the failure path.
                        if (!response.isValid()) {
                            authProvider.dispatch(577059, authProvider.authEngine.buildLoginRequest(username, passwordAuth, authCredentialType, signature, authCallback));
                            break;
                        }
                        authCredentialType = AuthCredentialType.SHARED_SECRET;
                        ServerSharedSecret sharedSecret = new ServerSharedSecret();
                        // expired and locked are the inverses of response.valid and
                        // response.enrolled.
                        sharedSecret.expired = !response.valid;
                        sharedSecret.locked = !response.enrolled;
                        sharedSecret.setAesKey(response.sharedSecret);
                        sharedSecret.setIv(response.serverNonce);
                        String challenge = response.challenge;
                        // A null or empty challenge skips this login and falls through to the code
                        // after the try, which builds the failure.
                        if (challenge != null && challenge.length() != 0) {
                            sharedSecret.setChallenge(challenge);
                            sharedSecret.userId = response.sessionId;
                            sharedSecret.setPassword(response.token);
                            sharedSecret.deviceId = response.keyId;
                            sharedSecret.sessionToken = response.signature;
                            // The password sent is replaced by the built message, and the response
                            // signature travels with the shared-secret credential type.
                            passwordAuth = AuthMessageBuilder.buildAuthMessage(username, secretKey, sharedSecret);
                            signature = response.signature;
                            authProvider.dispatch(577059, authProvider.authEngine.buildLoginRequest(username, passwordAuth, authCredentialType, signature, authCallback));
                            break;
                        }
                    } catch (Exception e) {
                        // Breaking out of the labeled block skips the no-challenge message, so the
                        // KeyToolsException wraps the caught exception instead of an
                        // IllegalArgumentException.
                        failure = e;
                        break failed;
                    }
                    // The response carried no challenge
                    short seed = (short) (DispatchSeed.get() ^ 0xffffbf13);
                    short offset = (short) (DispatchSeed.get() ^ 0xffffee2a);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codes[index] = codec.fromValue(seed + index + codec.toValue(codePoint) + offset);
                        index++;
                    }
                    // This is reached only when the response was valid but carried no challenge.
                    failure = new IllegalArgumentException(new String(codes, 0, index));
                }
                BaseCallback callback = authCallback;
                short key = (short) (CipherSeed.get() ^ 0x5129);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each code point is shifted up by three times key plus its position.
                    codes[index] = codec.fromValue(key + key + key + index + codec.toValue(codePoint));
                    index++;
                }
                // Both failure paths end here, so the callback sees one exception type whose cause
                // tells them apart.
                callback.onFailure(new KeyToolsException(new String(codes, 0, index), failure));
                break;
            }
            default:
                return super.dispatch(caseKey, args);
        }
        // The handled branches return null; only the default branch returns the superclass result.
        return null;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void onResponse(Object response, JSONObject jsonObject) {
        handle(270502, response, jsonObject);
    }

    @Override
    public void onRequestError(BarclaysLiveRequestError error) {
        handle(162302, error);
    }
}
