/*
 * Stores a boolean result in the session preferences of the activity behind a web view client.
 * onResult forwards to invoke, which casts the result to Boolean and writes it under a key
 * produced by DisplayObject.decodeString.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;

/**
 * Writes the boolean result to the session preferences.
 */
public class SessionPreferenceCallback implements Callback {

    public final BCLWebViewClient client;

    /**
     * @param client web view client whose session is updated
     */
    public SessionPreferenceCallback(BCLWebViewClient client) {
        this.client = client;
    }

    /**
     * Write to shared preferences.
     * 
     * @see com.cyterex.barclayslive.app.live.Callback#onResult(java.lang.Object)
     */
    @Override
    public void onResult(Object result) {
        invoke(303733, result);
    }

    @Override
    public Object dispatch(int actionId, Object... params) {
        return invoke(actionId, params);
    }

    public Object invoke(int actionId, Object... params) {
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 3183:
            // A non-Boolean result throws ClassCastException here; a null passes the cast, but
            // unboxing it for putBoolean throws NullPointerException.
            Boolean value = (Boolean) params[0];

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so this call does not block the caller.
            client.activity.getSession().getPreferences().edit().putBoolean(DisplayObject.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffd992),
                    (short) (RandomGenerator2.initSeedInt() ^ 0xffffe799)), value).apply();

        }
        return null;
    }
}
