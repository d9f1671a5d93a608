/*
 * Routes key events from a custom on-screen keyboard into the focused text field, and offers
 * static helpers that compare JSON values structurally. onKey edits the focused ValidatorEditText
 * directly at the cursor: the special negative codes delete, clear or hide the keyboard, and any
 * other code is inserted as a character. Press, release, text and swipe events are accepted and
 * ignored. The two JSON helpers recurse into each other, and array comparison is handed to another
 * class.
 */
package app.live.support;

import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;

import com.cyterex.barclayslive.app.common.ui.views.keyboard.CustomKeyboard;
import com.cyterex.barclayslive.app.common.ui.widgets.edittext.ValidatorEditText;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link android.inputmethodservice.KeyboardView.OnKeyboardActionListener} for the {@link CustomKeyboard}.
 */
public class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {

    public final CustomKeyboard keyboard;

    public KeyboardActionListener(CustomKeyboard keyboard) {
        super();
        this.keyboard = keyboard;
    }

    /**
     * Selectors matching 2 and 3 reach the private comparison helpers; all others return null.
     */
    public static Object dispatchStatic(int i, Object... os) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                return jsonEquals(os[0], os[1]);
            case 3:
                return jsonObjectEquals((JSONObject) os[0], (JSONObject) os[1]);
            default:
                return null;
        }
    }

    /**
     * Compares two JSON values, descending into arrays and objects.
     */
    private static boolean jsonEquals(Object first, Object second) {
        // Two nulls are equal. A single null is unequal, and so are values of different classes,
        // such as an Integer and a Long.
        if (first == null && second == null) {
            return true;
        }
        if (first != null && second != null && first.getClass() == second.getClass()) {
            if (first instanceof JSONArray) {
                // Arrays are compared by a method reached through another class's dispatcher, and
                // its result is cast to Boolean and unboxed.
                return (Boolean) BookMarkTextWatcher.jsonArraysEqual(462851, (JSONArray) first, (JSONArray) second);
            }
            if (first instanceof JSONObject) {
                return jsonObjectEquals((JSONObject) first, (JSONObject) second);
            }
            // Other values, such as strings and numbers, fall back to their own equals.
            return first.equals(second);
        }
        return false;
    }

    /**
     * Compares two JSON objects key by key.
     */
    private static boolean jsonObjectEquals(JSONObject first, JSONObject second) {
        if (first == null && second == null) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        try {
            // Equal key counts, together with every key of first being found in second, make the
            // two key sets identical, so the keys of second never need to be walked.
            if (first.length() != second.length()) {
                return false;
            }
            Iterator<String> keys = first.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // get throws JSONException when second lacks the key; the catch below turns that
                // into an unequal result.
                if (!jsonEquals(first.get(key), second.get(key))) {
                    return false;
                }
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public Object dispatch(int i, Object... os) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3688:
                onKey((Integer) os[0], (int[]) os[1]);
                return null;
            case 3864:
                onPress((Integer) os[0]);
                return null;
            case 3927:
                onRelease((Integer) os[0]);
                return null;
            case 4123:
                onText((CharSequence) os[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        View focus = keyboard.activity.getWindow().getCurrentFocus();
        // An exact class check: any other focused view is ignored, and so is a subclass of
        // ValidatorEditText.
        if (focus == null
                || focus.getClass() != ValidatorEditText.class) {

            return;
        }

        ValidatorEditText editText = (ValidatorEditText) focus;

        Editable editable = editText.getText();
        // The selection start serves as the cursor position for both deletion and insertion.
        int start = editText.getSelectionStart();

        // Backspace
        if (primaryCode == -5) {

            // Deletes the single character before the cursor; at position 0 there is nothing to
            // delete, so nothing happens.
            if (editable != null && start > 0) {
                editable.delete(start - 1, start);
            }
            // Clear
        } else if (primaryCode == -300) {

            editable.clear();
            // Done
        } else if (primaryCode == -800) {

            // Done hides the keyboard and leaves the text untouched.
            keyboard.hideKeyboardImmediately();
        } else {
            // Any other code is taken as a character value; for example, 65 inserts 'A' at the
            // cursor.
            editable.insert(start, Character.toString((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }
}
