/*
 * Cancel button handler that closes its sort selection dialog without applying anything.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.search.SearchSortSelectDialog;

public class SortDialogCancelClickListener
implements View.OnClickListener {
    public final SearchSortSelectDialog dialog;

    public SortDialogCancelClickListener(SearchSortSelectDialog searchSortSelectDialog) {
        this.dialog = searchSortSelectDialog;
    }

    private Object handle(int n, Object ... args) {
        switch (n % (0x83c49a4c ^ BLEReadCallback.mask())) {
            case 3390: {
                View view = (View)args[0];
                // The clicked view is ignored, and dismissing is the only effect.
                this.dialog.dismiss();
                return null;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        this.handle(93555, view);
    }

    public Object dispatch(int n, Object ... args) {
        return this.handle(n, args);
    }
}
