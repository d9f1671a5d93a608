// Stand-in for materialdaterangepicker's DatePickerDialog (com.borax12, not served): only the listener type that the app forwards date changes to.
package com.borax12.materialdaterangepicker.date;

public class DatePickerDialog {

    public interface OnDateChangedListener {
        void onDateChanged();
    }
}
