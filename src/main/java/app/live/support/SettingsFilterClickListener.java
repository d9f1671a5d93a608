/*
 * Toggles the offline-settings panel of a SettingsModal. The keyed click case checks consent
 * first. Without functional or full consent, it shows a long toast and leaves the panel alone.
 * Otherwise it swaps the expand icon and animates the panel's toggle.
 */
package app.live.support;

import android.view.View;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;
import com.cyterex.barclayslive.sdk.multimedia.ui.MultimediaView;
import com.cyterex.live.R;

public class SettingsFilterClickListener implements View.OnClickListener {
    /**
     * These static fields are shared by every instance, and the click handling here does not read
     * them.
     */
    public static int gridSpan = 2;
    public final SettingsModal modal;

    public SettingsFilterClickListener(SettingsModal modal) {
        this.modal = modal;
    }

    public static MultimediaView.ImageLoaderProvider imageLoaderProvider;
    public static int filterMode = 1;

    private Object onFilterToggleClick(int methodId, Object... args) {
        switch (methodId % (0x83c49a4c ^ RuntimeKey.get())) {
            case 3390 /* SettingsFilterClickListener.onClick*/ -> {
                View view = (View) args[0];
                if (!modal.session.hasFunctionalConsent() && !modal.session.hasFullConsent()) {
                    Toast.makeText(modal.getActivity(), R.string.pecr_function_disabled_function_cookie, Toast.LENGTH_LONG).show();
                } else {
                    // The icon is chosen from the visibility before the toggle starts. An
                    // invisible panel gets the minus icon, and any other state gets the plus icon.
                    if (modal.offlineSettings.getVisibility() == View.INVISIBLE) {
                        modal.unfoldOfflineButton.setImageDrawable(modal.getContext().getResources().getDrawable(R.drawable.filter_minus_blue));
                    } else {
                        modal.unfoldOfflineButton.setImageDrawable(modal.getContext().getResources().getDrawable(R.drawable.filter_plus_blue));
                    }
                    modal.offlineSettings.animateToggle(300);
                }
            }
        }
        return null;
    }

    public Object dispatch(int methodId, Object... args) {
        return onFilterToggleClick(methodId, args);
    }

    @Override
    public void onClick(View v) {
        onFilterToggleClick(346017, v);
    }
}
