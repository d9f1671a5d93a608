package app.live.support;

import android.content.Context;

import org.json.JSONObject;

public class CancellableCallbackRunnable implements Runnable {
    public final CacheLoader task;
    public final Object token;
    public final JSONObject payload;

    public CancellableCallbackRunnable(CacheLoader task, Object token, JSONObject payload) {
        this.task = task;
        this.token = token;
        this.payload = payload;
    }

    private Object call(int i, Object... objects) {

        switch (i % (0x83c49a4c ^ KeyProvider.value())){
            case 4732:
                if (!task.task.isCancelled()) {
                    task.successListener.onSuccess(token, payload);
                }
                break;
        }

        return null;
    }

    public static Context getAppContext() {
        return AppContextHolder.context;
    }

    public Object dispatch(int i , Object... objects){
        return call(i, objects);
    }

    @Override
    public void run() {
        call(575777);
    }
}
