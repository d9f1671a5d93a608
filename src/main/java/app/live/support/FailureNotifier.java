/*
 * Runnable that hands a Volley error to the result of a TealiumErrorListener through onFailure.
 * run passes a fixed opcode to dispatch, whose case is picked by the remainder against a
 * seed-derived modulus.
 */
package app.live.support;

import com.cyterex.barclayslive.volley.VolleyError;

public class FailureNotifier implements Runnable {

  public final TealiumErrorListener requestHolder;
  public final VolleyError error;


  public FailureNotifier(TealiumErrorListener requestError, VolleyError error) {
    this.requestHolder = requestError;
    this.error = error;
  }


  private Object dispatch(int opcode, Object... args) {
    switch (opcode % (0x83c49a4c ^ EnvScanner.detectSeed())) {
      case 4732:
        // Only the error's toString text reaches the listener, not the VolleyError object.
        requestHolder.result.onFailure(error.toString());
        return null;
    }
    return null;
  }


  public Object invoke(int opcode, Object... args) {
    return dispatch(opcode, args);
  }


  @Override
  public void run() {
    dispatch(257194);
  }
}
