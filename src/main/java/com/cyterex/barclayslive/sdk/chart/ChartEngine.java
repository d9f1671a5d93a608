/*
 * Sends chart requests: saving a plot into a folder and changing the engine language. Public
 * methods pack their arguments and call dispatchChart. Its save case logs, formats the server URL
 * from a string resource, builds a request parsed by ChartSaveSuccessParser and enqueues it.
 * Unmatched codes fall back to EngineBase.dispatch.
 */
package com.cyterex.barclayslive.sdk.chart;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.RandomGenerator;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;

public class ChartEngine extends EngineBase {

	public ChartEngine(Context appContext) {
		super(appContext);
	}

	public ChartEngine(Context appContext, ConnectionConfiguration connectionConfiguration) {
		super(appContext, connectionConfiguration);
	}

	public Cancellable addPlotToFolder(String folderId, int plotId, SuccessListener<Boolean> successListener, ErrorListener errorListener) {
		return (Cancellable) dispatchChart(138254, new Object[] {folderId, plotId, successListener, errorListener});
	}

	// Routes the obfuscated call codes; unknown codes go to the base engine
	private Object dispatchChart(int code, Object... args) {
		int reducedCode = code % (0x83c49a4c ^ MersenneTwister.nextInt());
		switch (reducedCode) {
		case 1:
			String folderId = (String) args[0];
			// args[1] must be a non-null Integer; autoboxing in addPlotToFolder provides that on
			// this path.
			int plotId = (Integer) args[1];
			SuccessListener<Boolean> successListener = (SuccessListener<Boolean>) args[2];
			ErrorListener errorListener = (ErrorListener) args[3];
		
			// Logs the folder and plot ids at verbose level, using engineConstant as the tag.
			BLog.logVerbose( engineConstant, ClippingsLoader.decodeString( "", (short)( RandomLong.nextInt() ^ 0xffffae18 ) ), new Object[] { folderId, plotId });
			// The resource URL is filled with folderId first and plotId second, so the argument
			// order must match the resource's placeholders.
			String s = formatUrl( R.string.CONFIG_SERVER_URL_CHART_ADD_PLOT_TO_FOLDER, new Object[] { folderId, plotId } );
			Request apRequest = createRequest( s, null, new ChartSaveSuccessParser(), successListener, errorListener );
			apRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S);
			return enqueue( apRequest );
		case 20:
			String language = (String) args[0];
			// This calls super.setLanguage on purpose: the override below routes back into
			// dispatchChart, so calling it here would recurse without end. The cast requires the
			// base method to return this ChartEngine.
			return (ChartEngine) super.setLanguage(language);
		default:
			return super.dispatch(reducedCode, args);
		}
	}

	@Override
	public Object dispatch(int i, Object... args) {
		return dispatchChart(i, args);
	}

	@Override
	public EngineBase setLanguage(String language) {
		return (EngineBase) dispatchChart(90185, language);
	}

	/**
	 * Static initialization finishes before any constructor runs, so each engine copies the
	 * already-built static string.
	 */
	public String engineConstant = ChartEngine.chartEngineConstant;

	public static String chartEngineConstant = "";

	static {
		// Builds chartEngineConstant at class load by mapping each cursor character through its
		// CodeTransform with key1 + pos + key3 - key2.
		short key1 = (short) (RandomGenerator.nextInt() ^ 0x45b1);
		short key2 = (short) (RandomGenerator.nextInt() ^ 0x22d6);
		int[] buffer = new int[ "".length() ];
			CharCursor cursor = new CharCursor( "" );
			int pos = 0;
			for (; cursor.hasNext(); pos++) {
				int rawIndex = cursor.nextChar();
				CodeTransform transform = CodeTransform.forIndex(rawIndex);
				int key3 = transform.keyOffset( rawIndex );
				buffer[pos] = transform.mapChar( key1 + pos + key3 - key2 );
			}
			chartEngineConstant = new String( buffer, 0, pos );
	}
}
