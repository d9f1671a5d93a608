// Stand-in for materialdaterangepicker's DayPickerView (com.borax12, not served): a list of days reduced to the day that it shows.
package com.borax12.materialdaterangepicker.date;

import android.content.Context;
import android.widget.TextView;

public class DayPickerView extends TextView {
    public MonthAdapter.CalendarDay shown;

    public DayPickerView(Context context) {
        super(context);
    }

    public boolean goTo(MonthAdapter.CalendarDay day, boolean animate, boolean setSelected, boolean forceScroll) {
        shown = day;
        setText(day.year + "-" + (day.month + 1) + "-" + day.day);
        return true;
    }
}
