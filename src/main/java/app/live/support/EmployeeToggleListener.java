/*
 * Forwards a click on the login screen to LoginActivity.toggleEmployeeButtons through handle,
 * which gets the clicked view under a fixed key.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class EmployeeToggleListener implements View.OnClickListener {
   public final LoginActivity activity;

   public EmployeeToggleListener(LoginActivity loginActivity) {
      this.activity = loginActivity;
   }

   private Object handle(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 3390:
            View obj = (View) objArr[0];
            LoginActivity.toggleEmployeeButtons(this.activity);
            return null;
         default:
            return null;
      }
   }

   /**
    * True only for positive or negative infinity; NaN gives false.
    */
   public static boolean isInfinite(float f) {
      return Float.isInfinite(f);
   }

   public Object dispatch(int i, Object... objArr) {
      return handle(i, objArr);
   }

   @Override
   public void onClick(View view) {
      handle( 249841, view);
   }
}
