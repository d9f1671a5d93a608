/*
 * Keeps a page fragment's back navigation in step with offline status.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;

public class OfflineStatusListener implements OfflineManager.OfflineStatusChangeListener {

   public final PageFragment fragment;

   public OfflineStatusListener(PageFragment fragment) {
      this.fragment = fragment;
   }

   private Object handle(int id, Object ... args) {
      switch (id % (0x83c49a4c ^ RandomGenerator.seed())) {
         case 461:
            // Going offline turns back navigation off and going online turns it on; the boolean is
            // boxed by the varargs call and unboxed here.
            boolean offline = (Boolean) args[0];
            this.fragment.setCanGoBack(!offline);
            break;
         default:
            break;
      }
      return null;
   }

   @Override
   public Object dispatch(int id, Object ... args) {
      return this.handle(id, args);
   }

   @Override
   public void onOfflineStatusChanged(boolean offline) {
      this.handle(361121, offline);
   }
}
