/*
 * Holds the disclaimer text for the app. The text starts as a "not loaded" string resource, and
 * unless offline a JSON request to the configured disclaimer server URL is sent, with listeners
 * that receive this manager. A static instance is managed through dispatchInstance: one branch
 * creates it if absent and logs it, another logs and clears it. initialize routes there.
 * getDisclaimer goes through dispatchDisclaimer, which either returns the current text or re-sends
 * the same request. Branches are chosen by the integer argument modulo a divisor derived from
 * MersenneTwister.nextInt(), returning null when unmatched.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.content.Context;

import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.disclaimer.DisclaimerEngine;
import com.cyterex.barclayslive.sdk.disclaimer.DisclaimerParser;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.toolbox.JsonParsingObjectRequest;
import com.cyterex.live.R;

import app.live.support.DisclaimerErrorListener;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.DisclaimerSuccessListener;
import app.live.support.SeedStore;
import app.live.support.AuthHeaderInterceptor;

public class DisclaimerManager {

    public static String logTag;
    /**
     * Created lazily by the create branch of dispatchInstance and set back to null by its clear
     * branch.
     */
    public static DisclaimerManager instance;

    /**
     * The empty default is replaced by the placeholder resource string during construction.
     */
    public String disclaimer = "";
    public Context context;

    /**
     * Used in the constructor to pass the user identifier as a log argument.
     */
    public final Session session;
    public final DisclaimerEngine engine;

    static {
        logTag = SubscriptionNavigationListener.decodeLabel("", (short) (SeedStore.getCachedInt() ^ 0xffffe0aa));
    }

    public DisclaimerManager(Context context) {
        this.context = context.getApplicationContext();
        this.session = new Session(this.context);

        this.engine = new DisclaimerEngine(context);
        // Set before any request is sent, so getDisclaimer has placeholder text even when offline
        // or before a response arrives.
        disclaimer = context.getString(R.string.connect_disclaimer_not_loaded);
        // The unboxed Boolean skips the request when true, leaving the placeholder in place unless
        // the listeners change it.
        if (!(Boolean) OfflineManager.dispatchState(498918)) {
            JsonParsingObjectRequest request = engine.createJsonRequest(engine.getConfigUrl(R.string.CONFIG_SERVER_URL_DISCLAIMER), new DisclaimerParser(), new DisclaimerSuccessListener(this), new DisclaimerErrorListener(this));
            request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
            engine.enqueue(request);
        }
        // The user identifier is passed as the single format argument for the log message.
        BLog.dispatchLog(444823, logTag, AuthHeaderInterceptor.decrypt("", (short) (RandomSeeds.nextSeed() ^ 0xffff9374), (short) (RandomSeeds.nextSeed() ^ 0xffff9386)), new Object[]{session.getUserIdentifier()});
    }

    public static Object dispatchInstance(int n, Object... e) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            default:
                return null;
            case 4:
                // Logs the current instance before it is cleared, so the message still receives
                // the live object.
                BLog.dispatchLog(492906, logTag, TrackingRunnable.decrypt("", (short) (MersenneTwister.nextInt() ^ 0xffffe2c6), (short) (MersenneTwister.nextInt() ^ 0xffffe7ec)), new Object[]{instance});
                // After clearing, the next call to the create branch builds a fresh manager.
                instance = null;
                return null;
            case 5: {
                Context context = (Context) e[0];
                // An existing instance is kept, and the context argument is then ignored.
                if (instance == null) {
                    instance = new DisclaimerManager(context);
                }
                // Decode the log message.
                short key1 = (short) (MersenneTwister.nextInt() ^ 0xffffa356);
                short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffb1a2);
                int[] codePoints = new int["".length()];
                CharCursor charCursor = new CharCursor("");
                int i = 0;
                while (charCursor.hasNext()) {
                    int codePoint = charCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                    // Parsed as (i * key2) ^ key1 and subtracted; for i = 0 the shift is just
                    // key1.
                    codePoints[i] = transform.mapChar(transform.keyOffset(codePoint) - (i * key2 ^ key1));
                    i++;
                }
                BLog.dispatchLog(492906, logTag, new String(codePoints, 0, i), new Object[]{instance});
                return null;
            }
        }
    }

    /**
     * Creates the shared instance only if one does not exist yet.
     */
    public static void initialize(Context context) {
        dispatchInstance(12027, context);
    }

    private Object dispatchDisclaimer(int n, Object... e) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            default:
                return null;
            case 1:
                // Returns the current field, which may still be the placeholder.
                return disclaimer;
            case 6:
                // Sends the same request as the constructor, again skipped when the offline check
                // returns true.
                if (!(Boolean) OfflineManager.dispatchState(498918)) {
                    EngineBase engine1 = engine;
                    Request request = engine1.createJsonRequest(engine1.getConfigUrl(R.string.CONFIG_SERVER_URL_DISCLAIMER), new DisclaimerParser(), new DisclaimerSuccessListener(this), new DisclaimerErrorListener(this));
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                    engine1.enqueue(request);
                }
                // Breaks to the shared null return, so the refresh branch gives callers nothing.
                break;
        }

        return null;
    }

    public String getDisclaimer() {
        // The cast accepts null, so an unmatched branch returns null rather than text.
        return (String) dispatchDisclaimer(504925);
    }

    public Object dispatch(int n, Object... e) {
        // Public entry that forwards to the private dispatchDisclaimer with the same arguments.
        return dispatchDisclaimer(n, e);
    }


}
