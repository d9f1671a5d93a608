/*
 * Finishes an editor step for SecureSharedPreferences when run. Under the preferences lock it runs
 * a static operation with the loader. Under the preferences object's own monitor it then
 * decrements openEditors, and finally runs the optional completion callback.
 */
package app.live.support;

import com.cyterex.barclayslive.secure.SecureSharedPreferences;

public class PreferencesRunnable implements Runnable {
    public final SecureSharedPreferences preferences;
    public final SettingsLoader helper;
    public final Runnable onDone;

    private Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                synchronized (preferences.lock) {
                    SecureSharedPreferences.dispatchStatic(492914, preferences, helper);
                }

                // The two locks are taken one after the other, never nested, and onDone runs with
                // neither held.
                synchronized (preferences) {
                    preferences.openEditors--;
                }

                if (onDone != null) {
                    onDone.run();
                }
        }
        return null;
    }

    public Object dispatchCall(int op, Object... args) {
        return dispatch(op, args);
    }

    public PreferencesRunnable(SecureSharedPreferences preferences, SettingsLoader helper, Runnable onDone) {
        this.preferences = preferences;
        this.helper = helper;
        this.onDone = onDone;
    }




    @Override
    public void run() {
        dispatch(118941);
    }
}
