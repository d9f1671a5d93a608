/*
 * Applies a successful legal-sections load to a LegalManager. onSuccess forwards the response and
 * request parameters to handleCall. Its 5879 branch replaces the manager's section list, sets its
 * loadStarted flag to false and then notifies every registered change listener.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.sdk.SuccessListener;

import java.util.List;

import org.json.JSONObject;

public class LegalSectionsSuccessListener implements SuccessListener {

    public final LegalManager manager;

    public LegalSectionsSuccessListener(LegalManager manager) {
        this.manager = manager;
    }

    private Object handleCall(int call, Object... args) {
        switch (call % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                {
                    Object response = args[0];
                    JSONObject params = (JSONObject) args[1];
                    // The response must be a List; otherwise this cast throws ClassCastException
                    // before the manager is touched.
                    List sections = (List) response;
                    // Clearing before addAll replaces the list rather than appending to it, so
                    // repeated successes leave only the latest sections.
                    manager.sections.clear();
                    manager.sections.addAll(sections);
                    manager.loadStarted = false;
                    // Listeners run after the list and the flag are updated, so each of them sees
                    // the new sections.
                    for (LegalManager.LegalSectionsChangeListener listener : manager.changeListeners) {
                        listener.onChanged();
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int call, Object... args) {
        return handleCall(call, args);
    }

    @Override
    public void onSuccess(Object response, JSONObject params) {
        handleCall(348506, response, params);
    }
}
