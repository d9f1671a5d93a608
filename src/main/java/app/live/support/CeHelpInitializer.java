/*
 * Plugs CeHelpManager into ServiceRegistry through one keyed switch. createService returns the
 * manager singleton, and initialize hands the stored Context to the manager's static dispatcher.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.manager.ce.CeHelpManager;

public class CeHelpInitializer implements ServiceRegistry.ServiceInitializer {
    public final ServiceRegistry registry;
    public final Context context;

    public CeHelpInitializer(ServiceRegistry serviceRegistry, Context context) {
        this.registry = serviceRegistry;
        this.context = context;
    }

    /**
     * Picks a case by the remainder of i modulo a divisor derived from DispatchKey.key(). Any
     * other remainder returns null, so createService can yield null.
     */
    private Object createHelpManager(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ DispatchKey.key())) {
            case 470:
                return CeHelpManager.getInstance();
            case 2672:
                CeHelpManager.dispatchStatic(24052, this.context);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return createHelpManager(i, objArr);
    }

    @Override
    public Object createService() {
        return createHelpManager(30525);
    }

    @Override
    public void initialize() {
        createHelpManager(561695);
    }
}
