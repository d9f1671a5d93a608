/*
 * Lets a custom-keyboard field take touches, moving its cursor and focus, without bringing up the
 * system soft keyboard. A static helper stores a field id in a shared static counter.
 */
package app.live.support;

import android.view.MotionEvent;
import android.view.View;
import android.text.InputType;

import com.cyterex.barclayslive.app.common.ui.views.keyboard.CustomKeyboard;
import com.cyterex.barclayslive.app.common.ui.widgets.edittext.ValidatorEditText;

public class KeyboardTouchListener implements View.OnTouchListener {

    public final CustomKeyboard keyboard;

    public KeyboardTouchListener(CustomKeyboard keyboard) {
        this.keyboard = keyboard;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return (Boolean) handleTouch(52233, v, event);
    }

    /**
     * For a reduced selector of 2, it stores the given Integer in BookMarkPicksParser.retryCount;
     * other selectors leave it unchanged.
     */
    public static Object setLastFieldId(int n, Object... a) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2: {
                Integer LastFieldId = (Integer) a[0];
                BookMarkPicksParser.retryCount = LastFieldId;
                return null;
            }
        }
        return null;
    }

    private Object handleTouch(int n, Object... a) {

        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {

            // The view must be a ValidatorEditText, or the casts below throw ClassCastException.
            case 4145: {
                // The saved input type is restored after the event, so the field keeps its
                // original keyboard type for later input.
                View v = (View) a[0];
                MotionEvent event = (MotionEvent) a[1];
                // hide the soft keyboard while letting the field handle the touch
                final int inType = ((ValidatorEditText) v).getInputType();
                ((ValidatorEditText) v).setInputType(InputType.TYPE_NULL);
                ((ValidatorEditText) v).onTouchEvent(event);
                ((ValidatorEditText) v).setInputType(inType);
                ((ValidatorEditText) v).setSelection(((ValidatorEditText) v).getText().toString().trim().length());
                // Returning false leaves the touch unconsumed. Selection is set to the trimmed
                // text length, so for "12  " the cursor lands at 2, before the trailing spaces.
                return false;
            }
        }
        return null;
    }

    public Object dispatch(int n, Object... a) {
        return handleTouch(n, a);
    }


}
