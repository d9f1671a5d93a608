/*
 * Runnable that, when run, reports a TIMEOUT request error to the cache loader's error listener
 * unless the loader's task was cancelled first. run() goes through handle() with a fixed code.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class RequestTimeoutTask implements Runnable {

  public final CacheLoader task;

  public RequestTimeoutTask(CacheLoader cacheLoader) {
    this.task = cacheLoader;
  }

  private Object handle(int param, Object... args) {
    int method = param % (0x83c49a4c ^ TPUtility.nextSeed());
    switch (method) {
      case 4732:
        // A cancelled task gets no timeout error.
        if (!this.task.task.isCancelled()) {
          this.task.errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.TIMEOUT));
        }
        return null;
      default:
        return null;
    }
  }

  public Object invoke(int param, Object... args) {
    return handle(param, args);
  }

  @Override
  public void run() {
    handle(491623);
  }
}
