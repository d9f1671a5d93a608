/*
 * Closes the dialog when any button is pressed and then, if the fragment has a navigation
 * activity, runs that activity's back navigation, whichever button was pressed.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;

public class SubscriptionDialogClickListener implements DialogInterface.OnClickListener {
    public final CeSubscriptionFragment fragment;

    public SubscriptionDialogClickListener(CeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // getNavigationActivity is checked for null before onBackPressed is called.
        if (fragment.getNavigationActivity() != null) {
            fragment.getNavigationActivity().onBackPressed();
        }
    }
}
