/*
 * Error listener that logs a failed request together with the payload and request tag captured at
 * construction. It changes no state on the thread or anywhere else.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.crashlogger.SendPendingRequestsThread;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;

import org.json.JSONObject;

public class PendingRequestErrorListener implements Response.ErrorListener {
	public final SendPendingRequestsThread thread;
	public final JSONObject payload;
	public final String requestTag;

	public PendingRequestErrorListener(final SendPendingRequestsThread thread, final JSONObject payload, final String requestTag) {
		this.thread = thread;
		this.payload = payload;
		this.requestTag = requestTag;
	}

	private Object logPendingError(final int selector, final Object... args) {
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		// Only remainder 451 logs; other remainders return null.
		case 451:
			final Object[] logArgs = new Object[3];
			final VolleyError error = (VolleyError) args[0];
			// The log tag comes from SendPendingRequestsThread's static dispatcher rather than
			// from a field here.
			final String tag = (String) SendPendingRequestsThread.dispatchStatic(114211);
			// Log arguments go in a fixed order: payload, then requestTag, then the error.
			logArgs[0] = payload;
			logArgs[1] = requestTag;
			logArgs[2] = error;

			// Log the failed pending request
			BLog.dispatchLog(480897, tag, VolleyDeliveryTask.decodeText("", (short) (RandomSeeds.nextSeed() ^ 0xffffbb10)), logArgs);
			return null;
		}
		return null;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		logPendingError(102638, error);
	}

	@Override
	public Object dispatchOp(final int selector, final Object... args) {
		return logPendingError(selector, args);
	}
}
