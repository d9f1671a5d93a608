package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.app.live.ui.search.SearchFilterSelectDialog;
import com.cyterex.barclayslive.sdk.SuccessListener;

import java.util.List;

import org.json.JSONObject;

public class CeSubscriptionListener2 implements SuccessListener {

    public final CeSubscriptionFragment fragment;

    public CeSubscriptionListener2(CeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleResult(int what, Object... varArgs) {
        switch (what % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                List menuItems = (List) varArgs[0];
                JSONObject meta = (JSONObject) varArgs[1];
                fragment.refreshState();
                fragment.pendingRequest = null;

                CeSubscriptionFragment.onMenuItemsLoaded(fragment, menuItems);

                // Open the research filter
                SearchFilterSelectDialog filterDialog = SearchFilterSelectDialog.newInstance(fragment.filterSelection);
                filterDialog.filterCallback = new FilterSelectedListener(this);
                filterDialog.showDialog(fragment.getChildFragmentManager());
                return null;
            }
            case 5879: {
                Object response = varArgs[0];
                JSONObject meta = (JSONObject) varArgs[1];
                List menuItems = (List) response;
                fragment.refreshState();
                fragment.pendingRequest = null;

                CeSubscriptionFragment.onMenuItemsLoaded(fragment, menuItems);

                // Open the research filter
                SearchFilterSelectDialog filterDialog = SearchFilterSelectDialog.newInstance(fragment.filterSelection);
                filterDialog.filterCallback = new FilterSelectedListener(this);
                filterDialog.showDialog(fragment.getChildFragmentManager());
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(Object response, JSONObject meta) {
        handleResult(102055, response, meta);
    }

    @Override
    public Object dispatch(int what, Object... varArgs) {
        return handleResult(what, varArgs);
    }

    public void showResearchMenu(List<ResearchMenuManager.ResearchMenuItem> menuItems, JSONObject meta) {
        handleResult(589079, menuItems, meta);
    }
}
