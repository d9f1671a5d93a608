/*
 * Button listener that records the advised app version in the version checker's preferences under
 * an encoded key. Selectors it does not handle are passed on to the dismiss-listener parent.
 */
package app.live.support;

import android.content.SharedPreferences;

import com.cyterex.barclayslive.app.live.versioncheck.VersionCheckHandler;
import com.cyterex.barclayslive.app.live.versioncheck.VersionChecker;

public class VersionCheckSaver
extends DialogDismissClickListener {
    public final VersionCheckHandler handler;
    public final VersionChecker checker;

    public VersionCheckSaver(VersionCheckHandler versionCheckHandler, VersionChecker versionChecker) {
        this.handler = versionCheckHandler;
        this.checker = versionChecker;
    }

    private Object handle(int n, Object ... args) {
        // The selector is reduced once and that reduced value is passed to the parent. The parent
        // therefore receives the case number, not the original selector.
        int index = n % (0x83c49a4c ^ BLEReadCallback.mask());
        switch (index) {
            case 1: {
                VersionChecker versionChecker = this.checker;
                SharedPreferences.Editor editor = versionChecker.preferences.edit();
                // The stored value is the advised version from the checker's current version data.
                // If that value is null, putString stores null for the key.
                String version = versionChecker.versionData.advisedVersion;
                short key1 = (short)(HashMixer.seed() ^ 0x6081);
                short key2 = (short)(HashMixer.seed() ^ 0x1e5);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                // Decodes the preference key
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[count] = codec.encode(codec.decode(codePoint) - (count * key2 ^ key1));
                    count++;
                }
                editor.putString(new String(codePoints, 0, count), version);
                // commit() writes synchronously and returns a success flag, which is ignored here.
                editor.commit();
                return null;
            }
        }
        // Only case 1 is handled locally. Every other value falls through to the parent's
        // dispatch.
        return super.dispatch(index, args);
    }

    @Override
    public Object dispatch(int n, Object ... args) {
        return this.handle(n, args);
    }
}
