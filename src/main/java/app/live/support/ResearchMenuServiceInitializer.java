package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;

public class ResearchMenuServiceInitializer implements ServiceRegistry.ServiceInitializer {
    public final ServiceRegistry registry;
    public final Context context;

    public ResearchMenuServiceInitializer(ServiceRegistry registry, Context context) {
        this.registry = registry;
        this.context = context;

    }

    private Object getResearchMenuManagerInstance(int i , Object... objArr){
        ResearchMenuManager researchMenuManager = null;
        switch (i % (0x83c49a4c ^ KeyProvider.value())) {

            case 470:
                researchMenuManager = ResearchRequestErrorListener3.researchMenuManager;
                break;
            case 2672:
                Context context = this.context;
                if (ResearchRequestErrorListener3.researchMenuManager == null) {
                    synchronized (ResearchMenuManager.class) {
                        if (ResearchRequestErrorListener3.researchMenuManager == null) {
                            ResearchRequestErrorListener3.researchMenuManager = new ResearchMenuManager(context);
                        }
                    }
                }
                researchMenuManager = ResearchRequestErrorListener3.researchMenuManager;
                break;

            default:
                return null;
        }
        return researchMenuManager;
    }

    @Override
    public Object dispatch(int i , Object... objects){
            return getResearchMenuManagerInstance(i,objects);
    }
    @Override
    public  Object createService() {
        return getResearchMenuManagerInstance(264954);
    }
    @Override
    public void initialize() {
        getResearchMenuManagerInstance(26716);
    }
}
