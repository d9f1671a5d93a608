/*
 * Handles a failed request by issuing a new analyst request and storing it on the
 * AnalystFileUpload. The new request reuses the key and the success and error listeners this
 * listener was built with. onError and dispatch both go through one private handler, whose switch
 * picks its action from a remainder. The static verifyToken compares a token's hash with
 * Counters.count. When they match, it writes a label's hash into DisplayDefaults.scale.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.AnalystManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class AnalystErrorListener implements ErrorListener {

    /**
     * Passed unchanged to every retry request.
     */
    public final String key;
    public final AnalystManager manager;
    public final ErrorListener errorListener;
    public final SuccessListener successListener;
    /**
     * Its request field is overwritten on each retry, and its own manager supplies the
     * AnalystManager for the call.
     */
    public final AnalystFileUpload upload;

    public AnalystErrorListener(AnalystFileUpload analystFileUpload, AnalystManager analystManager, String str, SuccessListener successListener2, ErrorListener errorListener2) {
        this.upload = analystFileUpload;
        this.manager = analystManager;
        this.key = str;
        this.successListener = successListener2;
        this.errorListener = errorListener2;
    }

    private Object handleRequestError(int caseCode, Object... args) {
        // The case is the remainder of the code modulo a value XORed with
        // MersenneTwister.nextInt(), so the branch taken depends on that generator's current
        // output.
        switch (caseCode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766:
                AnalystFileUpload upload = this.upload;
                // Uses upload.manager rather than this listener's manager field, and replaces
                // upload.request so the upload holds the newest request.
                upload.request = AnalystManager.requestAnalyst(upload.manager, this.key, this.successListener, this.errorListener);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handleRequestError(code, args);
    }

    public static void verifyToken(String token) {
        // A null token, or one whose hashCode differs from Counters.count, leaves all state
        // untouched.
        if (token != null && token.hashCode() == Counters.count) {
            String label = SharedDefaults.label;
            int mask = ~1240676941 & 0x49f34020 | ~1240678432 & 0x49f33a4d;
            int seed = HashMixer.seed();
            short shift = (short) (~mask & seed | ~seed & mask);
            int[] codePoints = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int current = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(current);
                codePoints[index] = transform.mapChar(shift + index + transform.keyOffset(current));
                index = (index & 1) + (index | 1);
            }
            label.concat(new String(codePoints, 0, index));
            DisplayDefaults.scale = label.hashCode();
        }
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        // The error is passed along but the retry case never reads it.
        handleRequestError(595855, barclaysLiveRequestError);
    }
}
