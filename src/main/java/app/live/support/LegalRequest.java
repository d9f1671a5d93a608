package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;

public class LegalRequest extends CancellableBase {
  public final LegalManager manager;
  public static int retryCount = 10;
  public Cancellable request;
 
  public LegalRequest(final LegalManager manager, final DataFile dataFile, SuccessListener successListener,
      final SuccessListener innerSuccessListener, final ErrorListener errorListener) {
    this.manager = manager;
    this.request = LegalManager.loadOffline(manager, successListener, new ResearchRequestErrorListener3(this,manager,innerSuccessListener,errorListener));
  }

  private Object cancelRequest(int id, Object... args) {
    int key = id % (0x83c49a4c ^ DispatchSeed.get());
    switch (key) {
    case 1:
      this.request.cancel();
    return null;
    }
    return super.dispatch(key, args);
  }

  @Override
  public void onCancelRequested() {
		cancelRequest(24045, new Object[0]);
  }

  @Override
  public Object dispatch(int id, Object... args) {
    return cancelRequest(id,args);
  }
}
