/*
 * Service initializer that delegates both of its steps to the multimedia manager. initialize and
 * createService each send a fixed code through dispatch to getMultimediaManager. There, one case
 * returns the manager from CeMultimediaManager.dispatchStatic, and another passes the stored
 * context to it and returns null.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.manager.ce.CeMultimediaManager;
import com.cyterex.barclayslive.app.live.util.BarclaysCookieManager;

public class MultimediaServiceInitializer implements ServiceRegistry.ServiceInitializer {
    public static BarclaysCookieManager cookieManager;
    public final ServiceRegistry registry;
    public final Context context;

    public MultimediaServiceInitializer(ServiceRegistry registry, Context context) {
        this.registry = registry;
        this.context = context;
    }
    private Object getMultimediaManager(int commandId, Object... parameters) {
        // Which case runs depends on the remainder of commandId modulo a value computed at
        // runtime; codes that match neither case return null, so createService can yield null.
        switch (commandId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 470:
                return (CeMultimediaManager) CeMultimediaManager.dispatchStatic(444826);
            case 2672:
                CeMultimediaManager.dispatchStatic(565047, this.context);
                return null;
            default:
                return null;
        }
    }
    @Override
    public void initialize() {
        this.dispatch(116881, new Object[0]);
    }

    @Override
    public Object dispatch(int i, Object... objects) {
        return getMultimediaManager(i, objects);
    }

    @Override
    public Object createService() {
        return this.dispatch(547471, new Object[0]);
    }
}
