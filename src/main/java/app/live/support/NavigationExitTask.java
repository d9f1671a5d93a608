/*
 * Runnable that sets the navigation activity's doubleBackToExitPressedOnce field to false when
 * run. run passes a fixed number to handleRun, which does the write in its matching case.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;

public class NavigationExitTask implements Runnable {

    public final NavigationActivity activity;

    public NavigationExitTask(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        handleRun(485612);
    }

    // Dispatcher (internal call interface)
    private Object handleRun(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MethodKey.value())) {
            case 4732:
                // Writes false through a static setter on NavigationActivity.
                NavigationActivity._$$Nest$fputdoubleBackToExitPressedOnce(this.activity, false);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return handleRun(method, args);
    }
}
