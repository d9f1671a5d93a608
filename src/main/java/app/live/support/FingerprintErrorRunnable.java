package app.live.support;

import com.cyterex.barclayslive.sdk.auth.fingerprint.ui.FingerprintStatusHelper;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

public class FingerprintErrorRunnable implements Runnable {
    public final FingerprintStatusHelper view;

    public FingerprintErrorRunnable(FingerprintStatusHelper view) {
        this.view = view;
    }

    @Override
    public void run() {
        handle(142985);
    }

    private Object handle(int n, Object... objects) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                try {
                    view.statusIcon.setImageResource(R.drawable.ic_fingerprint_error);
                    FingerprintStatusHelper.dispatchStatic(474876, view, view.context.getString(R.string.fingerprint_not_recognized));
                } catch (RuntimeException e) {
                    BLog.dispatchLog(222412, FingerprintStatusHelper.TAG,
                            SaltedStringDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xffffab68)),
                            e, new Object[0]);
                }
                return null;
        }
        return null;
    }

    public Object dispatch(int n, Object... objects) {
        return handle(n, objects);
    }
}
