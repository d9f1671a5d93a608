/*
 * Closes the overflow menu popup and hands the chosen MenuItem to the popup's context through
 * onOptionsItemSelected. onResult routes the item through handle's action switch.
 */
package app.live.support;

import android.view.MenuItem;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.navigation.OverflowMenuPopup;

public class OverflowMenuCallback implements Callback {
    public final OverflowMenuPopup owner;

    public OverflowMenuCallback(OverflowMenuPopup owner) {
        this.owner = owner;
    }

    private Object handle(int action, Object ... args) {
        switch (action % (0x83c49a4c ^ KeyProvider.value())) {
            case 3183: {
                MenuItem item = (MenuItem)args[0];
                // The popup is dismissed before the selection is delivered, so the handler runs
                // with the popup already closed.
                this.owner.dismiss();
                this.owner.mContext.onOptionsItemSelected(item);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int action, Object ... args) {
        return handle(action, args);
    }

    @Override
    public void onResult(Object menuItem) {
        this.handle(514118, menuItem);
    }
}
