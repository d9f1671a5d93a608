/*
 * Dialog click listener that dismisses the dialog whose button was pressed, whichever button it
 * was; it also holds the WorkbookMoveErrorCallback it was given.
 */
package app.live.support;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final WorkbookMoveErrorCallback owner;

    public DismissClickListener(WorkbookMoveErrorCallback owner) {
        this.owner = owner;
    }

    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3389:
                ((DialogInterface) objArr[0]).dismiss();
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which index is forwarded in objArr, but case 3389 reads only the dialog at index 0.
        handle(3389, dialog, which);
    }
}
