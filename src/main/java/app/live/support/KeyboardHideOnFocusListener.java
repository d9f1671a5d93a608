/*
 * Hides the soft keyboard when the watched view loses focus. onFocusChange boxes the view and the
 * focus flag and passes a fixed code to dispatch. Its switch takes the remainder of that code by a
 * constant XORed with MersenneTwister.nextInt(), and only a remainder of 3593 runs the hide step.
 */
package app.live.support;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyterex.barclayslive.app.live.fragment.HelpFAQFragment;

/**
 * Hides the soft keyboard when the watched view loses focus.
 **/

public class KeyboardHideOnFocusListener implements View.OnFocusChangeListener {
    public final HelpFAQFragment fragment;

    public KeyboardHideOnFocusListener(HelpFAQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        dispatch(268077, view, Boolean.valueOf(hasFocus));
    }

    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3593:
                View view = (View) objArr[0];
                // Gaining focus does nothing. On loss, the service name is decoded at run time,
                // and the fragment must still be attached, since its activity supplies the
                // InputMethodManager. The flag 0 passed to hideSoftInputFromWindow requests no
                // extra hide options.
                if (!((Boolean) objArr[1]).booleanValue()) {
                    ((InputMethodManager) this.fragment.getActivity().getSystemService(ClippingCommentSaveListener2.decodeString("", (short) (HashMixer.seed() ^ 25243)))).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return null;
            default:
                return null;
        }
    }

    public Object call(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
