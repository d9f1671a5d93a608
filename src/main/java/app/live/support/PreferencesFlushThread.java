/*
 * Runs on its own named thread and, while holding the preferences object's monitor, passes that
 * object to SecureSharedPreferences.handleStatic under a fixed key.
 */
package app.live.support;

import com.cyterex.barclayslive.secure.SecureSharedPreferences;

public class PreferencesFlushThread extends Thread {
   public final SecureSharedPreferences preferences;

   public PreferencesFlushThread(SecureSharedPreferences secureSharedPreferences, String threadName) {
      super(threadName);
      this.preferences = secureSharedPreferences;
   }

   private Object handle(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 4732:
            // Locking the preferences instance makes this call wait for, and block, any other code
            // synchronized on the same object.
            synchronized (this.preferences) {
               SecureSharedPreferences.handleStatic(595099, this.preferences);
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
   public void run() {
      handle(70853, new Object[0]);
   }
}
