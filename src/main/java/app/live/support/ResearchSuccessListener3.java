/*
 * Handles a research search result for a web view client. onSuccess passes the response and JSON
 * into handle, which acts only on remainder 5879: it first fires a static client event, then, when
 * the first result holds at least one publication, opens that publication through
 * PublicationManager with the client's activity.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.research.ResearchData;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONObject;

public class ResearchSuccessListener3 implements SuccessListener {
    public final BCLWebViewClient client;


    public ResearchSuccessListener3(BCLWebViewClient bCLWebViewClient) {
        this.client = bCLWebViewClient;
    }

    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.godSeedInt())) {
            case 5879:
                Object response = objArr[0];
                JSONObject jSONObject = (JSONObject) objArr[1];
                ResearchData researchData = (ResearchData) response;
                // Runs before the size checks, so this event fires even when no publication is
                // opened.
                BCLWebViewClient.handleStaticEvent(252464, this.client);
                // Both checks guard the get(0) calls; an empty result list or an empty first
                // publication list skips opening, and the first check goes through getResults()
                // while the rest read the results field.
                if (researchData.getResults().size() > 0 && researchData.results.get(0).publications.size() > 0) {
                    Publication publication = researchData.results.get(0).publications.get(0);
                    PublicationManager.dispatch(408765, this.client.activity, publication, "");
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object call(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void onSuccess(Object response, JSONObject responseData) {
        handle(336484, response, responseData);
    }
}
