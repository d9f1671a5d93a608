/*
 * Handles a view click by asking the analyst manager for the fragment's analyst, unless a request
 * is already pending, and then showing the fragment's loading state. Both onClick and dispatch
 * pass a code into one switch-based handler.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.AnalystFragment;
import com.cyterex.barclayslive.app.live.manager.AnalystManager;

/**
 * Click listener that starts the analyst request of the fragment if none is pending.
 */
public class AnalystClickListener2 implements View.OnClickListener {
    public final AnalystFragment fragment;

    public AnalystClickListener2(AnalystFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleClick(int i, Object... os) {
        // Only a remainder equal to the case label does the work; any other remainder returns
        // null. If the XOR yields zero, the % throws ArithmeticException.
        switch (i%(0x83c49a4c ^ MersenneTwister.nextInt())){
            case 3390:
                View v = (View)os[0];
                // The non-null pendingRequest acts as the guard, so repeated clicks start at most
                // one request until that field is cleared.
                if (null == fragment.pendingRequest) {
                    fragment.pendingRequest = AnalystManager.requestAnalyst
                            (fragment.analystManager, fragment.analystId, fragment.successListener, fragment.errorListener);
                    fragment.showLoading();
                }
                return null;
            default:
                return null;
        }

    }
    public Object dispatch(int i, Object... os) {return handleClick(i, os);}

    @Override
    public void onClick(View v) {handleClick(189731, v);}
}
