package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.sdk.workbook.DuplicateClippingErrorListener;

/**
 * Dismiss listener for the duplicate dialog.
 *
 */
public class DuplicateClippingDismissListener
    implements DialogInterface.OnClickListener {
    /**
     * <p>
     * The duplicate clipping error listener.
     * </p>
     */
    public final DuplicateClippingErrorListener listener;

    /**
     * Create new DuplicateClippingDismissListener.
     *
     *
     * @param listener the duplicate clipping error listener.
     */
    public DuplicateClippingDismissListener(
                                           DuplicateClippingErrorListener listener) {
        this.listener = listener;
    }

    /**
     * Dismiss the dialog.
     *
     *
     * @param dialog the dialog instance.
     * @param which  the button index.
     */
    @Override()
    public void onClick(DialogInterface dialog, int which) {
        handleClick(303939, dialog, 
                    which);
    }

    private Object handleClick(int opcode, Object ... args) {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 3389: {
                DialogInterface dialog = (DialogInterface)args[0];
                int which = ((Integer)args[1]).intValue();
                dialog.dismiss();
            }
        }
        return null;
    }

    public Object dispatch(int opcode, Object ... args) {
        return handleClick(opcode, args);
    }
}
