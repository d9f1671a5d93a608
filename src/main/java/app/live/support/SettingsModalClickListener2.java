/*
 * Handles a click on a settings modal entry. The key-selected dispatch case closes the modal, asks
 * its navigation activity to show the privacy consent dialog with false, and records a
 * privacy-settings click through the shared usage analytic.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;

import java.util.Objects;
import support.ParseStrings;

/**
 * Dismisses the settings modal and opens the OneTrust consent dialog.
 */
public class SettingsModalClickListener2 implements View.OnClickListener {

    public final SettingsModal modal;

    public SettingsModalClickListener2(SettingsModal settingsModal) {
        this.modal = settingsModal;
    }

    @Override
    public void onClick(View view) {
        dispatchClick(237819, view);
    }

    public Object dispatch(int id, Object... args) {
        return dispatchClick(id, args);
    }

    private Object dispatchClick(int id, Object... args) {
        switch (id % (0x83c49a4c ^ KeyProvider.key())) {
            case 3403 - 13:

                View clickedView = (View) args[0];
                this.modal.dismiss();
                // requireNonNull makes a missing navigation activity fail with
                // NullPointerException here, after dismiss has already run.
                Objects.requireNonNull(this.modal.getNavigationActivity()).displayOneTrustDialog(false);
                // The last tracking argument is a label built at runtime from a key-derived seed;
                // the three nulls leave the other optional fields unset.
                PublicationComparator2.usageAnalytic.track(this.modal.getContext(), UsageAnalyticContext.Event.PRIVACY_SETTINGS, UsageAnalyticContext.Type.CLICK, null, null, null,
                        ParseStrings.decodeString("", (short) (KeyBaseProvider.key() ^ 0xffffaa22)));
                return null;

            default:
                return null;
        }
    }
}
