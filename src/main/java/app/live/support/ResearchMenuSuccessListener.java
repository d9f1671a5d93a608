/*
 * Receives the mapping response for the research menu. A non-null response is stored on
 * ResearchMenuManager, and the menu file is then loaded from the JSON cache with MenuParser.
 * Results go to ResearchMenuListener3 and failures to ResearchMenuErrorListener, both built around
 * this listener. A null response falls back to ResearchMenuManager.performRequest with the saved
 * menu id, region and listeners. Cases 1 and 5879 run the same logic.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.research.MenuParser;
import com.cyterex.barclayslive.sdk.ce.research.RceMappingResponse;

import org.json.JSONObject;

public class ResearchMenuSuccessListener implements SuccessListener {

    /**
     * The menu id, region and caller listeners are kept for the fallback request and for the cache
     * listeners that wrap this object.
     */
    public final String menuId;
    public final String region;
    public final ErrorListener errorListener;
    public final ResearchMenuManager manager;
    public final SuccessListener successListener;

    public ResearchMenuSuccessListener(ResearchMenuManager manager, SuccessListener successListener, String menuId, String region, ErrorListener errorListener) {
        this.manager = manager;
        this.successListener = successListener;
        this.menuId = menuId;
        this.region = region;
        this.errorListener = errorListener;
    }

    private Object handleMappingResponse(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                if (((RceMappingResponse) objArr[0]) != null) {
                    // The mapping is stored before the cache load so the menu listeners can read
                    // it from the manager.
                    this.manager.rceMappingResponse = (RceMappingResponse) objArr[0];
                    this.manager.jsonCache.load(DataFileProvider.ResearchMenu.FILE, new MenuParser(), new ResearchMenuListener3(this), new ResearchMenuErrorListener(this));
                    return null;
                }
                // With no mapping, the same request is issued again so the caller's listeners
                // still receive an outcome.
                ResearchMenuManager.performRequest(this.manager, this.menuId, this.region, this.successListener, this.errorListener);
                return null;
            case 5879:
                Object obj = objArr[0];
                JSONObject jSONObject = (JSONObject) objArr[1];
                // Same as case 1; the JSON object in objArr[1] is not read.
                if (((RceMappingResponse) obj) != null) {
                    this.manager.rceMappingResponse = (RceMappingResponse) objArr[0];
                    this.manager.jsonCache.load(DataFileProvider.ResearchMenu.FILE, new MenuParser(), new ResearchMenuListener3(this), new ResearchMenuErrorListener(this));
                    return null;
                }
                ResearchMenuManager.performRequest(this.manager, this.menuId, this.region, this.successListener, this.errorListener);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int caseCode, Object... args) {
        return handleMappingResponse(caseCode, args);
    }

    @Override
    public void onSuccess(Object data, JSONObject response) {
        handleMappingResponse(408616, data, response);
    }
}
