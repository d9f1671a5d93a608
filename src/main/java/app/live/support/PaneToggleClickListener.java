/*
 * Toggles the workbook fragment's sliding pane on each click: an open pane is closed, and a closed
 * pane is opened.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;

public class PaneToggleClickListener implements View.OnClickListener {

    public final WorkbookFragment fragment;

    public PaneToggleClickListener(WorkbookFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Any selector other than the one resolving to 3390 leaves the pane as it is.
     */
    private Object togglePane(int i, Object... a) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 3390:
                View view = (View) a[0];
                // The early return keeps a pane that was just closed from being reopened in the
                // same click.
                if (this.fragment.pane.isOpen()) {
                    this.fragment.pane.closePane();
                    return null;
                }
                this.fragment.pane.openPane();
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... a) {
        return togglePane(i, a);
    }

    @Override// android.view.View.OnClickListener
    public void onClick(final View view) {
        togglePane(412138, view);
    }
}
