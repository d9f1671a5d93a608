/*
 * Reacts to a loaded research mapping by refreshing the mapping entry. When the response is
 * non-null, the fragment's JSON cache loads the research menu file with the menu manager's
 * parameters, chaining a success listener that carries the request payload and an error listener.
 * A null response instead triggers a static dispatch on the fragment. The two switch branches run
 * the same steps and differ only in how they unpack their arguments.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.research.RceMappingResponse;

import org.json.JSONObject;

public class ResearchMappingSuccessListener implements SuccessListener {
	public final CeResearchFragment fragment;

	public ResearchMappingSuccessListener(CeResearchFragment fragment) {
		this.fragment = fragment;
	}

    private Object handleResearchMapping(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ SwitchSeed.value())) {
            case 1: {
                RceMappingResponse rceMappingResponse = (RceMappingResponse) objArr[0];
                JSONObject jSONObject = (JSONObject) objArr[1];
                // The refresh runs before the null check, so it happens even when the response is
                // null.
                DataFileProvider.ResearchMenu.MAPPING.refresh();
                if (rceMappingResponse != null) {
                    // Both chained listeners receive this object, which gives them access to the
                    // fragment.
                    this.fragment.jsonCache.load(DataFileProvider.ResearchMenu.FILE, this.fragment.menuManager.getParams(), new ResearchMenuSuccessListener2(this, jSONObject), new ResearchErrorListener(this));
                    break;
                }
                CeResearchFragment.dispatchStatic(354653, this.fragment);
                break;
            }
			// Same steps as the first branch. objArr[0] must be an RceMappingResponse or null, and
			// objArr[1] a JSONObject.
			case 5879: {
                Object object = objArr[0];
                JSONObject requestPayload = (JSONObject) objArr[1];
                RceMappingResponse response = (RceMappingResponse) object;
                DataFileProvider.ResearchMenu.MAPPING.refresh();
                if (response != null) {
                    this.fragment.jsonCache.load(DataFileProvider.ResearchMenu.FILE, this.fragment.menuManager.getParams(), new ResearchMenuSuccessListener2(this, requestPayload), new ResearchErrorListener(this));
                    break;
                }
                CeResearchFragment.dispatchStatic(354653, this.fragment);
                break;
            }
            default:
                return null;
        }
        // Both branches break out to this shared null return.
        return null;
    }

    @Override
    public void onSuccess(Object data, JSONObject response) {
        handleResearchMapping(354517, data, response);
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handleResearchMapping(i, objArr);
    }
}
