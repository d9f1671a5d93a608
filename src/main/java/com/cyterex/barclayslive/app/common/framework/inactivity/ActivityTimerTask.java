package com.cyterex.barclayslive.app.common.framework.inactivity;

import java.util.TimerTask;

/**
 * The InactivityTimer's periodic check: counts the periods that pass while the timer is not
 * paused and tells the listener once the count reaches the timeout.
 */
public class ActivityTimerTask extends TimerTask {

    public final int periods;
    public int count;

    public ActivityTimerTask(int periods) {
        this.periods = periods;
    }

    @Override
    public void run() {
        if ((Boolean) InactivityTimer.handle(6014)) {
            return;
        }
        count++;
        if (count >= periods && InactivityTimer.listener != null) {
            count = 0;
            InactivityTimer.listener.onInactivityTimeout();
        }
    }
}
