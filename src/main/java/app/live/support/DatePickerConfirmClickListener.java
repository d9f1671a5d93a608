package app.live.support;

import android.view.View;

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
        if (dialog.onDateSetListener != null) {
            dialog.onDateSetListener.onDateSet(dialog, dialog.startDate.get(1), dialog.startDate.get(2), dialog.startDate.get(5), dialog.endDate.get(1), dialog.endDate.get(2), dialog.endDate.get(5));
        }
        dialog.dismiss();
    }

    private Object handleDatePickerConfirm(Object[] __args)
    {
        View v = (View)__args[0];
        

        dialog.tryVibrate();
        if (dialog.onDateSetListener != null) {
            dialog.onDateSetListener.onDateSet(dialog, dialog.startDate.get(1), dialog.startDate.get(2), dialog.startDate.get(5), dialog.endDate.get(1), dialog.endDate.get(2), dialog.endDate.get(5));
        }
        dialog.dismiss();
        return null;
    }

    public Object dispatch(int __methodId, Object... __args)
    {
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 3390:
            return handleDatePickerConfirm(__args);
        }

        return null;
    }


}
