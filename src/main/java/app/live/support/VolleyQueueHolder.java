/*
 * Holds the shared request queue in a static field that SettingsLoader.initRequestQueue replaces.
 */
package app.live.support;

import com.cyterex.barclayslive.volley.BarclaysRequestQueue;

public class VolleyQueueHolder {
    /**
     * Starts null; initRequestQueue writes it while holding the ConfiguredSingletonVolleyQueueUtil
     * lock.
     */
    public static BarclaysRequestQueue requestQueue;
}
