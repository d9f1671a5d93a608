package app.live.support;

import android.os.AsyncTask;

import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.offline.OfflineUtils;
import com.cyterex.barclayslive.sdk.watch.Tile;

import org.json.JSONObject;

public class TileSaveTask extends AsyncTask {

  public final OfflineService service;
  public final Tile tile;
  public final int index;
  public final JSONObject params;

  public TileSaveTask(OfflineService service, Tile tile, int index,
                      JSONObject params) {
    this.service = service;
    this.tile = tile;
    this.index = index;
    this.params = params;
  }

  private Object saveOffline(int id, Object... args) {
    switch (id % (0x83c49a4c ^ DispatchSeed.get())) {
      case 2:
        Void[] response = (Void[]) args[0];
        OfflineUtils.dispatch(84167, this.service, this.tile, this.index,
            this.params);
        return null;
    }
    return null;
  }

  @Override
  public Object doInBackground(Object[] data) {
    return saveOffline(522959, new Object[]{data});
  }

  public Object dispatch(int id, Object... args) {
    return saveOffline(id,args);
  }

}
