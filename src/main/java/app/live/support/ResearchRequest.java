package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.ResearchManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;

public class ResearchRequest extends CancellableBase {

    public final ResearchManager manager;
    public Cancellable cancellable;

    /**
     * Constructor
     *
     * @param manager           manager for research
     * @param researchKey       research key
     * @param dataFile          data file
     * @param onCache           listener handed to the cache load
     * @param onPass            listener handed to the error handler
     * @param errorListener     error listener
     */
    public ResearchRequest(ResearchManager manager,
                           String researchKey,
                           DataFile dataFile,
                           SuccessListener onCache,
                           SuccessListener onPass,
                           ErrorListener errorListener) {
        this.manager = manager;
        this.cancellable = ResearchManager.loadHomeFromCache(
                manager, dataFile, onCache, new ResearchErrorHandler(
                        this, manager, researchKey, onPass, errorListener));
    }

    // Routes a keyed call to the matching handler.
    @Override
    public Object invoke(int key, Object... args) {
        int index = key % (0x83c49a4c ^ DispatchSeed.value());
        switch (index) {
            case 1:
                cancellable.cancel();
                return null;
            default:
                return super.invoke(index, args);
        }
    }

    @Override
    public void onCancelRequested() {
        cancellable.cancel();
    }
}
