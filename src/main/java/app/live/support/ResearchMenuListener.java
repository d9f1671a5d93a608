/*
 * Handles a successful research mapping response and then requests the research menu. The response
 * is stored on the manager and its JSON is cached under the MAPPING key. A menu request is then
 * built on the manager's menu engine from the stored query and a new MenuParser. Its success and
 * error wrappers both receive this listener. The request gets the short retry policy and is
 * enqueued. Two dispatch cases do identical work.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.research.MenuParser;
import com.cyterex.barclayslive.sdk.ce.research.RceMappingResponse;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.volley.Request;

import org.json.JSONObject;

/**
 * Success listener for the research mapping response: stores it and requests the research menu.
 */
public class ResearchMenuListener implements SuccessListener {

    public final ResearchMenuManager manager;
    public final String query;
    /**
     * Kept alongside the error listener for the caller. The wrapper listeners receive this object
     * rather than these fields directly.
     */
    public final SuccessListener successListener;
    public final ErrorListener errorListener;

    public ResearchMenuListener(ResearchMenuManager manager, String query,
                                SuccessListener successListener, ErrorListener errorListener) {
        this.manager = manager;
        this.query = query;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onSuccess(Object response, JSONObject jsonResponse) {
        handleMenuResponse(78011, response, jsonResponse);
    }

    // Dispatcher (internal call interface)
    private Object handleMenuResponse(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MethodKey.value())) {
            case 1: {
                // args[0] must be an RceMappingResponse and args[1] a JSONObject, or the casts
                // fail.
                RceMappingResponse response = (RceMappingResponse) args[0];
                JSONObject jsonResponse = (JSONObject) args[1];
                // The mapping is stored and cached before the menu request is enqueued, so the
                // manager already holds it once the request is queued.
                this.manager.rceMappingResponse = response;
                this.manager.jsonCache.store(
                        DataFileProvider.ResearchMenu.MAPPING, jsonResponse);
                EngineBase researchEngine = this.manager.menuEngine;
                String languageFilter = this.query;
                MenuParser menuParser = new MenuParser();
                MenuResponseListener loadedListener = new MenuResponseListener(this);
                ErrorForwardingListener errorForwarding = new ErrorForwardingListener(this);
                // The query becomes the request's language filter, and the second argument is
                // passed as null.
                Request fetchedRequest = researchEngine.createRequest(languageFilter, null, menuParser, loadedListener, errorForwarding);
                // The short retry policy replaces whatever policy createRequest set.
                fetchedRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                researchEngine.enqueue(fetchedRequest);
                return null;
            }
            // Same steps as case 1, so either key leads to the same mapping store and menu
            // request.
            case 5879: {
                RceMappingResponse response = (RceMappingResponse) args[0];
                JSONObject jsonResponse = (JSONObject) args[1];
                this.manager.rceMappingResponse = response;
                this.manager.jsonCache.store(
                        DataFileProvider.ResearchMenu.MAPPING, jsonResponse);
                EngineBase researchEngine = this.manager.menuEngine;
                String languageFilter = this.query;
                MenuParser menuParser = new MenuParser();
                MenuResponseListener loadedListener = new MenuResponseListener(this);
                ErrorForwardingListener errorForwarding = new ErrorForwardingListener(this);
                Request fetchedRequest = researchEngine.createRequest(languageFilter, null, menuParser, loadedListener, errorForwarding);
                fetchedRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                researchEngine.enqueue(fetchedRequest);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return handleMenuResponse(method, args);
    }
}
