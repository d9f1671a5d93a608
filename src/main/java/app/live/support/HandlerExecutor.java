/*
 * Adapts an Android Handler to the Executor interface. execute hands each runnable to the
 * handler's post, so it runs later on the thread that owns the handler's looper, not on the
 * caller's thread.
 */
package app.live.support;

import android.os.Handler;

import com.cyterex.barclayslive.volley.ExecutorDelivery;

import java.util.concurrent.Executor;

/**
 * HandlerExecutor
 * posts each runnable to the given handler.
 */
public class HandlerExecutor implements Executor {
    public final ExecutorDelivery delivery;

    public final Handler handler;

    public HandlerExecutor(final ExecutorDelivery delivery, final Handler handler) {
        this.delivery = delivery;
        this.handler = handler;
    }

    private Object postRunnable(int i, Object... os) {
        switch (i%(0x83c49a4c ^ MersenneTwister.nextInt())){
            case 1277:
                Runnable command = (Runnable)os[0];
                // post returns false when the looper is quitting. That result is dropped here, so
                // such a runnable never runs and execute reports nothing.
                handler.post(command);
                return null;
            default:
                return null;
        }
    }
    public Object dispatch(int i, Object... os) {return postRunnable(i, os);}

    @Override
    public void execute(Runnable command) {postRunnable(295816, command);}
}
