/*
 * Starts a cached load of a data file through the analyst manager and keeps the returned request
 * so the upload can be cancelled later. Successes go straight to the caller's listener. Failures
 * go to an AnalystErrorListener built from this object, the manager, the destination and both
 * error callbacks. Cancel requests pass through handleCancel, which either cancels the stored
 * request or defers to the base class.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.AnalystManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;

/**
 * A cancellable upload of a data file through the analyst manager; errors go through an
 * {@link AnalystErrorListener}.
 */
public class AnalystFileUpload extends CancellableBase {
    public final AnalystManager manager;
    public Cancellable request;

    public AnalystFileUpload(
            AnalystManager manager,
            DataFile file,
            String destination,
            SuccessListener successListener,
            SuccessListener errorSuccessListener,
            ErrorListener errorListener) {
        this.manager = manager;

        AnalystErrorListener internalListener =
                new AnalystErrorListener(
                        this,
                        manager,
                        destination,
                        errorSuccessListener,
                        errorListener);
        this.request = manager.cache.load(file, AnalystManager.resultParser, successListener, internalListener);
    }

    /**
     * The switch value is id modulo a mask mixed with MersenneTwister.nextInt(), so the case
     * depends on that call as well as on id; any other result goes to CancellableBase.dispatch
     * with the same arguments.
     */
    private Object handleCancel(int id, Object... args) {
        int code = id % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (code) {
            case 0x00000001:
                request.cancel();
                return null;
            default:
                return super.dispatch(code, args);
        }
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return this.handleCancel(id, args);
    }

    @Override
    public void onCancelRequested() {
        handleCancel(553013);
    }
}
