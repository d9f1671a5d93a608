/*
 * Retries a document request when an error arrives. onError asks MultiDocManager to request the
 * same document id again with the original success and error listeners. It stores the returned
 * cancellable on the shared DocumentRequest, so cancelling through that holder reaches the new
 * request.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.MultiDocManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class MultiDocErrorListener implements ErrorListener {
    public final DocumentRequest holder;
    public final MultiDocManager manager;
    public final String documentId;
    public final SuccessListener successListener;
    public final ErrorListener errorListener;

    public MultiDocErrorListener(DocumentRequest holder, MultiDocManager manager, String documentId,
                          SuccessListener successListener, ErrorListener errorListener) {
        this.holder = holder;
        this.manager = manager;
        this.documentId = documentId;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    // Routes an encoded operation code to the matching handler.
    @Override
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766:
                onError((BarclaysLiveRequestError) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onError(BarclaysLiveRequestError e) {
        // The error details are not used, and the retry takes its manager from the holder rather
        // than from this listener's manager field.
        holder.cancellable = MultiDocManager.requestDocument(holder.manager, documentId, successListener, errorListener);
    }
}
