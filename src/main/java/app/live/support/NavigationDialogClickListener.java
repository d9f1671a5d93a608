/*
 * Handles a click on a navigation dialog: it dismisses the dialog, writes an info log under the
 * activity's tag, then reports a null result to the stored callback. onClick routes the dialog and
 * button index through dispatchDialogClick, which picks its body by the selector's remainder
 * against a divisor built from DispatchKey.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.util.BLog;

public class NavigationDialogClickListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;
    public final Callback callback;

    public NavigationDialogClickListener(NavigationActivity navigationActivity, Callback callback) {
        this.activity = navigationActivity;
        this.callback = callback;
    }

    private Object dispatchDialogClick(int i, Object... os) {
        switch (i % (0x83c49a4c ^ DispatchKey.get())) {
            // Only a remainder of 3389 acts; os[0] must be the DialogInterface, and the button
            // index in os[1] is never read.
            case 3389:
                {
                    DialogInterface dialogInterface = (DialogInterface) os[0];
                    // Dismissing before the log and callback means the dialog is already closed if
                    // the callback throws.
                    dialogInterface.dismiss();
                    String tag = NavigationActivity._$$Nest$sfgetTAG();
                    Object[] objArr = new Object[0];
                    short nextInt = (short) (RandomGenerator.nextInt2() ^ 0x493f);
                    int[] iArr = new int["".length()];
                    CharCursor charCursor = new CharCursor("");
                    int cursorNext = 0;
                    while (charCursor.hasNext()) {
                        int type = charCursor.nextChar();
                        CodeTransform material = CodeTransform.forIndex(type);
                        int keyOffsetI = material.keyOffset(type);
                        iArr[cursorNext] = material.mapChar(nextInt + nextInt + nextInt + cursorNext + keyOffsetI);
                        cursorNext++;
                    }
                    // The message is built by the loop above from a key tripled and offset by
                    // position, and logged with no format arguments.
                    BLog.logInfo(tag, new String(iArr, 0, cursorNext), objArr);
                    // A null result is sent whichever button was pressed, so the callback cannot
                    // tell buttons apart.
                    this.callback.onResult(null);
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... os) {
        return dispatchDialogClick(i, os);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dispatchDialogClick(9400, dialogInterface, i);
    }
}
