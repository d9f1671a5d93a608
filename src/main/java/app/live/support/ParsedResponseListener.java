package app.live.support;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.toolbox.ParsedPair;

public class ParsedResponseListener implements
		Response.Listener {
	public final EngineBase engine;
	public final SuccessListener listener;

	public static Object capitalize(int id, Object... args) {
		switch (id % (0x83c49a4c ^ DispatchSeed.get())) {
		case 2:
			String value = (java.lang.String) args[0];
			return  value == null || value.length() <= 0 ? ""
					: value.substring(0, 1).toUpperCase()
							+ value.substring(1).toLowerCase();
		}
		return null;
	}

	public ParsedResponseListener(EngineBase engine, SuccessListener listener) {
		this.engine = engine;
		this.listener = listener;
	}

	private Object onParsedResponse(int id, Object... args) {
		switch (id % (0x83c49a4c ^ DispatchSeed.get())) {
		case 498:
			ParsedPair data = (ParsedPair) args[0];
			BLog.dispatchLog(264499,
					this.engine.tag, LogFormatDecoder.decode(
							"", (short) (TextSeed.get() ^ 0xffffc4fd)), new Object[]{data.value});
			if (this.listener != null) {
				this.listener.onSuccess(data.value, data.json);
			}
			return null;
		}
		return null;
	}

	@Override
	public Object dispatch(int id, Object... args) {
		return onParsedResponse(id, args);
	}

	@Override
	public void onResponse(Object response) {
		onParsedResponse(6509, response);
	}
}
