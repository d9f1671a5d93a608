package com.cyterex.barclayslive.app.common.ui.views.datepicker;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.borax12.materialdaterangepicker.date.DayPickerView;
import com.borax12.materialdaterangepicker.date.MonthAdapter;

import app.live.support.DatePickerCancelListener;
import app.live.support.DatePickerConfirmClickListener;

import java.util.Calendar;

/** A dialog that picks a date range: a start and an end day, confirmed or cancelled. */
public class CustomDatePickerDialog extends DialogFragment {

    public interface OnDateChangedListener {
        void onDateChanged();

        Object dispatch(int key, Object... args);
    }

    public interface OnDateSetListener {
        void onDateSet(CustomDatePickerDialog dialog, int year, int month, int day, int endYear, int endMonth, int endDay);
    }

    public final Calendar startDate = Calendar.getInstance();
    public final Calendar endDate = Calendar.getInstance();
    public Calendar minDate;
    public boolean linkDates = true;
    public OnDateSetListener onDateSetListener;
    public DayPickerView startPickerView;
    public DayPickerView endPickerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        startPickerView = new DayPickerView(context);
        endPickerView = new DayPickerView(context);
        startPickerView.goTo(new MonthAdapter.CalendarDay(startDate.getTimeInMillis()), false, true, false);
        endPickerView.goTo(new MonthAdapter.CalendarDay(endDate.getTimeInMillis()), false, true, false);
        layout.addView(startPickerView);
        layout.addView(endPickerView);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new DatePickerConfirmClickListener(this));
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new DatePickerCancelListener(this));
        layout.addView(ok);
        layout.addView(cancel);
        return layout;
    }

    /** The end day may not come before min (null: no limit). */
    public void updateMinDate(Calendar min) {
        minDate = min;
        if (min != null && endDate.before(min)) {
            endDate.setTimeInMillis(min.getTimeInMillis());
        }
    }

    public void tryVibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(5L);
        }
    }
}
