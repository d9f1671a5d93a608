/*
 * Handles request failures. onErrorResponse sends the VolleyError under an action code to
 * handleError, which picks a case from that code modulo a divisor derived from
 * MersenneTwister.nextInt(). The handling case logs the error with the engine's tag. Then, if a
 * listener was given, it converts the error through VolleyUtil.dispatchStatic and passes the
 * converted request error to that listener.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.util.VolleyUtil;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;

/**
 * Volley error listener which logs the error first and then forwards it to an {@link ErrorListener}
 */
public class EngineErrorListener implements Response.ErrorListener {

    public final EngineBase engine;
    public final ErrorListener listener;

    public EngineErrorListener(EngineBase engine, ErrorListener listener) {
        this.engine = engine;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handleError(553463, error);
    }
    
    /**
     * Decodes by adding key XOR position to each value's code; for example, key 6 at position 3
     * adds 6^3 = 5.
     */
    private static String decodeString(String str, short key) {
        int[] message = new int[str.length()];
        final CharQueue listItr = new CharQueue(str);
        int position = 0;
        while(listItr.hasNext())
        {
            final int input = listItr.next();
            final CharTransformer byOffset = CharTransformer.of(input);
            int initialKey = byOffset.codeOf(input);
            message[position] = byOffset.charFor((key ^ position) + initialKey);
            position++;
        }
        return new String(message, 0, position);
    }
    
    private Object handleError(int op, Object ... args) {
        switch(op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 451:
                VolleyError error = (VolleyError)args[0];
            BLog.dispatchLog(559037, this.engine.tag, EngineErrorListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffa49b)), error, new Object[0]);
            // A null listener is allowed: the error is still logged, just not forwarded.
            if (this.listener != null) {
                this.listener.onError((BarclaysLiveRequestError)VolleyUtil.dispatchStatic(390719, error));
            }
                break;
        }
        return null;
    }

    @Override
    public Object dispatchOp(int op, Object ... args) {
        // Exposes the same handling by operation code to callers that do not go through
        // onErrorResponse.
        return handleError(op, args);
    }
}
