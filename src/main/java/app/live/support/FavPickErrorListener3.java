/*
 * Error listener for the favourite-pick flow. On a request error it writes a debug line that
 * contains the error text. It then asks the manager, through its static dispatcher, to run a
 * follow-up step, and finally passes the error to the wrapped listener.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

public class FavPickErrorListener3 implements ErrorListener {
    public final ErrorListener listener;
    public final FavPickManager manager;

    public FavPickErrorListener3(FavPickManager favPickManager, ErrorListener errorListener) {
        this.manager = favPickManager;
        this.listener = errorListener;
    }

    private Object handleError(int op, Object... args) {
        switch (op % (0x83c49a4c ^ SeedStore.getCachedInt())) {
            case 766:
                BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) args[0];
                // The log tag comes from the manager's dispatcher. The message is a prefix built
                // at run time followed by the error's toString.
                BLog.logDebug((String) FavPickManager.dispatchStatic(504938), new StringBuilder(SettingsToggleListener.transformText("", (short) (RandomGenerator.nextInt2() ^ 0x3ee2))).append(barclaysLiveRequestError.toString()).toString());
                FavPickManager.dispatchStatic(553052, this.manager);
                // Called without a null check, so the wrapped listener must be supplied non-null.
                // The manager step has already run by this point.
                this.listener.onError(barclaysLiveRequestError);
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return handleError(op, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        handleError(493668, barclaysLiveRequestError);
    }
}
