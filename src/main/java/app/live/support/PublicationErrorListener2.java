/*
 * Reacts to a failed publication load by showing a short toast with the launch-error message and
 * hiding the navigation activity's loading indicator. onError passes a fixed code and the error to
 * handleEvent, and dispatch offers the same route for any code.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.live.R;

/**
 * Handle errors loading publications, by alerting the user with a toast and hiding the loading indicator.
 */
public class PublicationErrorListener2 implements ErrorListener {
    public final NavigationActivity activity;

    public PublicationErrorListener2(NavigationActivity activity) {
        this.activity = activity;
    }

    /**
     * The case is chosen by id modulo a value mixed from MersenneTwister.nextInt(); on a match,
     * args[0] must be the request error or the cast throws ClassCastException, and every path
     * returns null.
     */
    private Object handleEvent(int id, Object... args) {
        switch (
                id
                        % (0x83c49a4c ^ MersenneTwister.nextInt())
        ) {
            case 0x000002fe:
                BarclaysLiveRequestError error = (BarclaysLiveRequestError)
                        args[0];
                Toast.makeText(activity.getApplicationContext(), R.string.publication_launch_error, Toast.LENGTH_SHORT)
                        .show();
                activity.hideLoading();
        }
        return null;
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return this.handleEvent(id, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        handleEvent(595855, error);
    }
}
