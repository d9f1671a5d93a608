/*
 * Wraps a SuccessListener for ResearchManager. On success it first hands the result to the wrapped
 * listener and then passes the manager, the data file and the same JSON to
 * ResearchManager.dispatchCache. invoke routes remainder 5879 to onSuccess.
 */
package app.live.support;

import android.util.Pair;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.ResearchManager;
import com.cyterex.barclayslive.sdk.SuccessListener;

import org.json.JSONObject;

public class ResearchSuccessListener4 implements SuccessListener {

    public final ResearchManager researchManager;
    public final SuccessListener listener;
    public final DataFile dataFile;

    public ResearchSuccessListener4(final ResearchManager researchManager, final SuccessListener listener, final DataFile dataFile) {
        this.researchManager = researchManager;
        this.listener = listener;
        this.dataFile = dataFile;
    }

    @Override
    public Object invoke(int id, Object... args) {
        switch (id % (0x83c49a4c ^ DispatchSeed.value())) {
            case 5879:
                onSuccess(args[0], (JSONObject) args[1]);
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(final Object context, final JSONObject object) {
        // context must be a Pair; any other type throws ClassCastException before either step
        // runs.
        final Pair info = (Pair) context;
        // The wrapped listener runs first, so if it throws, the dispatchCache step is skipped.
        this.listener.onSuccess(info, object);
        ResearchManager.dispatchCache(246455, this.researchManager, this.dataFile, object);
    }

}
