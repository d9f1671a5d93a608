/*
 * Error listener that responds to a failed publications request by issuing it again through the
 * owner's research manager with the same key and listeners. onError() goes through handle(), which
 * selects the case by its code modulo a TPUtility-derived value.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ResearchManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class ResearchRetryListener implements ErrorListener {

  public final ResearchRequest3 owner;
  public final ResearchManager manager;
  public final String requestKey;
  public final SuccessListener successListener;
  public final ErrorListener errorListener;

  public ResearchRetryListener(final ResearchRequest3 owner, ResearchManager manager, final String requestKey,
      SuccessListener successListener, ErrorListener errorListener) {
    this.owner = owner;
    this.manager = manager;
    this.requestKey = requestKey;
    this.successListener = successListener;
    this.errorListener = errorListener;
  }

  private Object handle(int param, Object... args) {
    int method = param % (0x83c49a4c ^ TPUtility.nextSeed());
    switch (method) {
      case 766: // on(Lcom/cyterex/barclayslive/sdk/net/BarclaysLiveRequestError;)V
        BarclaysLiveRequestError error = (BarclaysLiveRequestError)args[0];
        ResearchRequest3 request = this.owner;
        // The new request's cancellable replaces the one stored on the owner, so cancelling
        // through the owner reaches the retry. The retry reuses the stored success and error
        // listeners, so its outcome reaches the same handlers as the first attempt.
        request.cancellable = request.researchManager.engine.requestPublications(requestKey, successListener, errorListener);
        break;
      default:
        break;
    }
    return null;
  }

  @Override
  public Object invoke(int param, Object... args) {
    return handle(param, args);
  }

  @Override
  public void onError(BarclaysLiveRequestError error) {
    handle(397492, error);
  }
}
