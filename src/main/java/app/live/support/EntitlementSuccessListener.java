/*
 * Turns a successful list of AccessLinkURL items into a follow-up entitlement call. Each item's
 * name and then its description are appended to one flat URL list, and the stored entitlement key
 * becomes a one-element key list. Both lists go into an EntitlementRequest passed to
 * EntitlementEngine.fetchPermissionUrls with the original success and error listeners, so the
 * caller hears the result of the second request, not the first.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.entitlement.AccessLinkURL;
import com.cyterex.barclayslive.sdk.entitlement.EntitlementEngine;
import com.cyterex.barclayslive.sdk.entitlement.EntitlementRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EntitlementSuccessListener implements SuccessListener {
    public final EntitlementEngine engine;
    public final String entitlementKey;
    public final SuccessListener successListener;
    public final ErrorListener errorListener;

    public EntitlementSuccessListener(EntitlementEngine entitlementEngine, String str, SuccessListener successListener, ErrorListener errorListener) {
        this.engine = entitlementEngine;
        this.entitlementKey = str;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override // com.cyterex.barclayslive.sdk.SuccessListener
    public Object dispatch(int i, Object... objArr) {
        return dispatchInternal(i, objArr);
    }

    @Override // com.cyterex.barclayslive.sdk.SuccessListener
    public void onSuccess(final Object result, final JSONObject json) {
        dispatchInternal(432660, result, json);
    }

    private Object dispatchInternal(int i, Object... objArr) {
        // Only selector 5879 does work; every other selector returns null without touching the
        // engine.
        int op = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (op != 5879) {
            return null;
        }
        Object obj = objArr[0];
        JSONObject json = (JSONObject) objArr[1];
        // The result argument must be a List of AccessLinkURL; any other type fails the cast or
        // the loop before any request is sent.
        List list = (List) obj;
        List<String> keys = new ArrayList<>();
        keys.add(this.entitlementKey);
        List<String> urls = new ArrayList<>();
        // Example: links (n1, d1) and (n2, d2) give urls [n1, d1, n2, d2]. An empty list gives
        // empty urls, and the request is still sent.
        for (AccessLinkURL accessLinkURL : (List<AccessLinkURL>) list) {
            urls.add(accessLinkURL.name);
            urls.add(accessLinkURL.description);
        }
        this.engine.fetchPermissionUrls(new EntitlementRequest(keys, urls), this.successListener, this.errorListener);
        return null;
    }
}
