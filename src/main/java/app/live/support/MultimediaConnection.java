/*
 * Service connection that, once the multimedia service binds, stores the bound service in a shared
 * bridge object. It refreshes the action-bar items if the video menu item already exists, and logs
 * a message under the controller's tag. Disconnection reaches a case that only reads the component
 * name. Both callbacks pass through the request-code switch.
 */
package app.live.support;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.MultimediaService;
import com.cyterex.barclayslive.app.live.MultimediaServiceStaticBridge;
import com.cyterex.barclayslive.sdk.util.BLog;

public class MultimediaConnection implements ServiceConnection {
    public final CommonApplicationController controller;

    public MultimediaConnection(CommonApplicationController controller) {
        this.controller = controller;
    }

    public Object dispatch(int request, Object... args) {
        return handle(request, args);
    }
    private Object handle(int request, Object... args) {
        // request codes are matched modulo the shared switch key
        switch (request % (0x83c49a4c ^ SwitchKey.value())) {

            case 4021: {
                final ComponentName name = (ComponentName) args [0];
                break;
            }

            case 4019: {
                final ComponentName name = (ComponentName) args [0];
                // The IBinder is cast to the service's local binder type, so the service must hand
                // back that binder.
                final MultimediaService.LocalBinder binder = (MultimediaService.LocalBinder) args [1];
                // The bridge comes from SeekBarTracker.resolveInstance using a request code, and
                // the result is cast to the bridge type.
                MultimediaServiceStaticBridge bridge = (MultimediaServiceStaticBridge) SeekBarTracker.resolveInstance(444817);
                bridge.service = binder.service;
                // Items are applied only when the menu item already exists; otherwise nothing is
                // done here.
                if (bridge.videoMenuItem!=null) MultimediaServiceStaticBridge.applyActionBarItems(bridge);
                final String tag = controller.TAG;
                final Object[] logArgs = new Object[0];
                // Both shorts are derived from SeedKey and used to shift each code point of the
                // log text.
                short offset = (short) (SeedKey.value() ^ 0xffffa598);
                short shift = (short) (SeedKey.value() ^ 0xffffaf76);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // Each value is lowered by offset plus its position and by shift, then mapped
                    // back to a code point.
                    codes[index] = mapper.fromValue(mapper.toValue(codePoint) - (offset + index) - shift);
                    index++;
                }
                // The assembled text is logged with no extra arguments.
                BLog.dispatchLog(444823, tag, new String(codes, 0, index), logArgs);
                break;
            }

        }
        return null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {handle(514956,name);}
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {handle(394734,name,binder);}

}
