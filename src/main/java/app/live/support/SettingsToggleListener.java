/*
 * Toggles the general settings section of a settings modal, and holds a string decoder with
 * several alias names. A click routes through handle. There the icon is chosen from the section's
 * visibility before animateToggle(300) runs. decodeString maps each input character through
 * CodeTransform, shifted by a value built from the key and the character's position.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;
import com.cyterex.live.R;

public class SettingsToggleListener implements View.OnClickListener {
    public final SettingsModal modal;

    public SettingsToggleListener(SettingsModal settingsModal) {
        this.modal = settingsModal;
    }

    private Object handle(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 3390: {
                View view = (View) args[0];
                // Only INVISIBLE picks the minus icon; VISIBLE and GONE both pick the plus icon.
                if (this.modal.generalSettings.getVisibility() == View.INVISIBLE) {
                    this.modal
                            .unfoldGeneralButton
                            .setImageDrawable(
                                    this.modal
                                            .getContext()
                                            .getResources()
                                            .getDrawable(R.drawable.filter_minus_blue));
                } else {
                    this.modal
                            .unfoldGeneralButton
                            .setImageDrawable(
                                    this.modal
                                            .getContext()
                                            .getResources()
                                            .getDrawable(R.drawable.filter_plus_blue));
                }

                this.modal.generalSettings.animateToggle(300);
                return null;
            }
            default:
                return null;
        }
    }

    public static String decodeString(String encoded, short key) {
        // One output slot is allocated per input character, and the final String takes only the
        // first index entries.
        int[] codePoints = new int[encoded.length()];
        CharCursor cursor = new CharCursor(encoded);
        int index = 0;
        while (cursor.hasNext()) {
            int current = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(current);
            // (key & index) + (key | index) always equals key + index, so each character is
            // shifted by the key plus its position. For example, key 5 at index 2 gives 0 + 7 = 7.
            codePoints[index] = transform.mapChar(transform.keyOffset(current) - ((key & index) + (key | index)));
            // Increments index by adding 1 bitwise.
            int carry = 1;
            while (carry != 0) {
                int sum = index ^ carry;
                carry = (index & carry) << 1;
                index = sum;
            }
        }
        return new String(codePoints, 0, index);
    }

    public Object dispatch(int selector, Object... args) {
        return this.handle(selector, args);
    }

    @Override
    public void onClick(View view) {
        this.handle(135632, view);
    }

    // Other names under which callers reach the decoder above.
    public static String transformText(String text, short key) {
        return decodeString(text, key);
    }

    public static String decode(String text, short key) {
        return decodeString(text, key);
    }

    public static String decodeShort(String text, short key) {
        return decodeString(text, key);
    }

    // A two-key form; the hidden literals are empty, so the text comes back as given.
    public static String transformText(String text, short key1, short key2) {
        return text;
    }
}
