/*
 * Wraps a help-data load as a cancellable request. The constructor starts loading through
 * CeHelpManager.loadFromCache, passing a HelpConfigLoader built from this object, and keeps the
 * returned handle. Cancelling routes a fixed code through the shared handler, whose case 1 cancels
 * that handle; other remainders go to the parent's dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.ce.CeHelpManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;

public class CeHelpRequest extends CancellableBase {

    public final CeHelpManager manager;

    public Cancellable request;


    public CeHelpRequest(CeHelpManager manager, DataFile dataFile, SuccessListener success, SuccessListener helpListener, ErrorListener errorListener) {
        this.manager = manager;

        request = CeHelpManager.loadFromCache(manager, success, new HelpConfigLoader(this, manager, helpListener, errorListener));
    }

    private Object cancelRequest(int code, Object... args) {
        int key = code % (0x83c49a4c ^ KeyProvider.value());
        switch (key) {
            case 1:
                request.cancel();
                return null;
            default:
                // Unmatched remainders are passed to the parent already reduced, not as the
                // original code.
                return super.dispatch(key, args);
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return cancelRequest(code, args);
    }

    @Override
    public void onCancelRequested() {
        cancelRequest(270496);
    }

}
