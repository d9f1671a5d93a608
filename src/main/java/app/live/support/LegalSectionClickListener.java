/*
 * Passes a click on a legal-section row to the adapter's navigationListener along with the section
 * bound at construction, and ignores the click when no listener is set. A static helper builds a
 * CustomAlertDialog with a message and an OK button, shows it and returns it.
 */
package app.live.support;

import android.app.Activity;
import android.view.View;

import com.cyterex.barclayslive.app.common.ui.views.CustomAlertDialog;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListAdapter;
import com.cyterex.barclayslive.sdk.legal.LegalSection;
import com.cyterex.live.R;

public class LegalSectionClickListener implements View.OnClickListener {

    public final NavigationListAdapter adapter;
    public final LegalSection section;

    public static CustomAlertDialog showAlert(Activity activity, String title, String message, boolean cancelable,
            View.OnClickListener listener) {
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        // The title is applied only when StringChecks.dispatch returns false for it; message,
        // cancel flag and OK listener are always set.
        if (!(Boolean) StringChecks.dispatch(522959, title)) {
            dialog.setTitle(title);
        }
        dialog.setMessageText(message);
        dialog.setCancelable(cancelable);
        dialog.positiveButton.setText(R.string.ok);
        dialog.positiveButton.setOnClickListener(listener);
        dialog.show();
        return dialog;
    }

    public LegalSectionClickListener(NavigationListAdapter adapter, LegalSection section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public void onClick(View arg0) {

        // The listener is read at click time, so one set on the adapter after this object is built
        // is still used.
        if (adapter.navigationListener != null) {
            adapter.navigationListener.onLegalSectionClicked(section);
        }
    }
}
