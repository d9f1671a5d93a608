/*
 * Processes a loaded research menu for the ResearchMenuSuccessListener that owns it. onSuccess
 * forwards to handleMenuResult, whose handling case first refreshes the research-menu data file. A
 * non-null MenuResponse is stored on the owner's manager, which rebuilds its mapped ids and menu
 * items and reports them to the owner's success listener and then to the manager's listener. A
 * null response instead issues the request again with the owner's menu id, region and listeners.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.research.MenuResponse;

import java.util.List;

import org.json.JSONObject;

public class ResearchMenuListener3 implements SuccessListener {

    public final ResearchMenuSuccessListener owner;

    public ResearchMenuListener3(ResearchMenuSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response, JSONObject responseHeaders) {
        handleMenuResult(258341, response, responseHeaders);
    }
    
    private Object handleMenuResult(int operation, Object ... arguments) {
        switch(operation % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
            Object response = (Object)arguments[0];
            JSONObject responseHeaders = (JSONObject)arguments[1];
            // A non-null response of another type makes this cast throw ClassCastException; null
            // passes through to the repeat-request branch.
            response = (MenuResponse)response;
            DataFileProvider.ResearchMenu.FILE.refresh();
            if (response != null) {
                this.owner.manager.menuResponse = (MenuResponse)response;
                // Mapped ids are rebuilt only after the new response is stored, and before the
                // menu items are built from it.
                this.owner.manager.rebuildMappedIds();
                List<ResearchMenuManager.ResearchMenuItem> cats = this.owner.manager.buildMenuItems();
                this.owner.successListener.onSuccess(cats, responseHeaders);
                // The manager's listener is optional and is notified after the owner's success
                // listener, with the same list.
                if (this.owner.manager.listener != null) {
                    this.owner.manager.listener.onLoaded(cats);
                }
            } else {
                ResearchMenuManager.performRequest(this.owner.manager, this.owner.menuId, this.owner.region, this.owner.successListener, this.owner.errorListener);
            }
                break;
        }
        return null;
    }

    @Override
    public Object dispatch(int operation, Object ... arguments) {
        return handleMenuResult(operation, arguments);
    }
}
