/*
 * Closes the dialog whose button was clicked, whichever button it was. onClick hands the dialog
 * and button index to the selector dispatch, which calls dismiss.
 */
package app.live.support;

import android.content.DialogInterface;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Public, mutable and static, holding 2^20 = 1048576.
     */
    public static long oneMegabyte = 1048576L;

    // Routes a selector to the matching handler body.
    private Object dispatch(int selector, Object... params) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 3389:
                {
                    DialogInterface dialog = (DialogInterface) params[0];
                    ((Integer) params[1]).intValue();
                    dialog.dismiss();
                    return null;
                }
            default:
                return null;
        }
    }

    public Object invoke(int selector, Object... params) {
        return dispatch(selector, params);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatch(514324, dialog, which);
    }
}
