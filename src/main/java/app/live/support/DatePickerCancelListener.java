/*
 * A click on the view passed to onClick makes the picker try to vibrate and then cancels the
 * picker's dialog if it has one.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.common.ui.views.datepicker.CustomDatePickerDialog;

public class DatePickerCancelListener implements View.OnClickListener {
   public final CustomDatePickerDialog picker;

   public DatePickerCancelListener(CustomDatePickerDialog picker) {
      this.picker = picker;
   }

   private Object handle(int id, Object ... args) {
      switch (id % (0x83c49a4c ^ RandomGenerator.seed())) {
         case 3390:
            View view;
            view = (View) args[0];

            // Vibration is tried before the null check, so it happens even when the picker has no
            // dialog.
            this.picker.tryVibrate();
            if (this.picker.getDialog() != null) {
               this.picker.getDialog().cancel();
            }
            break;
         default:
            break;
      }
      return null;
   }

   public Object dispatch(int id, Object ... args) {
      return this.handle(id, args);
   }

   @Override
   public void onClick(View view) {
      this.handle(598479, new Object[]{view});
   }
}
