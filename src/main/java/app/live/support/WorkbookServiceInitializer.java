package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.manager.WorkbookManager;

public class WorkbookServiceInitializer implements ServiceRegistry.ServiceInitializer {

    public final ServiceRegistry registry;
    public final Context context;

    public WorkbookServiceInitializer(ServiceRegistry registry, Context context) {
        this.registry = registry;
        this.context = context;
    }

    @Override
    public void initialize() {
        handle(573717);
    }

    @Override
    public Object createService() {
        return handle(66591);
    }

    private Object handle(int n, Object... objects) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 470:
                return (WorkbookManager) WorkbookManager.dispatchStatic(535000);
            case 2672:
                WorkbookManager.dispatchStatic(168331, context);
                break;
        }
        return null;
    }

    @Override
    public Object dispatch(int n, Object... objects) {
        return handle(n, objects);
    }
}
