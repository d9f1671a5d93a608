/*
 * Turns a list of access links into a second entitlement request. When a success arrives carrying
 * AccessLinkURL items, handleSuccess builds an EntitlementRequest from the stored entitlement key
 * and the links' name and description strings. It then asks the EntitlementEngine to fetch
 * permission URLs and hands that result to the stored success and error listeners.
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

public class EntitlementSuccessListener2 implements SuccessListener {

    public final SuccessListener successListener;
    public final EntitlementEngine entitlementEngine;
    public final String entitlementKey;
    public final ErrorListener errorListener;

    public EntitlementSuccessListener2(final EntitlementEngine entitlementEngine, final String entitlementKeyIn, final SuccessListener successListenerIn, final ErrorListener errorListenerIn) {
        this.entitlementEngine = entitlementEngine;
        this.entitlementKey = entitlementKeyIn;
        this.successListener = successListenerIn;
        this.errorListener = errorListenerIn;
    }

    @Override
    public Object dispatch(final int op, final Object... args) {
        return handleSuccess(op, args);
    }

    @Override
    public void onSuccess(Object obj, JSONObject headers) {
        this.handleSuccess(192220, obj, headers);
    }

    private Object handleSuccess(final int op, final Object... args) {
        // onSuccess sends op 192220. The branch runs only when that op, modulo the
        // MersenneTwister-derived divisor, equals 5879; otherwise nothing is fetched and null is
        // returned.
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                final Object result = args[0];
                final JSONObject headers = (JSONObject) args[1];
                // This cast is unchecked and assumes the payload is a list of AccessLinkURL. A
                // payload that is not a List fails here with ClassCastException, and wrong element
                // types fail inside the loop.
                final List<AccessLinkURL> accessLinkURLList = (List) result;
                final List<String> feedKeys = new ArrayList<>();
                feedKeys.add(this.entitlementKey);
                final List<String> urls = new ArrayList<>();
                // Each link adds two entries, name then description, so two links yield a
                // four-item list.
                for (AccessLinkURL accessLinkURL : accessLinkURLList) {
                    urls.add(accessLinkURL.name);
                    urls.add(accessLinkURL.description);
                }
                EntitlementRequest entitlementRequest = new EntitlementRequest(feedKeys, urls);
                this.entitlementEngine.fetchPermissionUrls(entitlementRequest, this.successListener, this.errorListener);
                break;
        }
        return null;
    }

}
