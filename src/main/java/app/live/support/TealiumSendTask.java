/*
 * Runnable that starts the event sender's scheduler only when the device reports a network
 * connection; without one, the run does nothing.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.NetworkUtil;
import com.cyterex.barclayslive.app.live.util.TealiumEventSender;

public class TealiumSendTask implements Runnable {

    public final TealiumEventSender sender;

    public TealiumSendTask(TealiumEventSender sender) {
        this.sender = sender;
    }

    @Override
    public void run() {
        sendTealiumIfEnabled();
    }

    private void sendTealiumIfEnabled() {
        if (NetworkUtil.isNetworkConnected(sender.appContext)) {
            sender.startScheduler();
        }
    }
}
