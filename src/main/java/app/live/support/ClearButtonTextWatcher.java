/*
 * Shows the clear button while the text field contains text and hides it when the field is empty.
 * Each of the three TextWatcher callbacks forwards its arguments under a distinct code into one
 * switch, and only the onTextChanged case changes anything.
 */
package app.live.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;

public class ClearButtonTextWatcher implements TextWatcher {

    public final BookMarksFragment fragment;
    public final Button clearButton;

    public ClearButtonTextWatcher(final BookMarksFragment fragment, final Button clearButton) {
        this.fragment = fragment;
        this.clearButton = clearButton;
    }

    private Object onTextEvent(final int code, final Object... args) {
        // The modulus maps each callback's code onto its case label
        switch (code % (0x83c49a4c ^ SwitchSeed.value())) {
            // The afterTextChanged case unpacks its argument and takes no action.
            case 631: {
                var s = (Editable) args[0];
                break;
            }
            // The beforeTextChanged case also unpacks its arguments only.
            case 723: {
                var s = (CharSequence) args[0];
                var start = (int) args[1];
                var count = (int) args[2];
                var after = (int) args[3];
                break;
            }
            case 4124: {
                var s = (CharSequence) args[0];
                var start = (int) args[1];
                var before = (int) args[2];
                var count = (int) args[3];
                // GONE, not INVISIBLE, frees the button's layout space. The check runs on every
                // change, including programmatic setText calls, so the button follows whatever the
                // field holds.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                break;
            }
        }
        return null;
    }

    public Object dispatch(final int code, Object... args) {
        return onTextEvent(code, args);
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextEvent(337247, s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
        onTextEvent(433515, s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        onTextEvent(22157, s, start, before, count);
    }
}
