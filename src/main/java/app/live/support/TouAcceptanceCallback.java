/*
 * Relays ToU results to the callback held by a FingerprintTouRunnable. One dispatch case passes an
 * error to onTouFailure, and another passes details and a JSON result to onTouSuccess. Both
 * overrides call dispatch with a fixed opcode. A remainder that matches neither case goes to
 * TouCallback.invoke.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.callback.TouCallback;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.tou.TouDetails;

import org.json.JSONObject;

/**
 * Forwards the ToU callback results to the host's callback.
 */
public class TouAcceptanceCallback extends TouCallback {

  public final FingerprintTouRunnable host;


  public TouAcceptanceCallback(FingerprintTouRunnable host) {
    this.host = host;
  }


  public Object dispatch(int opcode, Object... args) {
    int action = opcode % (0x83c49a4c ^ EnvScanner.detectSeed());
    switch (action) {
      case 5:
        BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
        // Forward the failure information.
        host.callback.onTouFailure(error);
        return null;
      case 7:
        TouDetails details = (TouDetails) args[0];
        // details comes in as Object and is cast to TouDetails, so another type throws
        // ClassCastException.
        JSONObject result = (JSONObject) args[1];
        // Forward the result information.
        host.callback.onTouSuccess(details, result);
        return null;
    }
    // The superclass receives the reduced action, not the original opcode.
    return super.invoke(action, args);
  }


  @Override
  public Object invoke(int opcode, Object... args) {
    return dispatch(opcode, args);
  }


  @Override
  public void onTouFailure(BarclaysLiveRequestError error) {
    dispatch(264489, error);
  }


  @Override
  public void onTouSuccess(Object details, JSONObject result) {
    dispatch(72139, details, result);
  }
}
