package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;

import org.json.JSONObject;
import support.OffsetKey;

// Response listener of one bookmark post: reports success for the request id, or the status error.
public class BookmarkSyncResponseListener2 implements Response.Listener {
    public final BookmarkSyncManager manager;
    public final ErrorListener errorListener;
    public final String requestId;
    public final SuccessListener successListener;

    public BookmarkSyncResponseListener2(BookmarkSyncManager manager, String requestId, SuccessListener successListener, ErrorListener errorListener) {
        this.manager = manager;
        this.requestId = requestId;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    private Object handle(int code, Object... args) {
		switch (code % (0x83c49a4c ^ DispatchKey.value())) {
		case 498:
			JSONObject response = (JSONObject) args[0];
			String msg = ClippingsLoader.decodeString("", (short) (RandomSeeds.nextSeed() ^ 24761));
			// decode the obfuscated success message
			short successKey = (short) (OffsetKey.value() ^ 0x5341);
			int[] successCodes = new int["".length()];
			CodePointIterator successIterator = new CodePointIterator("");
			int successIndex = 0;
			while (successIterator.hasNext()) {
				int codePoint = successIterator.nextCodePoint();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				successCodes[successIndex] = mapper.toCodePoint(mapper.toIndex(codePoint) - (successKey + successKey + successKey + successIndex));
				successIndex++;
			}
			String msgSuccess = new String(successCodes, 0, successIndex);
			// decode the obfuscated failure message
			short failKey = (short) (RandomLong.nextInt() ^ 0xffffcb58);
			int[] failCodes = new int["".length()];
			CodePointIterator failIterator = new CodePointIterator("");
			int failIndex = 0;
			while (failIterator.hasNext()) {
				int codePoint = failIterator.nextCodePoint();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				failCodes[failIndex] = mapper.toCodePoint(failKey + failKey + failKey + failIndex + mapper.toIndex(codePoint));
				failIndex++;
			}
			String msgFail = new String(failCodes, 0, failIndex);
			String statusCode = AuthHeaderInterceptor.decrypt("", (short) (OffsetKey.value() ^ 15275), (short) (OffsetKey.value() ^ 10058));
			
			try {
                int status = response.optInt(statusCode, -1);
                if(status == 200) {
                	BLog.dispatchLog(
							444823,
							(String) BookmarkSyncManager.handleStaticEvent(324598),
							new StringBuilder(msgSuccess).append(requestId)
									.toString(),
							new Object[0]);
                    successListener.onSuccess(null, null);
                } else {
                    BLog.logDebug((String) BookmarkSyncManager.handleStaticEvent(324598), new StringBuilder(msgFail).append(status).toString());
                    errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.STATUS_ERROR,
                            new StringBuilder(msg).append(status).toString()));
                }
            } catch (Exception e) {
                BLog.logDebugWithCause(
						BookmarkSyncManager.TAG,
						TrackingRunnable.decrypt("", (short) (RandomSeeds.nextSeed() ^ 4304),
								(short) (RandomSeeds.nextSeed() ^ 5663)) , e);
                errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.PROCESSING_ERROR, HelpSectionsLoadListener.decryptString(
						"", (short) (DispatchKey.value() ^ 0xffffbe82), (short) (DispatchKey.value() ^ 0xffffb7e8)), e));
            }
		}
    	return null;
    }

    @Override
    public Object dispatch(int opcode, Object... parameters) {
        return handle(opcode, parameters);
    }

    @Override
    public void onResponse(Object response) {
        handle(487389, response);
    }
}
