/*
 * Asks the user to confirm deleting offline user data when a settings switch changes state.
 * onStateChanged boxes the new state and passes it to handle, which acts only on remainder 494;
 * call reaches the same path with any code. The dialog's reset and cancel buttons each get their
 * own listener built with this object, which gives them a way back to the settings modal.
 */
package app.live.support;

import android.app.AlertDialog;

import com.cyterex.barclayslive.app.live.ui.generic.CustomSwitch;
import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;
import com.cyterex.live.R;

public class DeleteDataSwitchListener implements CustomSwitch.OnStateChangeListener {
    public final SettingsModal modal;

    public DeleteDataSwitchListener(SettingsModal settingsModal) {
        this.modal = settingsModal;
    }


    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.godSeedInt())) {
            case 494:
                // Only a change to the on state opens the dialog; turning the switch off does
                // nothing here.
                if (((Boolean) objArr[0]).booleanValue()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.modal.getContext());
                    builder.setTitle(this.modal.getResources().getString(R.string.offline_delete_user_data))
                            .setMessage(this.modal.getResources().getString(R.string.offline_delete_user_data_info))
                            .setCancelable(false)
                            .setPositiveButton(this.modal.getResources().getString(R.string.offline_delete_user_data_reset_button), new AnalyticsDialogClickListener(this))
                            .setNegativeButton(this.modal.getResources().getString(R.string.cancel), new DialogCancelListener2(this));
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object call(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void onStateChanged(boolean z) {
        handle(469352, Boolean.valueOf(z));
    }
}
