/*
 * Dialog button listener that sends each click through an opcode dispatcher whose branch is chosen
 * at runtime. On the branch that does work, it casts the arguments back to the dialog and the
 * button index and dismisses the dialog.
 */
package app.live.support;

import android.content.DialogInterface;

/**
 * Listener that dismisses the dialog.
 *
 */
public class DismissDialogListener3 implements 
    DialogInterface.OnClickListener {
    public static String defaultText = "";

    /**
     * Dismiss the dialog.
     *
     *
     * @param dialog the dialog instance.
     * @param which  the button index.
     */
    @Override()
    public void onClick(DialogInterface dialog, int which) {
        handleClick(592467, dialog, 
                    which);
    }

    private Object handleClick(int opcode, Object ... args) {
        // The divisor mixes a constant with MersenneTwister.nextInt(), so which case runs depends
        // on that call; only case 3389 acts.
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
