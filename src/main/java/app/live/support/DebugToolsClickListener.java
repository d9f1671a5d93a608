/*
 * Click listener for the debug tools fragment, plus a static helper that rethrows any Throwable
 * without declaring it. onClick forwards to invoke, where the matching case throws a
 * NullPointerException. sneakyThrow depends on generic erasure, so the original throwable, checked
 * or not, propagates unchanged.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.DebugToolsFragment;

/**
 * Click listener for the debug tool buttons.
 *
 */
public class DebugToolsClickListener implements View.OnClickListener {

    public final DebugToolsFragment fragment;

    public DebugToolsClickListener(DebugToolsFragment fragment) {
        this.fragment = fragment;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        invoke(75522, v);
    }

    public Object dispatch(int actionId, Object... params) {
        return invoke(actionId, params);
    }

    private Object invoke(int actionId, Object... params) {
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 3390:
            View v = (View) params[0];

            throw new NullPointerException();
        }
        return null;
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    public static void sneakyThrow(Throwable e) {
        try {
            throw e;
        } catch (Throwable undeclared) {
            // rethrow never returns normally; writing throw here lets the catch block end without
            // a return value.
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast checks nothing, and a checked exception leaves
        // without a throws clause at the call site.
        throw (T) thrown;
    }
}
