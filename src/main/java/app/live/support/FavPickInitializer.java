/*
 * Supplies a ServiceRegistry with a FavPickManager. createService gets the manager from one static
 * FavPickManager call, and initialize passes the stored context to another. Both run through
 * handle, which picks a branch from the remainder of the code under a modulus computed from
 * MersenneTwister.godSeedInt().
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;

public class FavPickInitializer implements ServiceRegistry.ServiceInitializer {
    public final Context context;
    public final ServiceRegistry registry;


    public FavPickInitializer(ServiceRegistry registry, Context context) {
        this.registry = registry;
        this.context = context;
    }


    private Object handle(int code, Object... args) {
        // Stays null on the initialize branch, so only remainder 470 returns a manager; unmatched
        // remainders return null at once.
        FavPickManager manager = null;
        switch (code % (0x83c49a4c ^ MersenneTwister.godSeedInt())) {
            case 470:
                manager = (FavPickManager) FavPickManager.callStatic(120247);
                break;
            case 2672:
                FavPickManager.callStatic(559054, this.context);
                break;
            default:
                return null;
        }
        return manager;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public Object createService() {
        return handle(397196, new Object[0]);
    }

    @Override
    public void initialize() {
        handle(38738, new Object[0]);
    }
}
