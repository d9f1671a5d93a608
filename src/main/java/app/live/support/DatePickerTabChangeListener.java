/*
 * Keeps a two-tab date range dialog in step with the selected tab. When the tab id equals a
 * computed label, the start picker scrolls to the start date and, if dates are linked, the minimum
 * date is cleared. For any other tab, the end picker scrolls to the end date and, if linked, the
 * start date becomes the minimum. onTabChanged feeds the tab id into the selector dispatch.
 */
package app.live.support;

import android.widget.TabHost;

import com.cyterex.barclayslive.app.common.ui.views.datepicker.CustomDatePickerDialog;
import com.borax12.materialdaterangepicker.date.MonthAdapter;

public class DatePickerTabChangeListener implements TabHost.OnTabChangeListener {
    public final CustomDatePickerDialog dialog;

    public DatePickerTabChangeListener(CustomDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    // Routes a selector to the matching handler body.
    private Object dispatch(int selector, Object... params) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 4108:
                {
                    String formatType = (String) params[0];
                    // seed and step come from RandomSeeds.nextSeed(). Each label character mixes
                    // its code with a KeyTable.keys entry chosen by position modulo the table
                    // length, plus twice the seed and the position times step.
                    short seed = (short) (RandomSeeds.nextSeed() ^ 0xffffcc5a);
                    short step = (short) (RandomSeeds.nextSeed() ^ 0xffffba2d);
                    int[] codes = new int["".length()];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        int code = transform.toCode(codePoint);
                        short[] keys = KeyTable.keys;
                        codes[index] = transform.fromCode((keys[index % keys.length] ^ seed + seed + index * step) + code);
                        index++;
                    }
                    MonthAdapter.CalendarDay day;
                    // Any tab id that does not equal the computed label, including an unknown one,
                    // is handled as the end tab. formatType must be non-null, or equals throws.
                    if (formatType.equals(new String(codes, 0, index))) {
                        // Clearing the minimum lets the start date be picked freely. On the end
                        // tab, the start date becomes the floor, so the end cannot be set earlier
                        // than it.
                        if (this.dialog.linkDates) {
                            this.dialog.updateMinDate(null);
                        }
                        // startDate and endDate must be non-null Calendars for getTimeInMillis.
                        // Both tabs pass the same goTo flags.
                        day = new MonthAdapter.CalendarDay(this.dialog.startDate.getTimeInMillis());
                        this.dialog.startPickerView.goTo(day, false, true, false);
                        return null;
                    }
                    if (this.dialog.linkDates) {
                        this.dialog.updateMinDate(this.dialog.startDate);
                    }
                    day = new MonthAdapter.CalendarDay(this.dialog.endDate.getTimeInMillis());
                    this.dialog.endPickerView.goTo(day, false, true, false);
                    return null;
                }
            default:
                return null;
        }
    }

    public Object invoke(int selector, Object... params) {
        return dispatch(selector, params);
    }

    @Override
    public void onTabChanged(String formatType) {
        dispatch(527065, formatType);
    }
}
