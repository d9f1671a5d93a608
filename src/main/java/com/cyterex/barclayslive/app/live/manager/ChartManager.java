/*
 * Manages chart folder data with a ChartsEngine, a ChartsParser and an AsyncJSONCache on the
 * application context. fetchChartFolders and fetchChartFolder both go through dispatchLoad. The
 * first uses the fixed DataFileProvider.Charts.file and the second a file looked up by category
 * id. When OfflineManager's state check returns true, the file is read from the cache through
 * loadFile and dispatchCache, which parses with this manager's parser. Otherwise the listener is
 * wrapped, and either a ChartCancellable is returned for an unusable file or the engine fetches
 * from the network. Branches are chosen by the integer argument modulo a divisor derived from
 * MersenneTwister.nextInt(); unmatched values yield null.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.content.Context;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.charts.ChartFolder;
import com.cyterex.barclayslive.sdk.charts.ChartsEngine;
import com.cyterex.barclayslive.sdk.charts.ChartsParser;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;

import app.live.support.ChartSuccessListener;
import app.live.support.MersenneTwister;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.ChartCancellable;
import app.live.support.ChartSuccessListener2;
import app.live.support.HashMixer;

import org.json.JSONObject;

public class ChartManager {

    public final AsyncJSONCache cache;
    public ChartsEngine engine;
    public ChartsParser parser;
    public Context context;

    /**
     * Final and assigned exactly once, in the static initializer below.
     */
    public static final String logTag;

    static {
        // Decode the log tag at class load.
        short key1 = (short) (HashMixer.seed() ^ 0xd88);
        // key1 plus the index is subtracted from each offset, and key2 is added.
        short key2 = (short) (HashMixer.seed() ^ 0x2a17);
        int i = 0;
        // One slot per encoded input character; only the first i are used when the String is
        // built.
        int[] codePoints = new int["".length()];
        CharCursor charCursor = new CharCursor("");
        while (charCursor.hasNext()) {
            int codePoint = charCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            codePoints[i] = transform.mapChar(transform.keyOffset(codePoint) - (key1 + i) + key2);
            i++;
        }

        logTag = new String(codePoints, 0, i);
    }

    public static ChartManager instance;

    public ChartManager(Context context) {
        this.context = context.getApplicationContext();
        engine = new ChartsEngine(this.context);
        parser = new ChartsParser();
        // Receives the constructor argument rather than this.context, unlike the engine.
        cache = new AsyncJSONCache(context);
    }

    /**
     * Takes e as manager, file, JSON object for the write branch, or manager, file, success
     * listener, error listener for the load branch.
     */
    public static Object dispatchCache(int n, Object... e) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            default:
                return null;
            case 3: {
                ChartManager cm = (ChartManager) e[0];
                DataFile df = (DataFile) e[1];
                JSONObject jsonObject = (JSONObject) e[2];
                // The write is started asynchronously and nothing is returned, so callers cannot
                // cancel or await it.
                cm.cache.writeJsonAsync(df, jsonObject);
                return null;
            }
            case 6: {
                ChartManager cm = (ChartManager) e[0];
                DataFile df = (DataFile) e[1];
                SuccessListener<ChartFolder> successListener = (SuccessListener<ChartFolder>) e[2];
                ErrorListener errorListener = (ErrorListener) e[3];
                // Parses the cached JSON with the manager's ChartsParser and returns the cache's
                // handle for the load.
                return cm.cache.loadJsonAsync(df, cm.parser, successListener, errorListener);
            }
        }
    }

    /**
     * Callers cast the result to Cancellable; a null from an unmatched branch passes through as
     * null.
     */
    public static Cancellable loadFile(ChartManager manager, DataFile dataFile, SuccessListener successListener, ErrorListener errorListener) {
        return (Cancellable) dispatchCache(504930, manager, dataFile, successListener, errorListener);
    }

    private Object dispatchLoad(int n, Object... e) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            default:
                return null;
            case 1: {
                SuccessListener<ChartFolder> successListener = (SuccessListener<ChartFolder>) e[0];
                ErrorListener errorListener = (ErrorListener) e[1];
                final DataFile dataFile = DataFileProvider.Charts.file;
                // The Boolean is unboxed, so a null state result would throw NullPointerException.
                // When true, only the cache is read and no network request is made.
                if ((Boolean) OfflineManager.dispatchState(498918))
                    return loadFile(this, dataFile, successListener, errorListener);
                // Wraps the caller's listener with this manager and the file, so a network result
                // is delivered through the wrapper.
                ChartSuccessListener chartsSuccessListener = new ChartSuccessListener(this, successListener, dataFile);
                if (!dataFile.isUsable(context))
                    return new ChartCancellable(this, dataFile, null, successListener, chartsSuccessListener, errorListener);
                return engine.fetchChartFolders(chartsSuccessListener, errorListener);
            }
            case 2: {
                String categoryId = (String) e[0];
                SuccessListener<ChartFolder> successListener = (SuccessListener<ChartFolder>) e[1];
                ErrorListener errorListener = (ErrorListener) e[2];
                // Unlike the root branch, the file here is keyed by the category id.
                final DataFile dataFile = (DataFile) DataFileProvider.dispatchFile(438806, categoryId);
                if ((Boolean) OfflineManager.dispatchState(498918))
                    return loadFile(this, dataFile, successListener, errorListener);
                ChartSuccessListener2 chartsSuccessListener = new ChartSuccessListener2(this, successListener, dataFile);
                if (!dataFile.isUsable(context))
                    return new ChartCancellable(this, dataFile, categoryId, successListener, chartsSuccessListener, errorListener);
                return engine.fetchChartFoldersFrom(categoryId, chartsSuccessListener, errorListener);
            }
        }
    }

    /**
     * Public entry that forwards to the private dispatchLoad with the same arguments.
     */
    public Object dispatch(int n, Object... e) {
        return dispatchLoad(n, e);
    }

    public Cancellable fetchChartFolders(SuccessListener<ChartFolder> successListener, ErrorListener errorListener) {
        // Arguments are success listener then error listener, matching the root-folder branch's
        // casts.
        return (Cancellable) dispatchLoad(234430, successListener, errorListener);
    }

    public Cancellable fetchChartFolder(String categoryId, SuccessListener<ChartFolder> successListener, ErrorListener errorListener) {
        // Arguments are category id, success listener, error listener, matching the category
        // branch's casts.
        return (Cancellable) dispatchLoad(468860, categoryId, successListener, errorListener);
    }

}
