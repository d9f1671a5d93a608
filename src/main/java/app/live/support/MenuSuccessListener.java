/*
 * Handles a successful research menu response for EventsFragment. It stores the menu, parses the
 * mapping JSON captured at construction, rebuilds the mapped ids and menu items, and applies them
 * to the fragment. A null response, or an exception during these steps, falls back to
 * EventsFragment.loadMenuItems. onSuccess routes the result through handle's action switch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.EventsFragment;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.research.MenuResponse;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;
import support.KeyProviderE;

public class MenuSuccessListener
implements SuccessListener {
    public final ResearchMappingListener owner;
    public final JSONObject jsonObject;

    public MenuSuccessListener(ResearchMappingListener researchMappingListener, JSONObject jsonObject) {
        this.owner = researchMappingListener;
        this.jsonObject = jsonObject;
    }

    private Object handle(int action, Object ... args) {
        switch (action % (0x83c49a4c ^ KeyProvider.value())) {
            case 5879: {
                Object result = args[0];
                JSONObject responseJson = (JSONObject)args[1];
                MenuResponse response = (MenuResponse)result;
                if (response != null) {
                    EventsFragment eventsFragment = this.owner.fragment;
                    JSONObject mappingJson = this.jsonObject;
                    // These steps run in this order so that menuResponse and rceMappingResponse
                    // are both set on the manager before rebuildMappedIds and buildMenuItems run.
                    try {
                        eventsFragment.researchMenuManager.menuResponse = response;
                        eventsFragment.researchMenuManager.rceMappingResponse = eventsFragment.researchMenuManager.createRceMappingParser().parseResponse(mappingJson);
                        eventsFragment.researchMenuManager.rebuildMappedIds();
                        eventsFragment.menuItems = eventsFragment.researchMenuManager.buildMenuItems();
                        EventsFragment.applyMenuItems(eventsFragment, eventsFragment.menuItems);
                    }
                    catch (Exception exception) {
                        BLog.dispatchLog(36072, EventsFragment.logTag6, TextDecoder.decode("", (short)(KeyProviderE.value() ^ 0xEF8)) + exception.getMessage(), new Object[0]);
                        EventsFragment.loadMenuItems(132245, eventsFragment);
                    }
                } else {
                    // A null response skips all parsing and reloads instead.
                    EventsFragment.loadMenuItems(132245, this.owner.fragment);
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int action, Object ... args) {
        return handle(action, args);
    }

    @Override
    public void onSuccess(Object result, JSONObject response) {
        this.handle(35934, result, response);
    }
}
