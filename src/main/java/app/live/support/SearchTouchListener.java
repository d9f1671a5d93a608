/*
 * Logs each touch on the search view. When the host fragment's activity has a focused view, it
 * moves focus to the stored view and calls SearchFragment's static handler with the fragment. The
 * handled case returns false, so the touch counts as not consumed and the view's normal touch
 * handling still runs.
 */
package app.live.support;

import android.view.MotionEvent;
import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.sdk.util.BLog;

public class SearchTouchListener implements View.OnTouchListener {
    public final SearchFragment fragment;
    public final View view;
    public static int maxDistance = 100;
    public static int minDistance = 10;
    public static int pendingCount;

    public SearchTouchListener(SearchFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    // Routes a selector to the matching handler body.
    private Object dispatch(int selector, Object... params) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 4145:
                {
                    View touchedView = (View) params[0];
                    MotionEvent event = (MotionEvent) params[1];
                    // The log tag comes from SearchFragment.invokeStatic. The message is computed
                    // by subtracting twice the seed plus the index from each code.
                    String tag = (String) SearchFragment.invokeStatic(336823);
                    Object[] logArgs = new Object[0];
                    short seed = (short) (HashMixer.mixLong() ^ 0x3f0f);
                    int[] codes = new int["".length()];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes[index] = transform.fromCode(transform.toCode(codePoint) - (seed + seed + index));
                        index++;
                    }
                    BLog.logVerbose(tag, new String(codes, 0, index), logArgs);
                    // Each link in the chain is null-checked, so a missing host fragment, activity
                    // or focused view skips the focus change.
                    if (this.fragment.hostFragment != null && this.fragment.hostFragment.getActivity() != null && this.fragment.hostFragment.getActivity().getCurrentFocus() != null) {
                        // Focus moves to the stored view before the fragment's handler is called.
                        this.view.requestFocus();
                        SearchFragment.invokeStatic(270709, this.fragment);
                    }
                    return false;
                }
            default:
                return null;
        }
    }

    public Object invoke(int selector, Object... params) {
        return dispatch(selector, params);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // If the selector reaches the default case, unboxing the null result throws
        // NullPointerException.
        return (Boolean) dispatch(340761, v, event);
    }
}
