/*
 * Wraps another ErrorListener for publication launch failures in a NavigationActivity. The error
 * first goes to the wrapped listener. Then a short toast shows the launch error string, and the
 * activity's loading indicator is hidden.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.live.R;

public class LaunchErrorListener implements ErrorListener {
    public final NavigationActivity activity;
    public final ErrorListener listener;

    public LaunchErrorListener(NavigationActivity navigationActivity, ErrorListener errorListener) {
        this.activity = navigationActivity;
        this.listener = errorListener;
    }

    private Object onLaunchError(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ DispatchKey.key())) {
            case 766:
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) objArr[0];
                // The wrapped listener runs first, so its handling comes before the toast and
                // before loading is hidden. An exception thrown from it would skip both.
                this.listener.onError(error);
                Toast.makeText(this.activity.getApplicationContext(), R.string.publication_launch_error, Toast.LENGTH_SHORT).show();
                this.activity.hideLoading();
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return onLaunchError(i, objArr);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        onLaunchError(12788, barclaysLiveRequestError);
    }
}
