package app.live.support;

import android.os.SystemClock;

public class PollingThread extends Thread {

    public static int threadPriority = 16;

    @Override
    public void run() {
        while (true) {
            SystemClock.sleep(1L);
           new KeepAliveThread(this).start();
        }
    }
}
