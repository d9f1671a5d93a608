/*
 * Response adapter that parses a raw JSONObject with the given Parser and hands both the parsed
 * result and the original JSON to a SuccessListener.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.volley.Response;

import org.json.JSONObject;

public class ParsedResponseListener2 implements Response.Listener {
	public final SuccessListener listener;
	public final Parser parser;

	public ParsedResponseListener2(final SuccessListener listener, final Parser parser) {
		this.listener = listener;
		this.parser = parser;
	}

	private Object handleResponse(final int selector, final Object... args) {
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 498:
			// Only remainder 498 acts; onResponse takes Object, so a value that is not a
			// JSONObject fails this cast with ClassCastException.
			final JSONObject response = (JSONObject) args[0];

			// Parse the response and forward to listener
			listener.onSuccess(parser.parse(response), response);
			return null;
		}
		return null;
	}

	@Override
	public Object dispatchOp(final int selector, final Object... args) {
		return handleResponse(selector, args);
	}

	@Override
	public void onResponse(Object value) {
		handleResponse(108696, value);
	}
}
