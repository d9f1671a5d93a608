/*
 * Runs when a Timer fires and moves the snackbar work to the main thread. It does this by posting
 * a SnackbarToggleRunnable, built around this task, to a Handler on the main looper.
 */
package app.live.support;

import android.os.Handler;
import android.os.Looper;

import com.cyterex.barclayslive.app.live.ui.generic.AnimatedSnackbar;

import java.util.TimerTask;

public class SnackbarDismissTask extends TimerTask {
    public final AnimatedSnackbar snackbar;

    public SnackbarDismissTask(AnimatedSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    // Routes an encoded action code to the matching handler.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 4732:
                run();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        // TimerTask.run executes on the timer's background thread, so the runnable is posted to
        // the main looper rather than run here.
        new Handler(Looper.getMainLooper()).post(new SnackbarToggleRunnable(this));
    }
}
