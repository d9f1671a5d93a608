/*
 * Completes a research menu load for the CeResearchFragment reached through holder. On success it
 * stores the MenuResponse on the fragment's menuManager and parses the mapping from the request
 * parameters captured at construction. It then rebuilds the mapped ids, builds and populates the
 * menu items and notifies the manager's listener. A null response, or an exception at any step,
 * falls back to the fragment's static handler at 354653, and an exception is logged first.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.research.MenuResponse;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;

public class ResearchMenuSuccessListener2 implements SuccessListener {
    public final ResearchMappingSuccessListener holder;
    public final JSONObject requestParams;

    public ResearchMenuSuccessListener2(ResearchMappingSuccessListener researchMappingSuccessListener, JSONObject jsonObject) {
        holder = researchMappingSuccessListener;
        requestParams = jsonObject;
    }

    private Object handle(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.get())) {
            case 5879: {
                MenuResponse menuResponse = (MenuResponse) args[0];
                if (menuResponse != null) {
                    CeResearchFragment fragment = holder.fragment;
                    JSONObject params = requestParams;
                    try {
                        // If a later step throws, the assignments already made to menuManager stay
                        // in place while the fallback runs.
                        fragment.menuManager.menuResponse = menuResponse;
                        // The mapping is parsed from requestParams, the JSON given at
                        // construction, not from the jsonObject passed to onSuccess, which handle
                        // never reads.
                        fragment.menuManager.rceMappingResponse = fragment.menuManager.createRceMappingParser().parseResponse(params);
                        fragment.menuManager.rebuildMappedIds();
                        fragment.menuItems = fragment.menuManager.buildMenuItems();
                        CeResearchFragment.populateMenuItems(fragment, fragment.menuItems);
                        // The listener is optional; when it is null the items are still populated
                        // but nothing is notified.
                        if (fragment.menuManager.listener != null) {
                            fragment.menuManager.listener.onLoaded(fragment.menuItems);
                        }
                    } catch (Exception e) {
                        // The log text is a decoded prefix plus e.getMessage(); an exception with
                        // no message appends the text null.
                        BLog.dispatchLog(36072, CeResearchFragment.logTag5,
                                new StringBuilder(LabelDecoder.decode("", (short) (DispatchSeed.get() ^ 0xffffeb8b)))
                                        .append(e.getMessage()).toString(), new Object[0]);
                        CeResearchFragment.dispatchStatic(354653, fragment);
                    }
                } else {
                    CeResearchFragment.dispatchStatic(354653, holder.fragment);
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void onSuccess(Object response, JSONObject jsonObject) {
        handle(23912, response, jsonObject);
    }
}
