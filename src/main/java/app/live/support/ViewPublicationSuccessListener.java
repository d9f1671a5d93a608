/*
 * Success handler used by a publication view fragment. FragmentSuccessListener calls
 * onFragmentSuccess, which routes a fixed id to handleSuccess; that branch shows the
 * workbook_clipping_added string as a short toast on the fragment.
 */
package app.live.support;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.util.FragmentSuccessListener;
import com.cyterex.live.R;

import org.json.JSONObject;

public class ViewPublicationSuccessListener extends FragmentSuccessListener {
    public final ViewPublicationFragment fragment;

    public ViewPublicationSuccessListener(final ViewPublicationFragment fragment, String tag, Fragment parent) {
        super(tag, parent);
        this.fragment = fragment;
    }

    @Override
    public void onFragmentSuccess(final Object result, final JSONObject json) {
        handleSuccess(102190, result, json);
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return handleSuccess(method, args);
    }

    private Object handleSuccess(int method, Object... args) {
        // the method id is reduced by a runtime key before routing
        int index = method % (0x83c49a4c ^ DispatchKey.value());
        switch (index) {
            case 3: {
                Object value = args[0];
                JSONObject json = (JSONObject) args[1];
                // The result is cast to Boolean, but its value is not tested, so the toast appears
                // for true and false alike; a non-Boolean result throws ClassCastException.
                Boolean result = (Boolean) value;
                fragment.showToast(R.string.workbook_clipping_added, Toast.LENGTH_SHORT);
                return null;
            }
            default:
                // Unmatched ids go to the parent with the already reduced index rather than the
                // original id.
                return super.dispatch(index, args);
        }
    }
}
