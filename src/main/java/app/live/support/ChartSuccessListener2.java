/*
 * Forwards a successful chart folder result to the wrapped listener, then passes the manager, data
 * file and JSON response to ChartManager.dispatchCache. Both onSuccess and dispatch enter
 * dispatchSuccess. It acts only when the code, reduced by a MersenneTwister-based divisor, leaves
 * remainder 5879, and it returns null in every case.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.ChartManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.charts.ChartFolder;

import org.json.JSONObject;

public class ChartSuccessListener2 implements SuccessListener {
    @Override
    public void onSuccess(Object obj, JSONObject jSONObject) {
        dispatchSuccess(450693, obj, jSONObject);
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchSuccess(i, objArr);
    }

    public final ChartManager manager;
    public final SuccessListener listener;
    public final DataFile file;

    private Object dispatchSuccess(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                Object obj = objArr[0];
                JSONObject jSONObject = (JSONObject) objArr[1];
                // The caller's listener is told first, so it sees the folder before
                // ChartManager.dispatchCache handles the response. The first argument must be a
                // ChartFolder, or this cast throws ClassCastException.
                this.listener.onSuccess((ChartFolder) obj, jSONObject);
                ChartManager.dispatchCache(474872, this.manager, this.file, jSONObject);
                return null;
            default:
                return null;
        }
    }

    public ChartSuccessListener2(ChartManager chartManager, SuccessListener successListener, DataFile dataFile) {
        this.manager = chartManager;
        this.listener = successListener;
        this.file = dataFile;
    }
}
