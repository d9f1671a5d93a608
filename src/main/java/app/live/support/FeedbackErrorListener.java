/*
 * Handles a failed feedback submission from Volley by logging the error with a debug message and
 * showing the feedback_sent_error toast for a long duration. onErrorResponse and dispatchOp feed
 * dispatchError. That method does this only when the code, reduced by a MersenneTwister-based
 * divisor, gives remainder 451. The toast uses the context held by the host
 * FeedbackSubmitListener's feedback view.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.ui.feedback.FeedbackWindowView;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;
import com.cyterex.live.R;

public class FeedbackErrorListener implements Response.ErrorListener {
    private Object dispatchError(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 451:
                VolleyError volleyError = (VolleyError) objArr[0];
                // The log tag comes from FeedbackWindowView.getTag. The message text is built in
                // the loop below and logged with the VolleyError as its cause.
                String tag = (String) FeedbackWindowView.getTag(60112);
                short key = (short) (RandomSeeds.nextSeed() ^ 0xffffb94a);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toValue(codePoint);
                    short[] keys = KeyTable.keys;
                    codes[index] = mapper.fromValue((keys[index % keys.length] ^ key + key + index) + value);
                    index++;
                }
                BLog.logDebugWithCause(tag, new String(codes, 0, index), volleyError, new Object[0]);
                // This requires host.feedbackView to be non-null; a null view throws before any
                // toast is shown.
                Toast.makeText(this.host.feedbackView.hostContext, R.string.feedback_sent_error, Toast.LENGTH_LONG).show();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        dispatchError(264935, volleyError);
    }

    @Override
    public Object dispatchOp(int i, Object... objArr) {
        return dispatchError(i, objArr);
    }

    public final FeedbackSubmitListener host;

    public FeedbackErrorListener(FeedbackSubmitListener feedbackSubmitListener) {
        this.host = feedbackSubmitListener;
    }
}
