/*
 * Listener that reports offline-service events as short toasts. A cancelled sync shows three
 * boolean states, a status change shows the service's current status, and progress updates show
 * nothing. Each callback sends a fixed code and its arguments to handle(), which selects a case by
 * the code modulo a TPUtility-derived value.
 */
package app.live.support;

import android.content.Context;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.live.R;

public class OfflineServiceStatusListener implements OfflineService.OfflineServiceListener {

  public final Context context;

  public OfflineServiceStatusListener(Context context) {
    this.context = context;
  }

  private Object handle(int param, Object... args) {
    int method = param % (0x83c49a4c ^ TPUtility.nextSeed());
    switch (method) {
      case 483: { // onSyncCancelled
        final OfflineService offlineService = (OfflineService)args[0];
        // A new Session is built from the context on every cancel, and its settings supply the
        // first of the three values.
        final Session session = new Session(this.context);
        final String syncAllowed = String.valueOf(session.getSettings().isSyncAllowed());
        // Each boolean becomes "true" or "false" through String.valueOf before being placed, in
        // order, into the message resource's placeholders.
        final String networkState = String.valueOf((boolean)ResearchMappingListener.isNetworkAvailable(168311, this.context));
        final String syncState = String.valueOf((boolean)BookmarkSyncListener3.dispatchStatic(234432, this.context));
        Toast.makeText(this.context, this.context.getString(R.string.offline_service_cancelled_sync_message, syncAllowed, networkState, syncState), Toast.LENGTH_SHORT).show();
        break;
      }
      case 508: { // onProgress
        final OfflineService offlineService = (OfflineService)args[0];
        final int done = (int)args[1];
        final int total = (int)args[2];
        break;
      }
      case 4239: { // onStatusChanged
        final OfflineService offlineService = (OfflineService)args[0];
        Toast.makeText(this.context, this.context.getString(R.string.ce_offline_service_status_info, offlineService.getStatus()), Toast.LENGTH_SHORT).show();
        break;
      }
      default:
        return null;
    }
    return null;
  }

  @Override
  public Object invoke(int param, Object... args) {
    return handle(param, args);
  }

  @Override
  public void onSyncCancelled(OfflineService offlineService) {
    handle(222890, offlineService);
  }

  @Override
  public void onProgress(OfflineService offlineService, int done, int total) {
    // The ints are boxed to Integer to fit the Object varargs and are unboxed again by the (int)
    // casts in handle().
    handle(337124, offlineService, Integer.valueOf(done), Integer.valueOf(total));
  }

  @Override
  public void onStatusChanged(OfflineService offlineService) {
    handle(425009, offlineService);
  }
}
