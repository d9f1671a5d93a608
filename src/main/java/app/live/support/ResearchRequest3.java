/*
 * Cancellable wrapper around a cached research data load. The constructor at once starts an
 * asynchronous JSON load of the data file through the manager's cache, parsing it with
 * ResearchDataParser. Failures are reported to a ResearchRetryListener that also holds this
 * object. A cancel request forwards to whatever Cancellable the public, non-final cancellable
 * field holds at that moment.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.ResearchManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;
import com.cyterex.barclayslive.sdk.research.ResearchParser;

public class ResearchRequest3 extends CancellableBase {
    public Cancellable cancellable;

    public final ResearchManager researchManager;

    public ResearchRequest3(final ResearchManager researchManager, final String s, final DataFile dataFile, final SuccessListener successListener, final SuccessListener successListener2, final ErrorListener errorListener) {
        this.researchManager = researchManager;
        // The load starts as soon as the object is built. The success listener goes to the cache
        // directly, and the second success listener and the error listener are routed through the
        // retry listener.
        this.cancellable = researchManager.cache.loadJsonAsync(dataFile, new ResearchParser.ResearchDataParser(), successListener, new ResearchRetryListener(this, researchManager, s, successListener2, errorListener));
    }

    private Object dispatchCommand(final int n, final Object... array) {
        final int key = n % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (key) {
            case 1: {
                this.cancellable.cancel();
                return null;
            }
            default: {
                // Other selectors are answered by CancellableBase.
                return super.dispatch(key, array);
            }
        }
    }

    @Override
    public Object dispatch(final int n, final Object... array) {
        return this.dispatchCommand(n, array);
    }

    @Override
    public void onCancelRequested() {
        this.dispatchCommand(294540);
    }
}
