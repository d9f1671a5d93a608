/*
 * Acts as a cancellable handle for a multi-document load. The constructor starts
 * MultiDocManager.loadFromCache at once and keeps the Cancellable it returns. A cancel request
 * goes through dispatchCancel, which cancels that inner handle when the reduced code is 1 and
 * passes any other code to CancellableBase.dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.MultiDocManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;

public class DocumentRequest extends CancellableBase {
    private Object dispatchCancel(int i, Object... objArr) {
        int code = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (code) {
            case 1:
                // This cancels whatever request the field holds at this moment. The field is not
                // final, so other code may replace it with a later request.
                this.cancellable.cancel();
                break;
            default:
                // Codes not handled here go to the base class
                return super.dispatch(code, objArr);
        }
        return null;
    }

    @Override
    public void onCancelRequested() {
        dispatchCancel(120221, new Object[0]);
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchCancel(i, objArr);
    }

    public Cancellable cancellable;
    public final MultiDocManager manager;

    public DocumentRequest(MultiDocManager multiDocManager, DataFile dataFile, String str, SuccessListener successListener, SuccessListener successListener2, ErrorListener errorListener) {
        this.manager = multiDocManager;
        // The error path gets a MultiDocErrorListener that holds this request, the string, the
        // second success listener and the caller's error listener.
        this.cancellable = MultiDocManager.loadFromCache(multiDocManager, dataFile, successListener, new MultiDocErrorListener(this, multiDocManager, str, successListener2, errorListener));
    }
}
