/*
 * Hides the soft keyboard when a bookmarks-screen view loses focus. onFocusChange routes a fixed
 * id into handleFocusChange, which acts only on case 3593 and only when focus is lost; gaining
 * focus does nothing. The system service is requested by a name built at call time and cast to
 * InputMethodManager.
 */
package app.live.support;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;

public class KeyboardHideFocusListener implements View.OnFocusChangeListener {
    public final BookMarksFragment fragment;

    public KeyboardHideFocusListener(BookMarksFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleFocusChange(int functionId, Object... args) {
        switch (functionId % (0x83c49a4c ^ KeyProvider.value())) {
            case 3593: {
                View view = (View) args[0];
                boolean hasFocus = (boolean) args[1];
                if (!hasFocus) {
                    // The fragment must still be attached, since a detached fragment gives a null
                    // activity and the service lookup would then fail.
                    FragmentActivity activity = this.fragment.getActivity();
                    short key = (short) (MaskSource.value() ^ 0xffffef11);
                    short step = (short) (MaskSource.value() ^ 0xffff80b7);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasMore()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        int code = codec.decode(c);
                        short[] table = KeyTable.entries;
                        // Because + binds tighter than ^, each KeyTable entry is XORed with twice
                        // the key plus position times step, and the character code is added to
                        // that.
                        chars[length] = codec.encode((table[length % table.length] ^ key + key + length * step) + code);
                        length++;
                    }
                    ((InputMethodManager) activity.getSystemService(new String(chars, 0, length)))
                            .hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int functionId, Object... args) {
        return handleFocusChange(functionId, args);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        handleFocusChange(442396, view, hasFocus);
    }
}
