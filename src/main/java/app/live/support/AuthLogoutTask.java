/*
 * Runs logout work through a shared AuthEngine, reached directly or through dispatch, which maps
 * an integer code to one of five operations. Both logout variants tell the callback about success
 * at once and then send a fire-and-forget request to a URL from the engine's config, logout or
 * session validation. Cancellable requests gathered by trackRequest stay in one set until
 * unsubscribe resets the session, stops the executor, cancels each of them and empties the set.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.callback.LogoutCallback;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.toolbox.FireAndForgetRequest;
import com.cyterex.live.R;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AuthLogoutTask - Handles the logout process by sending a logout request to the server.
 * Also sends a session validation request and cancels tracked requests on unsubscribe.
 */
public abstract class AuthLogoutTask {
    public final AuthEngine authEngine;
    /**
     * Stopped with shutdownNow in unsubscribe, after which it takes no new tasks.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * A HashSet, so tracking the same Cancellable twice keeps one entry and it is cancelled once.
     */
    public final Set<Cancellable> activeRequests = new HashSet<>();

    public AuthLogoutTask(AuthEngine authEngine) {
        this.authEngine = authEngine;
    }

    // 3: track a request; 4: log out; 5: reset the engine; 6: unsubscribe; 7: log out on this side only
    public Object dispatch(int code, Object... args) {
        // The code is reduced modulo 6011 first, so 6014 selects case 3 just as 3 does; a
        // remainder outside 3 to 7, which includes every negative code, matches no case. Every
        // path returns null.
        switch (code % 6011) {
            // args[0] is cast unchecked: an empty args array throws ArrayIndexOutOfBoundsException
            // and a wrong type throws ClassCastException.
            case 3: trackRequest((Cancellable) args[0]); break;
            case 4: logout((LogoutCallback) args[0]); break;
            case 5: resetEngine(); break;
            case 6: unsubscribe(); break;
            case 7: logoutClientSideOnly((LogoutCallback) args[0]); break;
        }
        return null;
    }

    public void trackRequest(Cancellable cancellable) {
        activeRequests.add(cancellable);
    }

    public void logout(final LogoutCallback logoutListener) {
        // Success is reported before the URL is read or the request is built, so the outcome of
        // the request does not affect the callback here.
        logoutListener.onSuccess(null, null);
        String logoutUrl = authEngine.getConfigValue(R.string.CONFIG_SERVER_URL_LOGOUT);

        Request<Void> request = new FireAndForgetRequest(
                0,
                logoutUrl
        );
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.FIRE_AND_FORGET);
        AuthEngine.submitRequest(authEngine, request, true);
    }

    public void logoutClientSideOnly(final LogoutCallback logoutListener) {
        logoutListener.onSuccess(null, null);
        // Same flow as logout, except that the request goes to the session-validation URL rather
        // than the logout URL.
        String validateUrl = authEngine.getConfigValue(R.string.CONIG_SERVER_URL_AUTH_VALIDATE);

        Request<Void> request = new FireAndForgetRequest(
                0,
                validateUrl
        );
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.FIRE_AND_FORGET);
        AuthEngine.submitRequest(authEngine, request, true);
    }

    public void resetEngine() {
        authEngine.resetSession();
    }

    public void unsubscribe() {
        // Order is session reset, executor stop, then cancelling; null entries are skipped, since
        // a HashSet can hold one null.
        resetEngine();
        executor.shutdownNow();
        for (Cancellable activeRequest : activeRequests) {
            if(activeRequest != null){
                activeRequest.cancel();
            }
        }
        // Clearing after the loop instead of removing inside it avoids a
        // ConcurrentModificationException on the set.
        activeRequests.clear();
    }
}
