/*
 * Opens the first publication of a research result, or reports failure for the stored url.
 * onSuccess hands the result and headers to dispatch, whose matching case notifies the web view
 * client. It then either launches the publication through PublicationManager, or logs the url and
 * shows a short error toast.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.research.ResearchData;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

import org.json.JSONObject;

public class PublicationLaunchListener implements SuccessListener {
    public final BCLWebViewClient client;
    public final String url;

    public PublicationLaunchListener(BCLWebViewClient client, String url) {
        this.client = client;
        this.url = url;
    }
    @Override
    public Object dispatch(int opCode, Object... args) {
        switch (opCode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                ResearchData research = (ResearchData) args[0];
                JSONObject errorObj = (JSONObject) args[1];
                // Runs before the result is inspected, so the client gets this event on both the
                // success and the error path.
                BCLWebViewClient.handleStaticEvent(252464, this.client);
                // Only the first item is checked: if it has no publications the error path runs
                // even when later items have some, and null is tested first so getItems is never
                // called on null.
                if (research != null && !research.getItems().isEmpty() && !research.items.get(0).publications.isEmpty()) {
                    Publication publication = research.items.get(0).publications.get(0);
                    PublicationManager.dispatch(366684, this.client.activity, publication, "");
                } else {
                    BLog.logInfo(BCLWebViewClient.logTag, VersatileSignature.decodeString("", (short) (LaunchKeySource.initSleepMode() ^ 0xFFFF89D7)), new Object[]{url});
                    Toast.makeText(this.client.activity, R.string.publication_launch_error, Toast.LENGTH_SHORT).show();
                }
        }
        return null;
    }
    @Override
    public void onSuccess(Object result, JSONObject headers) {
        this.dispatch(53967, result, headers);
    }
}
