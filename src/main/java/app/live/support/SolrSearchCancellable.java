/*
 * Adapts a Solr search running on a Future to the Cancellable interface. Every entry point passes
 * an integer id and its arguments to dispatch, which takes the id modulo a value built from
 * DispatchKey.seed() and runs the matching case, so the branch taken is fixed only at run time.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.net.base.CancelListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.search.SearchEngineSolr;

import java.util.concurrent.Future;

public class SolrSearchCancellable implements Cancellable {


    public final SearchEngineSolr searchEngine;

    public final Future future;


    public SolrSearchCancellable(SearchEngineSolr searchEngine, Future future) {
        this.searchEngine = searchEngine;
        this.future = future;
    }


    @Override
    public Cancellable setCancelListener(CancelListener listener) {
        return (Cancellable) dispatch(301006, listener);
    }

    @Override
    public Object invoke(int what, Object... args) {
        return dispatch(what, args);
    }

    @Override
    public void cancel() {
        dispatch(499721);
    }


    // The method id is reduced by a runtime key to select the operation.
    public Object dispatch(int what, Object... args) {
        // Java's % keeps the dividend's sign, so positive ids give a non-negative remainder; a
        // divisor of zero would throw ArithmeticException.
        switch (what % (0x83c49a4c ^ DispatchKey.seed())) {
            case 456: {
                CancelListener listener = (CancelListener) args[0];
                break;
            }
            case 808: {
                // Passing false stops a search that has not started but does not interrupt one
                // already running.
                future.cancel(false);
                break;
            }
            default:
                // Ids matching no case do nothing and return null.
                return null;
        }
        return null;
    }
}
