package app.live.support;

import com.cyterex.barclayslive.sdk.auth.callback.BaseCallback;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;

public class CallbackErrorRunnable implements Runnable {
    public final BaseCallback callback;
    public final KeyToolsException error;

    public CallbackErrorRunnable(BaseCallback callback, KeyToolsException error) {
        this.callback = callback;
        this.error = error;
    }

    private Object notifyError(int id, Object... args) {
        switch (id % (0x83c49a4c ^ DispatchSeed.get())) {
            case 4732:
                this.callback.onError(this.error);
                return null;
        }
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return notifyError(id, args);
    }

    @Override
    public void run() {
        notifyError(581788, new Object[0]);
    }
}
