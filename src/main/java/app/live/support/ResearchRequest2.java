package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.ResearchManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;

public class ResearchRequest2 extends CancellableBase {
  public final ResearchManager manager;
  public Cancellable request;

  public ResearchRequest2(final ResearchManager manager, final String url, final DataFile dataFile, SuccessListener successListener,
                         final SuccessListener innerSuccessListener, final ErrorListener errorListener) {
    this.manager = manager;
    this.request = ResearchManager.loadHomeFromCache(manager, dataFile, successListener, new ResearchRequestErrorListener2(this,manager,url,innerSuccessListener,errorListener));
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
    cancelRequest(1, new Object[0]);
  }

  @Override
  public Object dispatch(int id, Object... args) {
    return cancelRequest(id, args);
  }
}
