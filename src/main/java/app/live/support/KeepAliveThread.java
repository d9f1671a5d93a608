package app.live.support;

import android.os.SystemClock;

public class KeepAliveThread extends Thread {

    public final PollingThread owner;

    public KeepAliveThread(PollingThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (;;) {
            SystemClock.sleep(1000L);
        }
    }
}
