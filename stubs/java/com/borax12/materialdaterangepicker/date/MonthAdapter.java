// Stand-in for materialdaterangepicker's MonthAdapter (com.borax12, not served): only its CalendarDay, a day taken from a time.
package com.borax12.materialdaterangepicker.date;

import java.util.Calendar;

public class MonthAdapter {

    public static class CalendarDay {
        public int year;
        public int month;
        public int day;

        public CalendarDay(long timeInMillis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMillis);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }
}
