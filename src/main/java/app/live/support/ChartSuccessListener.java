/*
 * Wraps a success listener so that a chart folder result goes first to the wrapped listener, and
 * the JSON response then goes to ChartManager along with the stored data file. onSuccess enters
 * dispatchEvent with a fixed selector. The case that runs depends on a remainder computed at run
 * time.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.ChartManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.charts.ChartFolder;

import org.json.JSONObject;

public class ChartSuccessListener implements SuccessListener {

	public final ChartManager chartManager;
	public final SuccessListener listener;
	public final DataFile dataFile;

	public ChartSuccessListener(ChartManager chartManager, SuccessListener listener, DataFile dataFile) {
		this.chartManager = chartManager;
		this.listener = listener;
		this.dataFile = dataFile;
	}

	private Object dispatchEvent(int selector, Object... args) {
		switch( selector % ( 0x83c49a4c ^ MersenneTwister.nextInt() ) ) {
			case 5879:
				Object result = args[ 0 ];
				JSONObject jsonObject = (JSONObject) args[ 1 ];
				ChartFolder chartFolder = (ChartFolder) result;
				// The wrapped listener runs before the cache step, so it has already seen the
				// result if the later call throws.
				listener.onSuccess( chartFolder, jsonObject );

				ChartManager.dispatchCache( 474872, this.chartManager, this.dataFile, jsonObject );
				return null;
		}
		return null;
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return dispatchEvent(selector, args);
	}

	@Override
	public void onSuccess(Object result, JSONObject jsonObject) {
		dispatchEvent(108066, result, jsonObject);
	}
}
