/*
 * On a click, copies each pending selection from the dialog adapter's selectionMap onto its
 * FilterNode's checked flag and then dismisses the dialog. Selections take effect only when the
 * handled branch runs.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.magazine.MagazineFilterSelectDialog;
import com.cyterex.barclayslive.sdk.magazine.FilterNode;

import java.util.Map;

public class FilterDialogClickListener implements View.OnClickListener {
    public final MagazineFilterSelectDialog dialog;

    public FilterDialogClickListener(MagazineFilterSelectDialog magazineFilterSelectDialog) {
        dialog = magazineFilterSelectDialog;
    }

    private Object handle(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.get())) {
            case 3390: {
                // Nodes absent from selectionMap keep their current checked state.
                for (Map.Entry<FilterNode, Boolean> entry : dialog.adapter.selectionMap.entrySet()) {
                    entry.getKey().checked = entry.getValue();
                }
                dialog.dismiss();
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void onClick(View v) {
        handle(370061, v);
    }
}
