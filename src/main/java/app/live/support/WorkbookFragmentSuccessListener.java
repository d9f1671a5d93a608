/*
 * Base success listener for workbook requests. It tags its work with the workbook fragment's TAG
 * and an optional loading message. After the parent's success handling runs, it can ask the
 * fragment to refresh.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.util.FragmentSuccessListener;

import org.json.JSONObject;

public abstract class WorkbookFragmentSuccessListener<O> extends FragmentSuccessListener<O> {
    public final WorkbookFragment fragment;
    public final boolean refreshOnSuccess;

    public WorkbookFragmentSuccessListener(WorkbookFragment fragment, boolean refreshOnSuccess) {
        this(fragment, refreshOnSuccess, null);
    }

    public WorkbookFragmentSuccessListener(WorkbookFragment fragment, boolean refreshOnSuccess, String loadingMsg) {
        super(WorkbookFragment.TAG, fragment, loadingMsg);
        this.fragment = fragment;
        this.refreshOnSuccess = refreshOnSuccess;
    }

    @SuppressWarnings("unchecked")
    private Object dispatchSuccess(int n, Object... a) {
        // The reduced selector is reused below, so the parent receives the reduced value and not
        // the original.
        int action = n % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (action) {
            case 4: {
                Object response = a[0];
                JSONObject headers = (JSONObject) a[1];
                // The parent's handling runs first, so any refresh happens only after the parent
                // has processed the response.
                super.onFragmentSuccess((O) response, headers);
                if (refreshOnSuccess) {
                    // The true argument is passed to the fragment's static dispatcher only when
                    // refreshOnSuccess was set at construction.
                    WorkbookFragment.dispatchStatic(348861, fragment, true);
                }
                return null;
            }
        }
        // anything not handled here is passed on with the already reduced selector
        return super.dispatch(action, a);
    }

    @Override
    public Object dispatch(int n, Object... a) {
        return dispatchSuccess(n, a);
    }

    @Override
    public void onFragmentSuccess(O response, JSONObject headers) {
        // Overriding onFragmentSuccess sends the work back through the selector; the super call
        // inside case 4 avoids looping back here.
        dispatchSuccess(264488, response, headers);
    }
}
