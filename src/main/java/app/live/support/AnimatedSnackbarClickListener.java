package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.AnimatedSnackbar;

/**
 * Click listener that dismisses the snackbar and then
 * notifies its dismiss callback, if any.
 */

public class AnimatedSnackbarClickListener implements View.OnClickListener {

    public final AnimatedSnackbar snackbar;

    public AnimatedSnackbarClickListener(AnimatedSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override public void onClick(View v) {
        snackbar.dismiss();
        if(snackbar.dismissCallback != null) snackbar.dismissCallback.onResult(null);
    }
}
