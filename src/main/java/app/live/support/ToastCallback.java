/*
 * Implements a result callback whose matching case shows a long toast with the activity's
 * calendar-failure string and ignores the result's content.
 */
package app.live.support;

import android.app.Activity;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.Callback;

/** ToastCallback shows a long toast with the calendar failure text. */
public class ToastCallback implements Callback {
    public final Activity activity;

    public ToastCallback(Activity activity) {
        this.activity = activity;
    }

    private Object showFailureToast(int i, Object... os) {
        switch (i%(0x83c49a4c ^ MersenneTwister.nextInt())){
            case 3183:
                // Void has no instances, so only a null result passes this cast; any other object
                // throws ClassCastException before the toast.
                Void aVoid = (Void)os[0];
                // getText resolves the string resource through the activity, so the activity must
                // still be usable when onResult runs.
                Toast.makeText(
                        activity,
                        activity.getText(com.cyterex.live.R.string.calendar_failed_text),
                        Toast.LENGTH_LONG).show();
                return null;
            default:
                return null;
        }
    }
    @Override
    public Object dispatch(int i, Object... os) {return showFailureToast(i, os);}

    @Override
    public void onResult(Object o) {showFailureToast(580239, o);}
}
