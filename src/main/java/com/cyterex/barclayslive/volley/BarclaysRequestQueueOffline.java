package com.cyterex.barclayslive.volley;

import app.live.support.MersenneTwister;

/** What the shared queue's getter hands back when no queue has been made yet: op 17 refuses. */
public class BarclaysRequestQueueOffline {

    public static Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 17:
                throw new IllegalStateException("The request queue is not made yet");
            default:
                return null;
        }
    }
}
