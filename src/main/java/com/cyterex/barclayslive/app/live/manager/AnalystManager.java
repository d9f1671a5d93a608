/*
 * Builds an analyst data manager around an AnalystEngine and an AsyncJSONCache bound to the
 * application context. fetchAnalyst goes through dispatchLoad. That method looks up a DataFile for
 * the instrument and wraps the caller's success listener in an AnalystImageOverlay. If the file is
 * not usable it returns an AnalystFileUpload; otherwise it calls requestAnalyst. requestAnalyst
 * reaches the static dispatchRequest, which logs, builds a request with AnalystEngine.PARSER,
 * applies the short retry policy and enqueues it. Both dispatchers pick their branch from the
 * integer argument modulo a divisor derived from MersenneTwister.nextInt(), and return null when
 * no case matches.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.content.Context;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.analyst.AnalystEngine;
import com.cyterex.barclayslive.sdk.analyst.AnalystResponseParser;
import com.cyterex.barclayslive.sdk.analyst.AnalystResult;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.AnalystFileUpload;
import app.live.support.AnalystImageOverlay;
import app.live.support.HelpSectionsLoadListener;

public class AnalystManager {

    /**
     * Starts empty and is overwritten by the static initializer below when the class loads.
     */
    public static String logTag = "";

    static {
        // Decode the log tag at class load.
        short key1 = (short) (SeedGenerator.getSeedInt() ^ 0x4d7f);
        // Second key; each output code point is shifted by key1 plus its index and then by key2.
        short key2 = (short) (SeedGenerator.getSeedInt() ^ 0x2b08);
        // Sized to the encoded input length, so there is at most one output code point per input
        // character.
        int[] codePoints = new int["".length()];
        CharCursor charCursor = new CharCursor("");
        int i = 0;
        while (charCursor.hasNext()) {
            int codePoint = charCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            codePoints[i] = transform.mapChar(transform.keyOffset(codePoint) - (key1 + i) - key2);
            i++;
        }
        // Only the first i entries were written, so the String is built from exactly that many
        // code points.
        logTag = new String(codePoints, 0, i);
    }

    /**
     * Holds the application context rather than the caller's context, so the manager is not tied
     * to a shorter-lived component.
     */
    public Context context;

    public final AsyncJSONCache cache;
    public final AnalystEngine engine;
    public static final Parser<AnalystResult> resultParser = new AnalystResponseParser.AnalystParser();

    public AnalystManager(Context context) {
        // Must run before the engine is built, because the engine receives this.context.
        this.context = context.getApplicationContext();
        engine = new AnalystEngine(this.context);
        // Unlike the engine, the cache receives the constructor argument directly, not
        // this.context.
        cache = new AsyncJSONCache(context);
        BLog.logError(logTag, HelpSectionsLoadListener.decryptString("", (short) (MersenneTwister.nextInt() ^ 0xffff876a), (short) (MersenneTwister.nextInt() ^ 0xfffff930)), new Object[0]);
    }

    /**
     * Expects e as manager, instrument id, success listener, error listener in that order; a
     * shorter array or wrong types fail with an index or cast exception.
     */
    public static Object dispatchRequest(int n, Object... e) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            default:
                return null;
            case 4: {
                AnalystManager manager = (AnalystManager) e[0];
                String instrumentId = (String) e[1];
                SuccessListener successListener = (SuccessListener) e[2];
                ErrorListener errorListener = (ErrorListener) e[3];
                EngineBase engine1 = manager.engine;
                // Decode the log message.
                short key1 = (short) (SeedGenerator.getSeedInt() ^ 0x3d80);
                int[] codePoints = new int["".length()];
                CharCursor charCursor = new CharCursor("");
                int i = 0;
                while (charCursor.hasNext()) {
                    int codePoint = charCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                    int offset = transform.keyOffset(codePoint);
                    short[] table = ShortLookup.table;
                    // Because + binds tighter than ^, the key is table[i % length] ^ (2*key1 + i);
                    // for i = 0 this is table[0] ^ (2*key1). The table repeats through the modulo.
                    codePoints[i] = transform.mapChar((table[i % table.length] ^ key1 + key1 + i) + offset);
                    i++;
                }
                BLog.logVerbose(engine1.tag, new String(codePoints, 0, i), new Object[0]);
                // The null argument is passed through to createRequest unchanged; the caller's
                // listeners receive the parsed result or the error.
                Request request = engine1.createRequest(instrumentId, null, AnalystEngine.PARSER,
                        successListener, errorListener);
                request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                // Whatever enqueue returns goes back to the caller, which casts it to Cancellable.
                return engine1.enqueue(request);
            }
        }
    }

    public static Cancellable requestAnalyst(AnalystManager manager, String instrumentId,
                                             SuccessListener successListener,
                                             ErrorListener errorListener) {
        // A null result passes the cast unchanged; any other non-Cancellable value would throw
        // ClassCastException here.
        return (Cancellable) dispatchRequest(258477, manager, instrumentId, successListener, errorListener);
    }

    public Cancellable fetchAnalyst(String instrumentId, SuccessListener<AnalystResult> successListener, ErrorListener errorListener) {
        return (Cancellable) dispatchLoad(78144, instrumentId, successListener, errorListener);
    }

    private Object dispatchLoad(int n, Object... e) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            default:
                return null;
            case 1: {
                String instrumentId = (String) e[0];
                SuccessListener<AnalystResult> successListener = (SuccessListener<AnalystResult>) e[1];
                ErrorListener errorListener = (ErrorListener) e[2];
                // Resolves the cached data file for this instrument through the provider's
                // dispatcher.
                DataFile tempateDataFile = (DataFile) DataFileProvider.dispatchFile(438806, instrumentId);
                // The overlay gets this manager and the file along with the caller's listener, so
                // a network result reaches the caller through it.
                AnalystImageOverlay resultSuccessListener = new AnalystImageOverlay(this, tempateDataFile, successListener);
                // An unusable file is handed to AnalystFileUpload together with both listeners,
                // instead of sending the request straight away.
                if (!tempateDataFile.isUsable(context))
                    return new AnalystFileUpload(this, tempateDataFile, instrumentId, successListener, resultSuccessListener, errorListener);
                // The wrapped listener is passed here, not the caller's, so responses go through
                // the overlay first.
                return requestAnalyst(this, instrumentId, resultSuccessListener, errorListener);
            }
        }
    }

    /**
     * Public entry that forwards straight to the private dispatchLoad with the same arguments.
     */
    public Object dispatch(int n, Object... e) {
        return dispatchLoad(n, e);
    }

}
