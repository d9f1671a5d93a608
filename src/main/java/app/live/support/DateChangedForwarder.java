/*
 * Adapts the custom date picker's change callback to a listener from the date range picker
 * library, passing each change straight through with no arguments. A static helper, reached
 * through the static dispatcher at index 2, removes from a given string every match of a pattern
 * built at runtime from a key value.
 */
package app.live.support;

import com.cyterex.barclayslive.app.common.ui.views.datepicker.CustomDatePickerDialog;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

/**
 * Listens for date changes and propagates the event to the forwarding listener.
 */
public class DateChangedForwarder implements CustomDatePickerDialog.OnDateChangedListener {

    public final CustomDatePickerDialog dialog;
    /**
     * Called on every change, so it must be non-null or onDateChanged throws.
     */
    public final DatePickerDialog.OnDateChangedListener listener;

    /**
     * Routes a keyed static call to the matching handler of this class.
     */
    public static Object dispatchStatic(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchKey.value())) {
            case 2:
                return stripPattern((String) args[0]);
            default:
                return null;
        }
    }

    private static String stripPattern(String text) {
        if (text == null) {
            return null;
        }
        // The seed is the low 16 bits of the shift key value XORed with a constant.
        short seed = (short) (KeyShift.value() ^ 0xffff9d6f);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Each output code point is the input's mapped value plus three times the seed plus
            // its position, mapped back through the same glyph mapper.
            codePoints[length] = mapper.fromValue(seed + seed + seed + length + mapper.toValue(codePoint));
            length++;
        }
        // replaceAll treats the built string as a regular expression, so any metacharacters in it
        // match as patterns, not literals. Null text has already returned null above.
        return text.replaceAll(new String(codePoints, 0, length), "");
    }

    public DateChangedForwarder(CustomDatePickerDialog dialog, DatePickerDialog.OnDateChangedListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public Object dispatch(int key, Object... args) {
        // Only index 3463 forwards the change; every other index does nothing.
        switch (key % (0x83c49a4c ^ DispatchKey.value())) {
            case 3463:
                onDateChanged();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onDateChanged() {
        listener.onDateChanged();
    }
}
