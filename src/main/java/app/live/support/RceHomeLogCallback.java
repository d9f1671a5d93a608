/*
 * Writes a callback result from the home web view client to the verbose log. onResult passes the
 * object to logResult, which on its handled case treats it as a String. It then logs it with a tag
 * taken from RceHomeWebViewClient and a decoded prefix.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.rce_home.RceHomeWebViewClient;
import com.cyterex.barclayslive.sdk.util.BLog;
import support.KeyProviderD;

public class RceHomeLogCallback implements Callback {
    public final RceHomeWebViewClient client;

    public RceHomeLogCallback(RceHomeWebViewClient rceHomeWebViewClient) {
        client = rceHomeWebViewClient;
    }

    private Object logResult(int x, Object... args) {
        switch (x % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3183:

                // The result must be a String or null, or the cast throws; a null appends as
                // "null".
                String toString = (String) args[0];
                // The tag comes from a static dispatch on the web view client, so this log line
                // shares that client's tag.
                BLog.logVerbose(
                        (String) RceHomeWebViewClient.dispatchStatic(114210),
                        new StringBuilder(TextDecoder.decode("", (short) (KeyProviderD.nextSeed() ^ 0xffff861d)))
                                .append(toString).toString());
                break;
        }
        return null;
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return logResult(selector, args);
    }

    @Override
    public void onResult(Object o) {
        logResult(538162, o);
    }
}
