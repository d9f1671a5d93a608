/*
 * Caches a multi-document response before passing it on. On success, selector 5879 stores the raw
 * JSON in the manager's cache under the DataFile, then hands the MultiDocResult and the JSON to
 * the wrapped listener. Any other selector does nothing.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.MultiDocManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.magazine.MultiDocResult;

import org.json.JSONObject;

public class MultiDocSuccessListener implements SuccessListener {
    public final MultiDocManager manager;
    public final DataFile file;
    public final SuccessListener successListener;

    public MultiDocSuccessListener(MultiDocManager multiDocManager, DataFile dataFile, SuccessListener successListener) {
        this.manager = multiDocManager;
        this.file = dataFile;
        this.successListener = successListener;
    }

    @Override // com.cyterex.barclayslive.sdk.SuccessListener
    public Object dispatch(int i, Object... objArr) {
        return dispatchInternal(i, objArr);
    }

    @Override // com.cyterex.barclayslive.sdk.SuccessListener
    public void onSuccess(final Object result, final JSONObject json) {
        dispatchInternal(354517, result, json);
    }

    private Object dispatchInternal(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                Object obj = objArr[0];
                JSONObject json = (JSONObject) objArr[1];
                // The cast runs before the cache write, so a result that is not a MultiDocResult
                // throws and leaves the cache untouched.
                MultiDocResult multiDocResult = (MultiDocResult) obj;
                // The cache is written before the caller is notified, so code run from the
                // caller's onSuccess already sees this file's entry.
                this.manager.cache.put(this.file, json);
                this.successListener.onSuccess(multiDocResult, json);
                return null;
            default:
                return null;
        }
    }
}
