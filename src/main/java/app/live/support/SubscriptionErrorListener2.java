/*
 * Error listener for a CeSubscriptionsManager whose dispatch case clears the manager's pending
 * publications request. It then calls one static manager entry with the error and a second with
 * the manager alone. onError passes the error to dispatch with a fixed opcode reduced modulo a
 * seed-derived value.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

/**
 * Listener notifying when the SDK API has returned an error response.
 */
public class SubscriptionErrorListener2 implements ErrorListener {

  public final CeSubscriptionsManager manager;


  public SubscriptionErrorListener2(CeSubscriptionsManager manager) {
    this.manager = manager;
  }


  public Object dispatch(int opcode, Object... args) {
    switch (opcode % (0x83c49a4c ^ EnvScanner.detectSeed())) {
      case 766:
        BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
        // Clearing first means both static calls run with publicationsRequest already null.
        manager.publicationsRequest = null;
        CeSubscriptionsManager.dispatchStatic(174333, manager, error);
        CeSubscriptionsManager.dispatchStatic(264502, manager);
        return null;
    }
    return null;
  }


  @Override
  public Object invoke(int opcode, Object... args) {
    return dispatch(opcode, args);
  }


  @Override
  public void onError(BarclaysLiveRequestError error) {
    dispatch(289294, error);
  }

}
