/*
 * Dismisses the settings modal whenever the view it is attached to is clicked, whichever view that
 * is.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;

/**
 * Click listener that dismisses the settings modal.
 */

public class SettingsModalClickListener implements View.OnClickListener {

    public final SettingsModal modal;

    public SettingsModalClickListener(SettingsModal modal) {
        this.modal = modal;
    }

    @Override public void onClick(View v) {
        modal.dismiss();
    }
}
