package app.live.support;

import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.AuthEngineUtil;
import com.cyterex.barclayslive.sdk.auth.callback.BaseAuthResponse;
import com.cyterex.barclayslive.sdk.auth.callback.FingerprintUnregistrationCallback;
import com.cyterex.barclayslive.sdk.auth.service.FingerprintAuthServiceProvider;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.volley.JsonObjectMultipartPostRequest;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.live.R;

import java.util.Map;

import org.json.JSONObject;

public class FingerprintUnregisterTask implements Runnable {
    public final FingerprintAuthServiceProvider provider;
    public final String userId, username;
    public final AuthEngine.Domain domain;
    public final FingerprintUnregistrationCallback callback;

    public FingerprintUnregisterTask(FingerprintAuthServiceProvider provider, String userId, AuthEngine.Domain domain, String username, FingerprintUnregistrationCallback callback) {
        this.provider = provider;
        this.userId = userId;
        this.domain = domain;
        this.username = username;
        this.callback = callback;
    }

    @Override
    public void run() {
        runUnregistration(148996);
    }

    private Object runUnregistration(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                String tag = (String) FingerprintAuthServiceProvider.dispatchStatic(168318);
                short key = (short) (HashMixer.seed() ^ 0x6d29);
                int[] messageChars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    messageChars[length] = codec.fromValue(key + key + key + length + codec.toValue(codePoint));
                    length++;
                }
                String message = new String(messageChars, 0, length);
                BLog.logError(tag, new StringBuilder(message).append(this.userId).toString());

                AuthEngine authEngine = this.provider.authEngine;

                AuthEngine.Domain domain = this.domain;
                String userId = this.userId;
                String username = this.username;
                FingerprintUnregistrationCallback unregistrationCallback = this.callback;

                String mURL = authEngine.getConfigString(R.string.CONFIG_SERVER_URL_FINGERPRINT_UNREGISTRATION);

                Map<String, String> mParams = AuthEngineUtil.buildDomainParams(domain, userId, username);
                BaseAuthResponse.BaseAuthResponseParser parser = BaseAuthResponse.parser;
                Response.Listener<JSONObject> unregistrationListener = new ParsedResponseListener2(unregistrationCallback, parser);
                Response.ErrorListener errorListener = authEngine.createErrorListener(unregistrationCallback);

                Request<JSONObject> request = new JsonObjectMultipartPostRequest(mURL, mParams, unregistrationListener, errorListener);
                request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S);
                this.provider.dispatch(402740, AuthEngine.submitRequest(authEngine, request, false));
                return null;
        }
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return runUnregistration(id, args);
    }
}
