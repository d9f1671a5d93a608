/*
 * A click on the login screen hides the activity's help panel; the clicked view is passed on but
 * not used.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class LoginHelpClickListener implements View.OnClickListener {
   public final LoginActivity activity;

   public LoginHelpClickListener(LoginActivity activity) {
      this.activity = activity;
   }

   private Object handle(int id, Object ... args) {
      switch (id % (0x83c49a4c ^ RandomGenerator.seed())) {
         case 3390:
            View view;
            view = (View) args[0];
            this.activity.hideHelpPanel();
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
      this.handle(532358, new Object[]{view});
   }
}
