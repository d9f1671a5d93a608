/*
 * Issues a research request again when one fails. onError passes a code into a switch-based
 * handler. Its matching case ignores the error object and asks the engine reached through
 * holder.manager for the research identified by key, using the same success and error listeners,
 * then replaces holder.request with the returned request.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ResearchManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

/**
 * Error callback that issues the research request again with the same key and listeners
 * and stores the new request on the holder.
 */
public class ResearchRequestErrorListener2 implements ErrorListener {
    public final ResearchRequest2 holder;

    public final ResearchManager manager;

    public final String key;

    public final SuccessListener successListener;

    public final ErrorListener errorListener;

    public ResearchRequestErrorListener2(ResearchRequest2 holder, ResearchManager manager, String key, SuccessListener listener, ErrorListener errorListener) {
        this.holder = holder;
        this.manager = manager;
        this.key = key;
        this.successListener = listener;
        this.errorListener = errorListener;
    }

    private Object handleError(int i, Object... os) {
        switch (i% (0x83c49a4c ^ MersenneTwister.nextInt())){
            case 766:
                BarclaysLiveRequestError error = (BarclaysLiveRequestError)os[0];
                // The engine is reached through holder.manager, not through this object's manager
                // field. No retry count is kept, so if errorListener leads back here, each failure
                // issues another request.
                holder.request = holder.manager.engine.requestResearch(key, successListener, errorListener);
                return null;
            default:
                return null;
        }
    }
    @Override
    public Object dispatch(int i, Object... os) {return handleError(i, os);}


    @Override
    public void onError(BarclaysLiveRequestError error) {handleError(12788, error);}
}
