/*
 * Stores two callbacks for a navigation activity as an android Pair and returns either one through
 * a keyed static dispatcher. getFirstCallback and getSecondCallback each pass a fixed key, with
 * the holder as the only argument.
 */
package app.live.support;

import android.util.Pair;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;

/**
 * Holds a pair of callbacks created for a {@link NavigationActivity}.
 */
public final class PairCallbacks {

    public final NavigationActivity activity;
    public final Pair<Callback<Void>, Callback<Void>> callbacks;

    public PairCallbacks(final NavigationActivity activity,
                         final Callback first, final Callback second) {
        this.activity = activity;
        this.callbacks = Pair.create(first, second);
    }

    /**
     * Reduces seed modulo 0x83c49a4c XOR RandomGenerator2.seed(). A remainder of 1 returns
     * callbacks.first of the holder in cre[0], and 2 returns callbacks.second. Any other remainder
     * yields null, which the getters cast to a null Callback.
     */
    public static Object pairDispatch(int seed, Object... cre) {
        Callback<Void> callback;
        switch (seed % (0x83c49a4c ^ RandomGenerator2.seed())) {
            case 1:
                callback = ((PairCallbacks) cre[0]).callbacks.first;
                break;
            case 2:
                callback = ((PairCallbacks) cre[0]).callbacks.second;
                break;
            default:
                return null;
        }
        return callback;
    }

    public static Callback getSecondCallback(PairCallbacks pairCallbacks) {
        return (Callback) pairDispatch(186343, pairCallbacks);
    }

    public static Callback getFirstCallback(PairCallbacks pairCallbacks) {
        return (Callback) pairDispatch(282518, pairCallbacks);
    }
}
