/*
 * Enables acceptance in the terms-of-use modal once the user has scrolled its web view to the
 * bottom, and records that the end was reached.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.tou.ObservableWebView;
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal;

public class TermsScrollListener implements ObservableWebView.OnScrollChangedCallback {
    public final TermsOfUseModal modal;

    public TermsScrollListener(TermsOfUseModal modal) {
        this.modal = modal;
    }

    private Object handleScrollChanged(int functionId, Object... args) {
        switch (functionId % (0x83c49a4c ^ KeyProvider.value())) {
            case 484: {
                int scrollX = (int) args[0];
                int scrollY = (int) args[1];
                int oldScrollX = (int) args[2];
                int oldScrollY = (int) args[3];
                // Only downward scrolls are checked; scrolling up never changes the button, and
                // nothing here disables it again.
                if (scrollY > oldScrollY) {
                    // getContentHeight is in CSS pixels, so it is scaled by screen density to
                    // compare with measured view pixels: 1000 CSS pixels at density 2.0 become
                    // 2000.
                    int contentHeight = (int) Math.floor(this.modal.webView.getContentHeight() *
                            this.modal.getResources().getDisplayMetrics().density);
                    int webViewHeight = this.modal.webView.getMeasuredHeight();
                    // Enable acceptance once scrolled to within 10px of the bottom
                    if ((this.modal.webView.getScrollY() + webViewHeight) + 10 >= contentHeight) {
                        this.modal.acceptButton.setEnabled(true);
                        this.modal.scrolledToEnd = true;
                    }
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int functionId, Object... args) {
        return handleScrollChanged(functionId, args);
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        handleScrollChanged(180814, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
