/*
 * Passes each request error on to a wrapped ErrorListener. onError hands the error to handle under
 * a fixed key, and the case reached calls delegate.onError with the same object.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class ForwardingErrorListener implements ErrorListener {
   public final FavPickManager manager;
   public final ErrorListener delegate;

   public ForwardingErrorListener(FavPickManager favPickManager, ErrorListener errorListener) {
      this.manager = favPickManager;
      this.delegate = errorListener;
   }

   private Object handle(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 766:
            BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) objArr[0];
            // The error is forwarded unchanged, so the delegate sees the same request error
            // object.
            this.delegate.onError(barclaysLiveRequestError);
            return null;
         default:
            return null;
      }
   }

   @Override
   public Object dispatch(int i, Object... objArr) {
      return handle(i, objArr);
   }

   @Override
   public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
      handle(325360, barclaysLiveRequestError);
   }
}
