/*
 * Handles the outcome of a fingerprint prompt and, on success, posts the stored challenge to the
 * server. The two AuthenticationListener callbacks box their arguments and pass a fixed opcode to
 * dispatchAuth. dispatchAuth reduces that opcode against a divisor taken from
 * DispatchKey.nextInt() and runs either the error branch or the success branch. The error branch
 * logs the failure and hands a RetryFingerprintCallback to the AuthCallback. The success branch
 * notifies the callback first, then submits a multipart POST through the provider's AuthEngine,
 * and FingerprintChallengeHandler receives the reply.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.AuthEngineUtil;
import com.cyterex.barclayslive.sdk.auth.callback.AuthCallback;
import com.cyterex.barclayslive.sdk.auth.callback.ChallengeResponse;
import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationErrorType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationListener;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintAPIType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;
import com.cyterex.barclayslive.sdk.auth.service.FingerprintAuthServiceProvider;
import com.cyterex.barclayslive.sdk.help.HelpSection;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.volley.JsonObjectMultipartPostRequest;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.live.R;

import java.security.Signature;
import java.util.Map;

import org.json.JSONObject;

public class FingerprintAuthListener2 implements AuthenticationListener {
    /**
     * These values are captured at construction. The success branch uses the provider for its
     * AuthEngine, and the username and challenge as the request parameters.
     */
    public final FingerprintAuthServiceProvider provider;
    public final AuthCallback callback;
    public final String username;
    public final String challenge;
    public final Signature signature;
    public final AuthEngine.Domain domain;

    /**
     * When the reduced opcode equals 2, this static helper wraps args[0] as a page-type
     * HelpSection with its boolean flag set to true. Any other remainder yields null.
     */
    public static Object createHelpSection(int op, Object... args) {
        if ((op % (0x83c49a4c ^ DispatchKey.nextInt())) != 2) {
            return null;
        }
        String s = (String) args[0];
        return new HelpSection<>(s, HelpSection.Type.PAGE, true);
    }

    public FingerprintAuthListener2(FingerprintAuthServiceProvider provider, AuthCallback callback, String username, String challenge, Signature signature, AuthEngine.Domain domain) {
        this.provider = provider;
        this.callback = callback;
        this.username = username;
        this.challenge = challenge;
        this.signature = signature;
        this.domain = domain;
    }

    /**
     * The remainder of op modulo the DispatchKey-derived divisor selects the branch, so each
     * callback's fixed opcode must keep producing its case value. A remainder with no case returns
     * null and does nothing.
     */
    private Object dispatchAuth(int op, Object... args) {
        switch (op % (0x83c49a4c ^ DispatchKey.nextInt())) {
            case 502: {
                AuthenticationErrorType errorType = (AuthenticationErrorType) args[0];
                FingerprintAPIType apiType = (FingerprintAPIType) args[1];
                int errorCode = (Integer) args[2];
                FingerprintService.FingerprintDialogInterface dialog = (FingerprintService.FingerprintDialogInterface) args[3];
                // The log tag comes from a static dispatch on the provider class, so this class
                // shares its tag.
                String tag = (String) FingerprintAuthServiceProvider.dispatchStatic(168318);
                // Decode the message prefix.
                short prefixKey = (short) (RandomSeeds.nextSeed() ^ 0xffff89ce);
                // The array is sized to the source's char count, which is never less than the
                // number of code points read. The string below is built from only the first
                // prefixIndex entries.
                int[] prefixCodes = new int["".length()];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixIndex = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // Each code point becomes an index through its CharMapper. That index is
                    // shifted by the key plus the current position and then mapped back to a code
                    // point.
                    prefixCodes[prefixIndex] = mapper.fromIndex(prefixKey + prefixIndex + mapper.toIndex(codePoint));
                    prefixIndex++;
                }
                String prefix = new String(prefixCodes, 0, prefixIndex);
                // The message is laid out as the prefix, the error type, a separator, the API
                // type, a separator and the error code.
                StringBuilder sb = new StringBuilder(prefix).append(errorType);
                // Decode the separator placed between the values.
                short separatorKey = (short) (SeedGenerator.getSeedInt() ^ 0x48a1);
                int[] separatorCodes = new int["".length()];
                CodePointReader separatorReader = new CodePointReader("");
                int separatorIndex = 0;
                while (separatorReader.hasNext()) {
                    int codePoint = separatorReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // Unlike the prefix, the separator's key is XORed with the position rather
                    // than added to it before the shift.
                    separatorCodes[separatorIndex] = mapper.fromIndex((separatorKey ^ separatorIndex) + mapper.toIndex(codePoint));
                    separatorIndex++;
                }
                String separator = new String(separatorCodes, 0, separatorIndex);
                BLog.logDebug(tag, sb.append(separator).append(apiType).append(separator).append(errorCode).toString());
                AuthCallback authCallback = this.callback;
                // The callback, error type, API type and dialog are bundled into a
                // RetryFingerprintCallback and handed to onFingerprintError. No request is sent on
                // this path.
                authCallback.onFingerprintError(new RetryFingerprintCallback(authCallback, errorType, apiType, dialog));
                return null;
            }
            case 1249: {
                FingerprintAPIType apiType = (FingerprintAPIType) args[0];
                FingerprintService.FingerprintDialogInterface dialog = (FingerprintService.FingerprintDialogInterface) args[1];
                // The success message is logged at error level under the same provider tag.
                BLog.logError((String) FingerprintAuthServiceProvider.dispatchStatic(168318), EventsErrorListener3.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffdf0d), (short) (RandomGenerator2.initSeedInt() ^ 0xffff8946)), new Object[0]);
                // The caller is told of success before the challenge request is built, so that
                // notification does not wait on the network reply.
                this.callback.onFingerprintSuccess();
                AuthEngine authEngine = this.provider.authEngine;
                String user = this.username;
                String challengeValue = this.challenge;
                // The handler receives both outcomes. ParsedResponseListener2 parses a successful
                // reply with ChallengeResponse.PARSER before passing it on, and the AuthEngine's
                // error listener wraps the handler for failures.
                FingerprintChallengeHandler handler = new FingerprintChallengeHandler(this);
                String url = authEngine.getConfigString(R.string.CONFIG_SERVER_URL_FINGERPRINT_CHALLENGE);
                // The POST parameters are built from the username and challenge captured at
                // construction.
                Map<String, String> params = AuthEngineUtil.buildPairParams(user, challengeValue);
                ChallengeResponse.ChallengeResponseParser parser = ChallengeResponse.PARSER;
                ParsedResponseListener2 successListener = new ParsedResponseListener2(handler, parser);
                Response.ErrorListener errorListener = authEngine.createErrorListener(handler);
                Request<JSONObject> request = new JsonObjectMultipartPostRequest(url, params, successListener, errorListener);
                // The request uses the catalogue's NO_RETRY_40S retry policy rather than the
                // request's default.
                request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S);
                // The value that AuthEngine.submitRequest returns is passed to the provider's own
                // dispatcher under a fixed opcode.
                this.provider.dispatch(318586, AuthEngine.submitRequest(authEngine, request, false));
                return null;
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchAuth(opcode, args);
    }

    @Override
    public void onAuthenticationError(AuthenticationErrorType errorType, FingerprintAPIType apiType, int errorCode, FingerprintService.FingerprintDialogInterface dialog) {
        // The error code is boxed because the dispatcher takes Object varargs. The case 502 branch
        // casts the arguments in exactly this order.
        dispatchAuth(84656, errorType, apiType, Integer.valueOf(errorCode), dialog);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintAPIType apiType, FingerprintService.FingerprintDialogInterface dialog) {
        // The argument order here must match the casts in the case 1249 branch.
        dispatchAuth(91414, apiType, dialog);
    }
}
