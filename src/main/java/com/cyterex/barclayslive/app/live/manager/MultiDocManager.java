/*
 * Loads multi-document results either over the network through a MultiDocEngine or from a JSON
 * disk cache through AsyncJSONCache, and delivers them to caller-supplied success and error
 * listeners. Each public entry point forwards a fixed integer selector and its arguments to one of
 * two switch dispatchers. Each dispatcher picks a case from the remainder of that selector against
 * a divisor computed from KeyProvider.nextInt() on every call. The instance dispatcher resolves a
 * DataFile for the key, then either returns a DocumentRequest or starts a network request, or goes
 * straight to the cache. The static dispatcher builds and submits the network request or starts
 * the cache read. A manager must be constructed before any of this runs, because every path reads
 * its engine, cache or appContext.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.content.Context;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.magazine.MultiDocEngine;
import com.cyterex.barclayslive.sdk.magazine.MultiDocResponseParser;
import com.cyterex.barclayslive.sdk.magazine.MultiDocResult;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DocumentRequest;
import support.DoubleKeyDecoder;
import app.live.support.KeyProvider;
import support.KeyProviderD;
import support.KeyProviderE;
import app.live.support.MultiDocSuccessListener;
import app.live.support.RandomLong;
import app.live.support.SingleKeyDecoder;

public class MultiDocManager {

    /**
     * Assigned once by the static block below, so it is set before any constructor or dispatcher
     * uses it for logging.
     */
    public static String logTag;
    /**
     * Shared by every cache read to turn stored JSON back into a MultiDocResult.
     */
    public static final Parser<MultiDocResult> responseParser =
        new MultiDocResponseParser.MultiDocParser();

    public final MultiDocEngine engine;
    public final Context appContext;
    public final AsyncJSONCache cache;

    // Decodes the log tag.
    static {
        logTag = "";
        // The key comes from KeyProviderD XORed with a constant and is truncated to 16 bits by the
        // cast.
        short key = (short) (KeyProviderD.nextInt() ^ 0xffffb3a3);
        // The array is sized to the input's char count, and each code point fills one slot, so i
        // never exceeds that size; the String below is built from only the i slots written.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.forCodePoint(c);
            // The shift is three times the key plus the position, so it grows by one per code
            // point. With key 2, position 0 subtracts 6 and position 1 subtracts 7, each applied
            // through the CodeTransform chosen for that code point.
            codes[i] = transform.fromValue(transform.toValue(c) - (key + key + key + i));
            i++;
        }
        logTag = new String(codes, 0, i);
    }

    public MultiDocManager(final Context context) {
        // The application context is kept and given to the engine, while the cache receives the
        // context exactly as passed.
        appContext = context.getApplicationContext();
        this.engine = new MultiDocEngine(this.appContext);
        cache =  new AsyncJSONCache(context);
        // A decoded message is logged at error level each time a manager is created.
        BLog.logError(logTag,
                SingleKeyDecoder.decode("", (short) (KeyProviderE.nextInt() ^ 0x46e4)),
                new Object[0]);
    }


    @SuppressWarnings("WeakerAccess")
    public Cancellable loadDocument(String uniqueName,
            final SuccessListener<MultiDocResult> successListener,
            final ErrorListener errorListener) {
    // The cast assumes that whichever case the selector reaches returns a Cancellable or null; an
    // unmatched remainder yields null.
    return (Cancellable) dispatchLoad(565035, uniqueName, successListener, errorListener);
}

    @SuppressWarnings("WeakerAccess")
    public Cancellable refreshDocument(final String documentKey,
            final SuccessListener<MultiDocResult> successListener,
            final ErrorListener errorListener) {
    // Uses the same instance dispatcher as loadDocument, but with a different fixed selector.
    return (Cancellable) dispatchLoad(312574, documentKey, successListener, errorListener);
}

    public static Cancellable requestDocument(
        final MultiDocManager manager,
        final String documentKey,
        final SuccessListener successListener,
        final ErrorListener errorListener) {
        // The static dispatcher expects the manager first, then the key and the two listeners, in
        // that order.
        return (Cancellable) dispatchRequest(96181, manager, documentKey, successListener, errorListener);
    }

    public static Cancellable loadFromCache(final MultiDocManager manager,
                                      final DataFile cacheFile,
                                      final SuccessListener successListener,
                                      final ErrorListener errorListener) {
        // Same argument layout as requestDocument, with a DataFile in place of the key.
        return (Cancellable) dispatchRequest(396732, manager, cacheFile, successListener, errorListener);
    }

    /**
     * Passes any selector straight to dispatchLoad; the caller must supply args in the layout that
     * the reached case casts them to.
     */
    public Object dispatch(int what, Object... args) {
        return dispatchLoad(what, args);
    }

    public static Object dispatchRequest(
            int what, Object... args) {
        String documentKey;
        SuccessListener<MultiDocResult> successListener;
        ErrorListener errorListener;
        DataFile cacheFile;
        MultiDocManager self;
        // Because the divisor is recomputed on each call, the case that runs depends on both the
        // selector and KeyProvider's current value. Remainders other than 5 and 6 return null.
        switch (what % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 5:
                self = (MultiDocManager) args[0];
                documentKey = (String) args[1];
                successListener = (SuccessListener<MultiDocResult>) args[2];
                errorListener = (ErrorListener) args[3];
                BLog.logVerbose(self.engine.tag,
                        DoubleKeyDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xffffd1eb),
                                (short) (RandomLong.nextInt() ^ 0xfffff19b)),
                        new Object[0]);

                // The second argument is null, and the engine's own parser is used; the caller's
                // listeners are attached directly, with no cache wrapper.
                final Request documentRequest = self.engine.buildRequest(
                    documentKey, null, MultiDocEngine.parser, successListener, errorListener);

                // The retry policy has to be set before submitRequest, because the request is
                // handed off at that point.
                documentRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);

                // Whatever submitRequest returns is passed back unchanged for the public wrappers
                // to cast.
                return self.engine.submitRequest(documentRequest);
            case 6:
                self = (MultiDocManager) args[0];
                cacheFile = (DataFile) args[1];
                successListener = (SuccessListener<MultiDocResult>) args[2];
                errorListener = (ErrorListener) args[3];
                // Reads the file asynchronously and parses it with the shared responseParser.
                return self.cache.loadJsonAsync(cacheFile, responseParser, successListener, errorListener);

            default:
                return null;
        }
    }

    private Object dispatchLoad(int what, Object... args) {
        String documentKey;
        SuccessListener<MultiDocResult> successListener;

        ErrorListener errorListener;
        DataFile cacheFile;
        // Holding this in self lets the static helpers below receive this manager as their first
        // argument.
        final MultiDocManager self = this;
        switch (what % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
            case 1:
                documentKey = (String) args[0];
                successListener = (SuccessListener<MultiDocResult>) args[1];
                errorListener = (ErrorListener) args[2];
                // DataFileProvider maps the document key to its cache file.
                cacheFile = (DataFile) DataFileProvider.dispatch(438806, documentKey);
                // The wrapper is created before the usability check, so both branches below share
                // it.
                final MultiDocSuccessListener successCallBack = new MultiDocSuccessListener(self, cacheFile, successListener);

                // When the cache file is not usable, a DocumentRequest receives both the raw
                // listener and the wrapper. Otherwise the network request gets only the wrapper.
                if (!cacheFile.isUsable(appContext)) {
                    return new DocumentRequest(self, cacheFile, documentKey, successListener, successCallBack, errorListener);
                }

                return requestDocument(self, documentKey, successCallBack, errorListener);

            case 2:
                documentKey = (String) args[0];
                successListener = (SuccessListener<MultiDocResult>) args[1];
                errorListener = (ErrorListener) args[2];
                // The key is first passed through FileStorageManager.dispatchFileOps, and that
                // result is mapped to a DataFile. The raw listener then goes straight to the cache
                // read, so this case never touches the network.
                cacheFile = (DataFile) DataFileProvider.dispatch(438806,
                        (String) FileStorageManager.dispatchFileOps(240461, documentKey));
                return loadFromCache(self, cacheFile, successListener, errorListener);
        }

        // Reached when no case matches, so the public wrappers return null.
        return null;
    }
}
