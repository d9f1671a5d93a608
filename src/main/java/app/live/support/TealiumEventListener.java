/*
 * Callback for sending one named analytics event through a StoredEventSender. Success and failure
 * each enter the dispatcher with their own key. Selector 3564 reads a String message and logs it
 * with the event name at info level. Selector 4094 passes the sender's inner sender and the event
 * name to TealiumEventSender.handleStatic, then logs the name at verbose level.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.TealiumEventSender;
import com.cyterex.barclayslive.sdk.util.BLog;

public class TealiumEventListener implements ResultCallback {
    public final StoredEventSender sender;
    public final String eventName;

    public TealiumEventListener(StoredEventSender storedEventSender, String str) {
        this.sender = storedEventSender;
        this.eventName = str;
    }

    @Override
    public void onSuccess() {
        dispatchInternal(202457);
    }

    @Override
    public void onFailure(final String message) {
        dispatchInternal(460400, message);
    }

    private Object dispatchInternal(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3564: {
                Object[] logArgs = new Object[2];
                String message = (String) objArr[0];
                // This case fetches the log tag through TealiumEventSender.handleStatic, while the
                // other case reads TealiumEventSender.logTag directly.
                String tag = (String) TealiumEventSender.handleStatic(258478);
                logArgs[0] = this.eventName;
                logArgs[1] = message;
                BLog.logInfo(tag, VolleyDeliveryTask.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0x54ef)), logArgs);
                return null;
            }
            case 4094: {
                // handleStatic runs before the log line, so the verbose message is only written
                // after that call returns.
                TealiumEventSender.handleStatic(420774, this.sender.sender, this.eventName);
                String str2 = TealiumEventSender.logTag;
                Object[] objArr2 = new Object[1];
                objArr2[0] = this.eventName;
                BLog.logVerbose(str2, AnalystResultListener.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffff9c98)), objArr2);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchInternal(i, objArr);
    }
}
