/*
 * Broadcast receiver tied to one OfflineService whose dispatch case tells the service that network
 * status changed. onReceive passes context and intent to dispatch with a fixed opcode reduced
 * modulo a seed-derived value.
 */
package app.live.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyterex.barclayslive.app.live.offline.OfflineService;

/**
 * Internal Broadcast receiver used to track network state changes.
 *
 */
public class OfflineNetworkReceiver extends BroadcastReceiver {

  public final OfflineService service;


  public OfflineNetworkReceiver(OfflineService service) {
    this.service = service;
  }


  private Object dispatch(int opcode, Object... args) {
    switch (opcode % (0x83c49a4c ^ EnvScanner.detectSeed())) {
      case 2:
        // The intent is not inspected, so every broadcast this receiver gets triggers the
        // notification; which actions arrive depends on how it is registered.
        Context context = (Context) args[0];
        Intent intent = (Intent) args[1];
        service.onNetworkStatusChanged();
        return null;
    }
    return null;
  }


  public Object invoke(int opcode, Object... args) {
    return dispatch(opcode, args);
  }


  @Override
  public void onReceive(Context context, Intent intent) {
    dispatch(84156, context, intent);
  }
}
