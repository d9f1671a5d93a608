/*
 * Handles a chart request error by starting a folder load through the owner's chart manager engine
 * and storing the returned handle on the owner. onError and dispatch both route into
 * dispatchError. That method reduces the given code by a divisor built from
 * MersenneTwister.nextInt() and acts only when the remainder is 766. Any other remainder does
 * nothing, and the method returns null in every case.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ChartManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class ChartErrorListener2 implements ErrorListener {
    private Object dispatchError(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766:
                BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) objArr[0];
                ChartCancellable chartCancellable = this.owner;
                // This replaces the owner's cancellable, so a later cancel on ChartCancellable
                // reaches the new load. The incoming error is cast but not otherwise used.
                chartCancellable.cancellable = chartCancellable.chartManager.engine.loadFolder(this.listener, this.errorListener);
                break;
        }
        return null;
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        dispatchError(319349, barclaysLiveRequestError);
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchError(i, objArr);
    }

    public final ErrorListener errorListener;
    public final ChartCancellable owner;
    public final ChartManager manager;
    public final SuccessListener listener;

    /**
     * The success and error listeners stored here are handed to engine.loadFolder, so the outcome
     * of the new load reaches the caller's callbacks.
     */
    public ChartErrorListener2(ChartCancellable chartCancellable, ChartManager chartManager, SuccessListener successListener, ErrorListener errorListener) {
        this.owner = chartCancellable;
        this.manager = chartManager;
        this.listener = successListener;
        this.errorListener = errorListener;
    }
}
