/*
 * Handles a click on a permission dialog by saving the granted and denied callbacks on the
 * NavigationActivity and then requesting two permissions. onClick passes op 219785, the dialog and
 * the button id to handleClick, which acts only when the reduced op equals 3389.
 */
package app.live.support;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;

/**
 * Stores the permission callbacks and requests permissions when the dialog is clicked.
 */
public class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final NavigationActivity navigationActivity;
    public final Callback grantedCallback;
    public final Callback deniedCallback;
    public final NavigationActivity finalActivity;

    public PermissionDialogClickListener(NavigationActivity baseAct, Callback grantedCb, Callback deniedCb, NavigationActivity finalActivity) {
        this.navigationActivity = baseAct;
        this.grantedCallback = grantedCb;
        this.deniedCallback = deniedCb;
        this.finalActivity = finalActivity;
    }

    public Object dispatch(final int op, final Object... args) {
        return handleClick(op, args);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handleClick(219785, dialog, which);
    }

    private Object handleClick(final int op, final Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3389:
                final DialogInterface dialog = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                // The callback pair is stored before requestPermissions is called, so it is in
                // place before any result can arrive.
                navigationActivity.mCalendarPermissionCallbackPair = new PairCallbacks(navigationActivity, grantedCallback, deniedCallback);
                // Both permission names are decoded at call time. Request code 0 comes back with
                // the permission result.
                ActivityCompat.requestPermissions(finalActivity, new String[]{EventsErrorListener3.decodeString("", (short) (RandomLong.nextInt() ^ 0xfffff8a8), (short) (RandomLong.nextInt() ^ 0xffffbedb)), NavigationServiceInitializer.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x68a5), (short) (SeedGenerator.getSeedInt() ^ 0x36c5))}, 0);
                break;
        }
        return null;
    }
}
