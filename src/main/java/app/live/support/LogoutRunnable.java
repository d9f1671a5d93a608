/*
 * A Runnable that returns the user to login. Unless the owning NavigationSessionRunnable is in
 * notify-only mode, it detaches the navigation activity's back-stack listener, clears its
 * offline-service listeners, drops its fingerprint settings workflow and switches to the login
 * activity. A static accessor returns the terms-of-use manager held in Ck.termsManager and throws
 * IllegalAccessError when that is null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.TermOfUseManager;
import fk.Ck;

public class LogoutRunnable implements Runnable {

    public final NavigationSessionRunnable owner;

    public LogoutRunnable(NavigationSessionRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        invoke(305282);
    }

    public Object dispatch(int actionId, Object... params) {
        return invoke(actionId, params);
    }

    private Object invoke(int actionId, Object... params) {
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 4732:

            // With notifyOnly set, a run changes nothing.
            if (!owner.notifyOnly) {
                NavigationActivity activity = owner.activity;
                // Listeners and the workflow are released before switching, so the activity being
                // left gets no further back-stack or offline-service callbacks from them.
                activity.getSupportFragmentManager().removeOnBackStackChangedListener(activity);
                activity.mOfflineServiceConnectedListeners.clear();
                activity.mFingerprintSettingsWorkflow = null;
                activity.switchToLoginActivity();

            }
        }
        return null;
    }

    /**
     * Returns the terms of use manager; fails if none is set.
     * 
     * @return the terms of use manager
     */
    public static TermOfUseManager getTermOfUseManager() {
        return (TermOfUseManager) dispatchStatic(222409);
    }

    public static Object dispatchStatic(int actionId, Object... params) {
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 2:
            TermOfUseManager termsManager = Ck.termsManager;
            // On this path a missing manager raises an error instead of returning null.
            if (null == termsManager) { 
                throw new IllegalAccessError(ByteKey.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0x19ce)));
            }
            return termsManager;
        }
        // Reduced ids that match no case return null.
        return null;
    }
}
