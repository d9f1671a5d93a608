/*
 * Reacts to a failed help sections request by clearing the manager's requested flag, then passing
 * the same error to each listener in the manager's sectionsChangeListeners.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeHelpManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

/**
 * Forwards help section loading errors to all registered listeners.
 */
public class HelpSectionsErrorListener implements ErrorListener {

    public final CeHelpManager manager;

    public HelpSectionsErrorListener(CeHelpManager manager) {
        this.manager = manager;
    }

    // Routes an indexed call to the matching handler.
    @Override
    public Object dispatch(int i, Object... os) {
        // Only index 766, after the modulo reduction, reaches onError; every branch returns null.
        switch (i % (0x83c49a4c ^ DispatchKey.value())) {
            case 766:
                onError((BarclaysLiveRequestError) os[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        // Cleared before notifying, so a listener that reads the flag while handling the error
        // already sees false.
        manager.requested = false;
        for (CeHelpManager.HelpSectionsChangeListener sectionsChangeListener : manager.sectionsChangeListeners) {
            sectionsChangeListener.onError(error);
        }
    }
}
