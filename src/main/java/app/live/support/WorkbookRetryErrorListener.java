/*
 * Error callback for one of several requests that share a ProgressCounter. Each failure adds one
 * to the counter's failed count. When the counter's dispatch(138254) returns true, the outcome is
 * reported: an error if every tracked request failed, otherwise success with false. The manager is
 * reinitialized afterwards when refresh was asked for.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class WorkbookRetryErrorListener implements ErrorListener {

   public final WorkbookManager manager;
   /**
    * Shared state whose total and failed counts decide which outcome is reported.
    */
   public final ProgressCounter state;
   public final ErrorListener errorListener;
   public final SuccessListener successListener;
   public final boolean refresh;

   public WorkbookRetryErrorListener(WorkbookManager manager, ProgressCounter state, ErrorListener errorListener, SuccessListener successListener, boolean refresh) {
      this.manager = manager;
      this.state = state;
      this.errorListener = errorListener;
      this.successListener = successListener;
      this.refresh = refresh;
   }

   private Object handle(int id, Object ... args) {
      switch (id % (0x83c49a4c ^ RandomGenerator.seed())) {
         case 766:
            BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
            // Incremented before the check so this failure counts toward it.
            this.state.failed++;

            if ((Boolean) this.state.dispatch(138254)) {
               // Example: total 3 and failed 3 means all failed, so this error is reported; total
               // 3 and failed 1 reports success with false and a null response instead.
               boolean allFailed = this.state.total == this.state.failed;
               if (allFailed) {
                  this.errorListener.onError(error);
               } else {
                  this.successListener.onSuccess(false, null);
               }

               // Runs after either outcome, only when refresh was asked for at construction.
               if (this.refresh) {
                  this.manager.initialize();
               }
            }
            break;
         default:
            break;
      }
      return null;
   }

   @Override
   public Object dispatch(int id, Object ... args) {
      return this.handle(id, args);
   }

   @Override
   public void onError(BarclaysLiveRequestError error) {
      this.handle(133008, new Object[]{error});
   }
}
