/*
 * Counts clicks on the login screen toward offering developer mode and shows a toast with the
 * clicks still needed. The count lives on the LoginActivity and is read and written through its
 * static getter and setter; onClick passes the clicked view to handle under a fixed key.
 */
package app.live.support;

import android.view.View;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.util.EnvironmentUtil;
import com.cyterex.live.R;

public class DevModeClickListener implements View.OnClickListener {
   public final LoginActivity activity;

   public DevModeClickListener(LoginActivity loginActivity) {
      this.activity = loginActivity;
   }

   private Object handle(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 3390:
            View obj = (View) objArr[0];
            // Clicks are counted only when EnvironmentUtil's check on the activity returns false.
            if (!((Boolean) EnvironmentUtil.dispatchStatic(342633, this.activity)).booleanValue()) {
               // Ten clicks in a row offer to enable developer mode.
               LoginActivity.setDevModeClicks(this.activity, LoginActivity.getDevModeClicks(this.activity) + 1);
               if (LoginActivity.getDevModeClicks(this.activity) == 10) {
                  this.activity.showDevModeEnableDialog();
                  // The counter goes back to zero after the dialog, so another ten clicks are
                  // needed to show it again.
                  LoginActivity.setDevModeClicks(this.activity, 0);
               } else {
                  LoginActivity loginActivity = this.activity;
                  // The toast shows how many clicks remain; after the third click it shows 7.
                  Toast.makeText(loginActivity, loginActivity.getString(R.string.login_devmode_clicks_left, new Object[]{Integer.valueOf(10 - LoginActivity.getDevModeClicks(this.activity))}), Toast.LENGTH_SHORT).show();
               }
            }
            return null;
         default:
            return null;
      }
   }

   public Object dispatch(int i, Object... objArr) {
      return handle(i, objArr);
   }

   @Override
   public void onClick(View view) {
      handle( 315962, view);
   }
}
