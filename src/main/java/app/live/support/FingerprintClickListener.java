/*
 * Forwards a debounced click on a login screen view to the login activity's fingerprint handler.
 * doClick passes a fixed code to dispatch, and dispatch's switch works on the remainder of that
 * code divided by a constant XORed with MersenneTwister.nextInt(). Only a remainder of 1 calls
 * onFingerprintClick with the clicked view; any other remainder does nothing and returns null.
 */
package app.live.support;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.activity.LoginActivity$$ViewBinder;

public class FingerprintClickListener extends DebouncingOnClickListener {
    public final LoginActivity$$ViewBinder binder;
    public final LoginActivity activity;

    public FingerprintClickListener(LoginActivity$$ViewBinder loginActivity$$ViewBinder, LoginActivity loginActivity) {
        this.binder = loginActivity$$ViewBinder;
        this.activity = loginActivity;
    }

    @Override
    public void doClick(View view) {
        dispatch(264485, view);
    }

    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                this.activity.onFingerprintClick((View) objArr[0]);
                return null;
            default:
                return null;
        }
    }

    /**
     * Gives outside callers the same code-based entry into dispatch.
     */
    public Object call(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
