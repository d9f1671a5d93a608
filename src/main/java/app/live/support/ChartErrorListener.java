package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ChartManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class ChartErrorListener implements ErrorListener {

    public final ChartManager chartManager;
    public final String chartId;
    public final ChartCancellable owner;
    public final SuccessListener successListener;
    public final ErrorListener errorListener;

    public ChartErrorListener(ChartCancellable owner, ChartManager chartManager, String chartId, SuccessListener successListener, ErrorListener errorListener) {
        this.owner = owner;
        this.chartManager = chartManager;
        this.chartId = chartId;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    private Object onChartError(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766:
                BarclaysLiveRequestError ce = (BarclaysLiveRequestError) args[0];
                this.owner.cancellable = this.owner.chartManager.engine.requestChart(this.chartId,
                        this.successListener,
                        this.errorListener);
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return onChartError(id, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        onChartError(217162, error);
    }
}
