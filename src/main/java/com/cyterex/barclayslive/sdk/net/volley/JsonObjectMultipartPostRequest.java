package com.cyterex.barclayslive.sdk.net.volley;

import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.toolbox.JsonObjectRequest;

import app.live.support.MersenneTwister;
import app.live.support.SeedStore;
import app.live.support.VolleyDeliveryTask;

import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON object request sent as a multipart POST with the given parameters.
 */
public class JsonObjectMultipartPostRequest extends JsonObjectRequest implements MultipartRequest {

	public final Map<String, String> params;

	public JsonObjectMultipartPostRequest(final String url, final Map params,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, null, listener, errorListener);
		this.params = params;
	}

	private Object handle(int selector, Object... args) {
		// The selector is reduced modulo a runtime key
		int reduced = selector % (0x83c49a4c ^ MersenneTwister.key());
		Object result;
		switch (reduced) {
		case 8:
			result = VolleyDeliveryTask.decode("",
					(short) (SeedStore.key() ^ 0xfffffb88));
			break;
		case 2623:
			result = params;
			break;
		default:
			return super.dispatch(reduced, args);
		}
		return result;
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return handle(selector, args);
	}

	@Override
	public Map<String, String> getParams() {
		return (Map) handle(471481);
	}

	@Override
	public String getBodyContentType() {
		return (String) handle(547009);
	}

}
