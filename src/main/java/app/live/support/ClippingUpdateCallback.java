/*
 * Finishes a clipping update in a WorkbookFragment. After success it calls the fragment's static
 * dispatcher, reloads the clippings, shows the updated string, and calls the dispatcher again with
 * true. Codes matching no case fall through to the dispatch of WorkbookFragmentSuccessListener
 * with the reduced key.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.live.R;

import org.json.JSONObject;

public class ClippingUpdateCallback extends WorkbookFragmentSuccessListener {
    public final WorkbookFragment fragment;

    public ClippingUpdateCallback(WorkbookFragment fragment, boolean hasActivityControl, String str) {
        super(fragment, hasActivityControl, str);
        this.fragment = fragment;
    }

    private Object handleUpdateResult(int i, Object... objArr) {
        int key = i % (0x83c49a4c ^ DispatchKey.key());
        switch (key) {
            case 3:
                Object obj = objArr[0];
                JSONObject json = (JSONObject) objArr[1];
                WorkbookFragment.dispatchStatic(126443, this.fragment);
                this.fragment.refreshClippings();
                // Shown after refreshClippings has returned, between the two dispatcher calls.
                WorkbookFragment.dispatchStatic(306573, this.fragment, R.string.workbook_clipping_updated);
                WorkbookFragment.dispatchStatic(348861, this.fragment, true);
                return null;
            default:
                return super.dispatch(key, objArr);
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handleUpdateResult(i, objArr);
    }

    @Override
    public void onSuccess(Object o, JSONObject json) {
        handleUpdateResult(426784, o, json);
    }
}
