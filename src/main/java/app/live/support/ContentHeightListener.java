/*
 * Enables the terms-of-use accept button once the web view's loaded content is known to fit inside
 * its measured height. onContentHeightLoaded passes a fixed key to handle, whose case is chosen by
 * a remainder over a value mixed from MersenneTwister.nextInt().
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.tou.ObservableWebView;
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal;

public class ContentHeightListener implements ObservableWebView.OnContentHeightLoaded {
   public final TermsOfUseModal modal;

   public ContentHeightListener(TermsOfUseModal termsOfUseModal) {
      this.modal = termsOfUseModal;
   }

   private Object handle(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 4424:
            if (this.modal.webView != null) {
               // Content height is in unscaled units, so it is multiplied by the view's scale and
               // rounded up; 1000 at scale 1.5 gives 1500 pixels.
               int ceil = (int) Math.ceil((double) (((float) this.modal.webView.getContentHeight()) * this.modal.webView.getScale()));
               // Content that fits on screen needs no scrolling before it can be accepted.
               if (this.modal.webView.getMeasuredHeight() + 10 > ceil) {
                  // The 10-pixel slack means content of 1500 in a view measured at 1491 still
                  // counts as fitting, and scrolledToBottom is set along with the button.
                  this.modal.acceptButton.setEnabled(true);
                  this.modal.scrolledToBottom = true;
               }
            }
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
   public void onContentHeightLoaded() {
      handle( 557436, new Object[0]);
   }
}
