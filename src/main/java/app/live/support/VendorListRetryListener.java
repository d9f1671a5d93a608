/*
 * Handles a failed request in MultimediaService by fetching the allowed vendor list. onError sends
 * the error to handleVendorError, which clears the service's video-info request and builds a
 * SupportedVendorEngine on the application context. It then enqueues a request for the configured
 * vendor-list value with a short retry policy. The new success and error listeners both receive
 * this object, so they can reach its service, reply messenger, tag and publication.
 */
package app.live.support;

import android.os.Messenger;

import com.cyterex.barclayslive.app.live.MultimediaService;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.vendor.SupportedVendorEngine;
import com.cyterex.barclayslive.sdk.vendor.SupportedVendorParser;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

public class VendorListRetryListener implements ErrorListener {

    public final String tag;
    public final Publication publication;
    public final MultimediaService service;
    public final Messenger replyMessenger;

    private Object handleVendorError(int opcode, Object... args) {
        switch (opcode % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            // Only a reduced opcode of 766 acts, and the error itself is not inspected; other
            // values return null.
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                // The failed video-info request is dropped first, so the task no longer points at
                // it while the vendor list loads.
                this.service.mVideoInfoTask.request = null;
                EngineBase engine = new SupportedVendorEngine(this.service.getApplicationContext());
                VendorSuccessListener successListener = new VendorSuccessListener(this);
                UrlOpenErrorListener errorListener = new UrlOpenErrorListener(this);
                Request request = engine.createRequest(
                        engine.getConfigString(R.string.CONFIG_ALLOWED_VENDOR_LIST),
                        new SupportedVendorParser(),
                        successListener,
                        errorListener
                );
                // The policy is set before enqueue so that the queued request already carries it.
                request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                engine.enqueue(request);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return handleVendorError(opcode, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        handleVendorError(175085, error);
    }

    public VendorListRetryListener(MultimediaService service, Messenger replyMessenger, String tag, Publication publication) {
        this.service = service;
        this.replyMessenger = replyMessenger;
        this.tag = tag;
        this.publication = publication;
    }
}
