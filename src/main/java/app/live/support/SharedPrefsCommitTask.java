/*
 * Wraps a preferences commit Runnable: running the wrapper runs the task and then passes the same
 * task to QueuedWork.handleStatic under a fixed key. A static helper tests whether a string begins
 * with either of two BookMarkPicksParser prefixes.
 */
package app.live.support;

import com.cyterex.barclayslive.secure.SecureSharedPreferences;
import com.cyterex.barclayslive.secure.internals.QueuedWork;

public class SharedPrefsCommitTask implements Runnable {
   public final SecureSharedPreferences.EditorImpl editor;
   public final Runnable task;

   public static Object handleStatic(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 2:
            String str = (String) objArr[0];
            // Either prefix is enough for true, and a null string throws NullPointerException.
            return Boolean.valueOf(str.startsWith(BookMarkPicksParser.prefixText) || str.startsWith(BookMarkPicksParser.suffixText));
         default:
            return null;
      }
   }

   public SharedPrefsCommitTask(SecureSharedPreferences.EditorImpl editorImpl, Runnable runnable) {
      this.editor = editorImpl;
      this.task = runnable;
   }

   private Object handle(int apiKey, Object... objArr) {
      switch (apiKey % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 4732:
            this.task.run();
            // The task has finished running before QueuedWork.handleStatic receives it.
            QueuedWork.handleStatic(294544, this.task);
            return null;
         default:
            return null;
      }
   }

   public Object dispatch(int apiKey, Object... objArr) {
      return handle(apiKey, objArr);
   }

   @Override
   public void run() {
      handle(209106, new Object[0]);
   }
}
