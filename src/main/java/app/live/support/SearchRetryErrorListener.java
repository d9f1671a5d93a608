/*
 * Retries a search after an attempt fails. onError passes the error to handleSearchError, which
 * issues the same search again through the search engine of the task's own SearchManager. The new
 * request is stored on the task. The retry gets the stored query, filter, scope and listeners, so
 * its outcome goes to the stored successListener or errorListener.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.SearchManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class SearchRetryErrorListener implements ErrorListener {

    public final String filter;
    public final String query;
    public final String scope;
    public final ErrorListener errorListener;
    public final SearchRequest searchTask;
    public final SuccessListener successListener;
    public final SearchManager searchManager;

    private Object handleSearchError(int opcode, Object... args) {
        switch (opcode % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            // Only a reduced opcode of 766 acts. The error's content is ignored, so every failure
            // retries with the same parameters; other values return null.
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                // Replacing searchTask.request makes the task refer to the retry rather than the
                // failed attempt.
                this.searchTask.request = this.searchTask.searchManager.searchEngine.search(
                        this.query, this.filter, this.scope, this.successListener, this.errorListener
                );
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return handleSearchError(opcode, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        handleSearchError(187107, error);
    }

    public SearchRetryErrorListener(SearchRequest task,
                                    SearchManager manager,
                                    String query,
                                    String filter,
                                    String scope,
                                    SuccessListener successListener,
                                    ErrorListener errorListener) {
        this.searchTask = task;
        this.searchManager = manager;
        this.query = query;
        this.filter = filter;
        this.scope = scope;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }
}
