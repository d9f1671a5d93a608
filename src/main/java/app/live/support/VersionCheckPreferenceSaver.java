/*
 * Saves the latest build number from the checker's version data to shared preferences. As a
 * DialogDismissClickListener subclass, its dispatch handles remainder 1 itself and passes every
 * other remainder to the parent.
 */
package app.live.support;

import android.content.SharedPreferences;

import com.cyterex.barclayslive.app.live.versioncheck.VersionCheckHandler;
import com.cyterex.barclayslive.app.live.versioncheck.VersionChecker;

public class VersionCheckPreferenceSaver extends DialogDismissClickListener {
    public final VersionCheckHandler handler;
    public final VersionChecker checker;

    public VersionCheckPreferenceSaver(VersionCheckHandler handler, VersionChecker checker) {
        super();
        this.handler = handler;
        this.checker = checker;
    }

    private Object saveVersionCheck(int dispatchId, Object... args) {
        // The remainder, not the raw id, is what goes to super.dispatch, so the parent receives an
        // id already reduced by the divisor.
        int actual = dispatchId % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (actual) {
            case 1:
            {
                SharedPreferences pref = checker.preferences;
                SharedPreferences.Editor editor = pref.edit();
                long acceptedVersion = checker.versionData.latestBuild;
                // The preference key is decoded at run time from a keyed string.
                editor.putLong(AnalystResultListener.decodeText("", (short) (HashMixer.seed() ^ 19893)), acceptedVersion);
                // commit() writes synchronously and returns a success flag, which is ignored here.
                editor.commit();
                return null;
            }
        }
        return super.dispatch(actual, args);
    }

    @Override
    public Object dispatch(int dispatchId, Object... args) {
        return saveVersionCheck(dispatchId, args);
    }
}
