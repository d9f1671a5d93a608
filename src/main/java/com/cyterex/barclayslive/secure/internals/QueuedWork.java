package com.cyterex.barclayslive.secure.internals;

import app.live.support.MersenneTwister;

import java.util.LinkedList;

/** Pending apply() writes of the secure preferences: finishers that a pause waits on. */
public class QueuedWork {

    public static final LinkedList<Runnable> finishers = new LinkedList<>();

    public static Object handleStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4:
                synchronized (finishers) {
                    finishers.add((Runnable) args[0]);
                }
                return null;
            case 5:
                synchronized (finishers) {
                    finishers.remove((Runnable) args[0]);
                }
                return null;
            default:
                return null;
        }
    }
}
