/*
 * Responds to a button press in a dialog by passing the stored CeSubscriptionFragment to
 * CeSubscriptionFragment.dispatchStatic with code 78149, whichever button was pressed. onClick and
 * dispatch share one private handler, which acts only for remainder 3389.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final CeSubscriptionFragment fragment;

    public ConfirmDialogListener(CeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    private Object onDialogConfirmed(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3389:
                DialogInterface dialog = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                CeSubscriptionFragment.dispatchStatic(78149, this.fragment);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return onDialogConfirmed(i, args);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is boxed and passed along, but the handler does not branch on it.
        onDialogConfirmed(141642, dialogInterface, Integer.valueOf(i));
    }
}
