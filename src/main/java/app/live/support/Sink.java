/*
 * Handles a dialog button click on the login screen. The handler casts the dialog and the button
 * index out of the argument array and returns null, so the click does nothing more. The static
 * handleCode ignores its argument and passes a count derived from DisplayDefaults.scale and
 * GlobalCounter.counter to RetryHelper.retryAction.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

/**
 * Dialog click listener for the login screen; the click itself has no further effect.
 */
public class Sink implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public Sink(LoginActivity activity) {
        this.activity = activity;
    }

    public static void handleCode(int code){
        float o =  AnalystItemDrawingStrategy.counter;
        // Example: scale 5 and counter 23 give 5 - 3 = 2. A negative counter gives a negative
        // remainder in Java, so -23 gives 5 - (-3) = 8.
        RetryHelper.retryAction((int) (DisplayDefaults.scale - GlobalCounter.counter % 10));
    }

    private Object handleClick(int i, Object... os) {
        switch (i% (0x83c49a4c ^ MersenneTwister.nextInt())){
            case 3389:
                DialogInterface dialog = (DialogInterface)os[0];
                int which = (int)os[1];
                return null;
            default:
                return null;
        }
    }
    public Object dispatch(int i, Object... os) {return handleClick(i, os);}

    @Override
    public void onClick(DialogInterface dialog, int which) {handleClick(3389, dialog, which);}
}
