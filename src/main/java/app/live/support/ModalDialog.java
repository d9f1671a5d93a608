/*
 * A Dialog that passes the back key to the default Dialog handling only while its owning
 * ModalDialogFragment is not dismissed. onBackPressed routes through dispatch to handleEvent,
 * which reduces the key and applies that check.
 */
package app.live.support;

import android.app.Dialog;
import android.content.Context;

import com.cyterex.barclayslive.app.live.ui.generic.ModalDialogFragment;

public class ModalDialog extends Dialog {
	public final ModalDialogFragment owner;

	public ModalDialog(ModalDialogFragment dialogFragment, Context context,
			int themeResId) {
		super(context, themeResId);
		this.owner = dialogFragment;
	}

    private Object handleEvent(final int dispatchKey, final Object... dispatchArguments) {
        int switchChecker = dispatchKey % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (switchChecker) {
            case 2:
                // Once the owner reports it is dismissed, back presses are ignored rather than
                // running the base back behaviour again.
                if (!owner.isDismissed()) {
                    super.onBackPressed();
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int dispatchKey, Object... dispatchArguments) {
        return handleEvent(dispatchKey, dispatchArguments);
    }

	@Override
	public void onBackPressed() {
		dispatch(348640);
	}

}
