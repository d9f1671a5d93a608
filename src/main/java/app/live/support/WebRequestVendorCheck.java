/*
 * Checks a web request's URL against the supported vendor names delivered to this success
 * callback. The URL is turned into a string once, at construction. onSuccess boxes its arguments
 * and routes them to checkVendorUrl, which dispatch also reaches. That method scans the names
 * until the first one found in the URL and then returns null.
 */
package app.live.support;

import android.webkit.WebResourceRequest;

import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.vendor.SupportedVendor;

import org.json.JSONObject;

public class WebRequestVendorCheck implements SuccessListener 
{
    public final BCLWebViewClient client;
    public final WebResourceRequest request;
    public final String url;

    public WebRequestVendorCheck(BCLWebViewClient client, WebResourceRequest request) 
    {
        this.client = client;
        this.request = request;
        // request.getUrl() must be non-null when the callback is built, because toString() is
        // called on it here.
        url = request.getUrl().toString();
    }

    @Override
    public void onSuccess(Object vendors, JSONObject response)
    {
        checkVendorUrl(new Object[] { vendors, response });
    }

    private Object checkVendorUrl(Object[] __args)
    {
        Object vendors = (Object)__args[0];
        JSONObject response = (JSONObject)__args[1];

        // The payload must be a SupportedVendor; any other type throws ClassCastException.
        SupportedVendor supportedVendors = (SupportedVendor) vendors;

        // stops at the first vendor name contained in the requested URL
        for (String name : supportedVendors.names) {
            // contains is a case-sensitive substring test, so a name matches anywhere in the URL,
            // including the path or query.
            if (url.contains(name)) {
                break;
            }
        }

        return null;
    }

    @Override
    public Object dispatch(int __methodId, Object... __args)
    {
        // Only a remainder of 5879 runs the check; other ids return null.
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 5879:
            return checkVendorUrl(__args);
        }

        return null;
    }
}
