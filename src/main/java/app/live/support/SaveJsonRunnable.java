package app.live.support;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.sdk.HasId;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Saves JSON to the cache.
 */
public class SaveJsonRunnable implements Runnable {

    public final AsyncJSONCache cache;
    public final DataFile file;
    public final JSONObject json;

    /**
     * Builds an insertion-ordered map of the given items keyed by their id.
     */
    public static Object dispatchStatic(int actionId, Object... params) {
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 2:
            Collection<HasId> items = (Collection<HasId>) params[0];
            Map<Object, HasId> ret = new LinkedHashMap<>();
            if (items != null) {
                for (HasId item : items) {
                    ret.put(item.getId(), item);
                }
            }
            return ret;
        }
        return null;
    }

    /**
     * Class constructor.
     * 
     * @param cache cache to save to.
     * @param file file to save to.
     * @param json json to save.
     */
    public SaveJsonRunnable(AsyncJSONCache cache, DataFile file, JSONObject json) {
        this.cache = cache;
        this.file = file;
        this.json = json;
    }

    @Override
    public void run() {
        invoke(52820);
    }

    public Object dispatch(int actionId, Object... params) {
        return invoke(actionId, params);
    }

    private Object invoke(int actionId, Object... params) {
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 4732:
            file.saveInBackground(json, cache.context);
        }
        return null;
    }
}
