/*
 * Reacts to a failed request by passing the loader's FavPickManager to FavPickManager.handleStatic
 * under a fixed key. onError hands the BarclaysLiveRequestError to handle.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class FavPickErrorHandler implements ErrorListener {
   public final ClippingsLoader loader;

   public FavPickErrorHandler(ClippingsLoader favPickLoader) {
      this.loader = favPickLoader;
   }

   private Object handle(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 766:
            BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) objArr[0];
            // Only the manager reached through the loader is passed on, so the details of the
            // error do not go to the manager from here.
            FavPickManager.handleStatic(553052, this.loader.manager);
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
      handle(397492, barclaysLiveRequestError);
   }
}
