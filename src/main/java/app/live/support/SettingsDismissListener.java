/*
 * Reacts to the settings modal being dismissed by invoking SettingsModal's static dispatcher with
 * a fixed opcode and the modal. onDismiss forwards its own opcode to dispatchDismiss, which acts
 * only when the remainder against the DispatchKey-derived divisor equals 3489.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.generic.ModalDialogFragment;
import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;

public class SettingsDismissListener implements ModalDialogFragment.OnDialogDismissListener {
    public final SettingsModal modal;

    public SettingsDismissListener(SettingsModal modal) {
        this.modal = modal;
    }

    private Object dispatchDismiss(int op, Object... args) {
        if ((op % (0x83c49a4c ^ DispatchKey.nextInt())) != 3489) {
            return null;
        }
        SettingsModal.invoke(114232, this.modal);
        return null;
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchDismiss(opcode, args);
    }

    @Override
    public void onDismiss() {
        dispatchDismiss(556501);
    }
}
