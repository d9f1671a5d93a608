/*
 * Handles the confirm button of the custom date picker dialog. It tries to vibrate, passes the
 * dialog's start and end dates as year, month and day to onDateSetListener if one is set, then
 * dismisses the dialog. handleDatePickerConfirm repeats this for calls through dispatch.
 */
package app.live.support;

import android.view.View;
import java.util.Calendar;

import com.cyterex.barclayslive.app.common.ui.views.datepicker.CustomDatePickerDialog;

public class DatePickerConfirmClickListener implements View.OnClickListener
{
    public final CustomDatePickerDialog dialog;

    public DatePickerConfirmClickListener(CustomDatePickerDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.tryVibrate();
        // With no listener the dates are not reported, but the dialog is still dismissed.
        if (dialog.onDateSetListener != null) {
            // Calendar.MONTH is zero-based (January is 0) and is passed on unchanged, so the
            // listener gets 0 to 11.
            dialog.onDateSetListener.onDateSet(dialog, dialog.startDate.get(Calendar.YEAR), dialog.startDate.get(Calendar.MONTH), dialog.startDate.get(Calendar.DAY_OF_MONTH), dialog.endDate.get(Calendar.YEAR), dialog.endDate.get(Calendar.MONTH), dialog.endDate.get(Calendar.DAY_OF_MONTH));
        }
        // Dismissal comes after the callback, so the listener receives the dialog while it is
        // still showing.
        dialog.dismiss();
    }

    private Object handleDatePickerConfirm(Object[] __args)
    {
        View v = (View)__args[0];
        

        dialog.tryVibrate();
        if (dialog.onDateSetListener != null) {
            dialog.onDateSetListener.onDateSet(dialog, dialog.startDate.get(Calendar.YEAR), dialog.startDate.get(Calendar.MONTH), dialog.startDate.get(Calendar.DAY_OF_MONTH), dialog.endDate.get(Calendar.YEAR), dialog.endDate.get(Calendar.MONTH), dialog.endDate.get(Calendar.DAY_OF_MONTH));
        }
        dialog.dismiss();
        return null;
    }

    public Object dispatch(int __methodId, Object... __args)
    {
        // Only a remainder of 3390 reaches the handler; the View argument is unpacked but not
        // used.
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 3390:
            return handleDatePickerConfirm(__args);
        }

        return null;
    }


}
