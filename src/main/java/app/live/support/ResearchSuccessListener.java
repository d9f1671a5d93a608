/*
 * Wraps a research success callback so that a successful result is passed on and then cached.
 * onSuccess routes through handle. The matching case casts the result to ResearchData, notifies
 * the wrapped listener first, and then hands the manager, data file and raw JSON to
 * ResearchManager's cache dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.ResearchManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.research.ResearchData;

import org.json.JSONObject;

public class ResearchSuccessListener implements SuccessListener {
    public static int counter = 1;
    public static int maxValue = Integer.MAX_VALUE;
    public static int minValue = Integer.MIN_VALUE;
    public final ResearchManager manager;
    public final SuccessListener listener;
    public final DataFile file;

    public ResearchSuccessListener(ResearchManager researchManager, SuccessListener successListener, DataFile dataFile) {
        this.manager = researchManager;
        this.listener = successListener;
        this.file = dataFile;
    }

    private Object handle(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 5879: {
                Object result = args[0];
                JSONObject json = (JSONObject) args[1];
                // A result that is not ResearchData throws ClassCastException before either step
                // runs.
                ResearchData data = (ResearchData) result;
                // The wrapped listener runs before caching, so if it throws, the cache step is
                // skipped.
                this.listener.onSuccess(data, json);
                ResearchManager.dispatchCache(246455, this.manager, this.file, json);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return this.handle(selector, args);
    }

    @Override
    public void onSuccess(Object result, JSONObject json) {
        this.handle(564902, result, json);
    }
}
