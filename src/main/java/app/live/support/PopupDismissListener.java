/*
 * Hides the transparentBackground view in the popup's NavigationActivity when the overflow menu
 * popup is dismissed. onDismiss and invoke both go through dispatchDismiss, which acts only when
 * the reduced code is 3489. Nothing happens if the popup has no context or the view is not found.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.ui.generic.CustomPopUp;
import com.cyterex.barclayslive.app.live.ui.navigation.OverflowMenuPopup;
import com.cyterex.live.R;

public class PopupDismissListener implements CustomPopUp.OnDismissListener {
    public final OverflowMenuPopup popup;

    private Object dispatchDismiss(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3489:
                if (this.popup.mContext != null) {
                    // The cast assumes the popup's context is a NavigationActivity; any other
                    // context type throws ClassCastException.
                    View findViewById = ((NavigationActivity) this.popup.mContext).findViewById(R.id.transparentBackground);
                    if (findViewById != null) {
                        findViewById.setVisibility(View.GONE);
                        break;
                    }
                }
                break;
        }
        return null;
    }

    @Override
    public void onDismiss() {
        dispatchDismiss(123709, new Object[0]);
    }

    @Override
    public Object invoke(int i, Object... objArr) {
        return dispatchDismiss(i, objArr);
    }

    public PopupDismissListener(OverflowMenuPopup overflowMenuPopup) {
        this.popup = overflowMenuPopup;
    }
}
