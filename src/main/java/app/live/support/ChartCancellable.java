/*
 * Wraps a chart data-file load in a cancellable handle. The constructor starts
 * ChartManager.loadFile at once and keeps the handle it returns; the Charts file gets
 * ChartErrorListener2, and any other file gets ChartErrorListener, which also receives chartKey.
 * onCancelRequested and dispatch code 1 both cancel that stored load, and other codes go to
 * CancellableBase.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.ChartManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;

public class ChartCancellable extends CancellableBase {
    public final ChartManager chartManager;
    /**
     * Set only in the constructor; it is the load that both cancel paths stop.
     */
    public Cancellable cancellable;

    public ChartCancellable(ChartManager chartManager, DataFile file, String chartKey, SuccessListener success, SuccessListener listener, ErrorListener error) {
        this.chartManager = chartManager;

        // The Charts file gets its own error listener.
        if (file == DataFileProvider.Charts.file) {
            // The check compares references, so only the very DataFileProvider.Charts.file object
            // takes this branch.
            cancellable = ChartManager.loadFile(chartManager, file, success, new ChartErrorListener2(this, chartManager, listener, error));
        } else {
            cancellable = ChartManager.loadFile(chartManager, file, success, new ChartErrorListener(this, chartManager, chartKey, listener, error));
        }
    }

    @Override
    public Object dispatch(int i, Object... os) {
        int code = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (code) {
            case 1:
                cancellable.cancel();
                return null;
            default:
                // The code already reduced by the remainder is passed on to the superclass, not
                // the raw i.
                return super.dispatch(code, os);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCancelRequested() {
        cancellable.cancel();
    }
}
