/*
 * Receives a loaded publication and hands it, together with its key, to PublicationManager along
 * with the web view client's activity. onSuccess boxes the result and JSON body through dispatch
 * to handleEvent, which reduces the key and runs the matching case.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONObject;

public class PublicationSuccessListener implements SuccessListener {
    public static int defaultCount = 20;
    
	/**
	 * Client whose activity is read at callback time, not when the listener is built.
	 */
	public final BCLWebViewClient client;

	public PublicationSuccessListener(final BCLWebViewClient webViewClient) {

		this.client = webViewClient;
		
	}

	@Override
	public void onSuccess(final Object object, final JSONObject json) {
		dispatch(384572, object, json);
	}

    private Object handleEvent(final int dispatchKey, final Object... dispatchArguments) {
        int switchChecker = dispatchKey % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (switchChecker) {
            case 5879: {
                Object object= dispatchArguments[0];
                JSONObject jsonObject  = (JSONObject) dispatchArguments[1];
                // The cast throws ClassCastException if the success result is not a Publication.
                Publication publication = (Publication) object;
                // The manager receives both the publication and the key read from it, so both
                // refer to the same object.
                PublicationManager.dispatch(366684, this.client.activity, publication, publication.getKey());
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int dispatchKey, Object... dispatchArguments) {
        return handleEvent(dispatchKey, dispatchArguments);
    }
}
