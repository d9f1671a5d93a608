/*
 * A horizontal counter with minus and plus image buttons that holds an integer value and a minimum
 * and maximum. The constructor inflates horizontal_number_picker into this layout, binds the
 * counter and both buttons, refreshes the display and attaches the decrement and increment
 * listeners. The static refreshDisplay writes the value to the counter, enables each button only
 * while the value can still move that way, and reports the value to callback. setValue and
 * setRange go through dispatchPickerAction, whose branch depends on the remainder of the action
 * code. The value and range branches do not update the buttons themselves, so the display is only
 * correct after a refresh.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.NumberPickerClickListener;
import app.live.support.NumberPickerDecrementListener;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;

/**
 * This is a customized version of NumberPicker view.
 * Custom Number Picker having range and a refresh callback
 */
public class CustomNumberPicker extends LinearLayout {

    public CustomFontTextView counterView;

    /**
     * The defaults span the whole int range, so both buttons start enabled for the initial value
     * 0.
     */
    public int value = 0;
    public int maxValue = Integer.MAX_VALUE;
    public int minValue = Integer.MIN_VALUE;
    public int step = 1;

    public ImageView minusButton;
    public ImageView plusButton;

    /**
     * The callback receives the value on every refresh, even when it has not changed. A null
     * callback means nothing is reported.
     */
    public Callback<Integer> callback;

    public CustomNumberPicker(Context context) {
        this(context, null);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Context pickerContext = getContext();
        // decode the obfuscated service name
        short key = (short) (SeedStore.getSeedInt() ^ 0x180C);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.forChar(c);
            int code = transform.toCode(c);
            short[] table = ShortLookup.values;
            codes[index] = transform.fromCode(code - (table[index % table.length] ^ key + index));
            index++;
        }
        ((LayoutInflater) pickerContext.getSystemService(new String(codes, 0, index)))
                .inflate(R.layout.horizontal_number_picker, this, true);

        // The layout was inflated with attachToRoot true, so findViewById on this picker finds the
        // counter and buttons. These lookups must come after inflation.
        counterView = (CustomFontTextView) findViewById(R.id.counter);
        minusButton = (ImageView) findViewById(R.id.minus);
        plusButton = (ImageView) findViewById(R.id.plus);

        // This refresh must follow the lookups because it dereferences counterView and both
        // buttons. callback is still null during construction, so nothing is reported here.
        refreshDisplay(408754, this);

        // Each listener is given this picker.
        minusButton.setOnClickListener(new NumberPickerDecrementListener(this));
        plusButton.setOnClickListener(new NumberPickerClickListener(this));
    }

    private Object dispatchPickerAction(int action, Object... args) {
        // Branches are chosen the same way as in CustomFontTextView: by the remainder after a
        // value derived from MersenneTwister.nextInt().
        switch (action % (0x83c49a4c ^ MersenneTwister.nextInt())) {

            // This branch repeats the constructor's setup. On a picker that is already built it
            // adds another copy of the layout, and findViewById returns the first matching view in
            // the hierarchy.
            case 7: {
                Context pickerContext = getContext();
                // decode the obfuscated service name
                short key = (short) (HashMixer.seed() ^ 0x4297);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform transform = CodeTransform.forChar(c);
                    codes[index] = transform.fromCode(key + key + index + transform.toCode(c));
                    index++;
                }
                ((LayoutInflater) pickerContext.getSystemService(new String(codes, 0, index))).inflate(R.layout.horizontal_number_picker, this, true);

                counterView = (CustomFontTextView) findViewById(R.id.counter);
                minusButton = (ImageView) findViewById(R.id.minus);
                plusButton = (ImageView) findViewById(R.id.plus);

                refreshDisplay(408754, this);

                minusButton.setOnClickListener(new NumberPickerDecrementListener(this));
                plusButton.setOnClickListener(new NumberPickerClickListener(this));
            }
            break;
            case 2: {
                final int value = (int) args[0];
                // The null check lets the value be stored before the views are bound, and the
                // value is stored either way.
                if (counterView != null) {
                    counterView.setText(String.valueOf(value));
                }
                this.value = value;
                break;
            }
            case 1: {
                final int minValue = (int) args[0];
                final int maxValue = (int) args[1];

                // The range is stored as given, with no check that minValue is at most maxValue
                // and no change to the current value.
                this.minValue = minValue;
                this.maxValue = maxValue;
                break;
            }
        }
        return null;
    }

    public void setValue(int value) {
        dispatchPickerAction(150277, value);
    }

    public void setRange(int minValue, int maxValue) {
        dispatchPickerAction(306562, minValue, maxValue);
    }

    public static Object refreshDisplay(int action, Object... args) {
        switch (action % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 6: {
                final CustomNumberPicker customNumberPicker = (CustomNumberPicker) args[0];
                customNumberPicker.counterView.setText(String.valueOf(customNumberPicker.value));
                // A button is enabled only while the value is strictly inside that bound. For
                // example, with range 0 to 10 and value 10, minus is enabled and plus is disabled.
                customNumberPicker.minusButton.setEnabled(customNumberPicker.value > customNumberPicker.minValue);
                customNumberPicker.plusButton.setEnabled(customNumberPicker.value < customNumberPicker.maxValue);

                if (customNumberPicker.callback != null) {
                    // The picker's callback is read at the moment of the refresh, so a callback
                    // set after construction only hears later refreshes.
                    customNumberPicker.callback.onResult(customNumberPicker.value);
                }
            }
            break;
        }
        return null;
    }

    /**
     * Outside callers can reach any dispatcher branch with their own action code and arguments.
     */
    public Object invokePickerAction(int action, Object... args) {
        return dispatchPickerAction(action, args);
    }
}
