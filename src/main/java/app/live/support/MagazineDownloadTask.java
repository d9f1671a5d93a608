/*
 * Wraps a magazine fetch as a cancellable task. The constructor starts a cache lookup through
 * MagazineManager and keeps the returned handle. Errors go to a MagazineErrorListener that holds
 * the magazine id, the cache success listener and the error listener. Cancelling through
 * onCancelRequested or through call code 1 cancels that handle.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.MagazineManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;

public class MagazineDownloadTask extends CancellableBase
{
  public final MagazineManager manager;
  public Cancellable request;
  public MagazineDownloadTask(MagazineManager manager, DataFile dataFile, String magazineId, SuccessListener successListener, SuccessListener cacheSuccessListener, ErrorListener errorListener)
  {
    this.manager = manager;
    // The lookup starts during construction, so the request is already running as soon as the task
    // exists.
    this.request = MagazineManager.fetchFromCache(manager, dataFile, successListener, new MagazineErrorListener(this, manager, magazineId, cacheSuccessListener, errorListener));
  }

  @Override
  public Object invoke(int id, Object... args)
  {
    // Call codes are reduced by a runtime key before matching
    int code = id % (0x83c49a4c ^ SwitchKeys.current());
    switch (code)
    {
      case 1:
        request.cancel();
        return null;
      default:
        // Unmatched codes go to the base class with the reduced code, not the original id.
        return super.invoke(code, args);
    }
  }

  @Override
  public void onCancelRequested()
  {
    request.cancel();
  }
}
