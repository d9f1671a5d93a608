package com.cyterex.barclayslive.app.live.crashlogger;

import app.live.support.MersenneTwister;

/** Thread that sends the requests kept in the pending-requests table; its listeners log under its tag. */
public class SendPendingRequestsThread extends Thread {

    public static final String TAG = SendPendingRequestsThread.class.getSimpleName();

    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                return TAG;
            default:
                return null;
        }
    }
}
