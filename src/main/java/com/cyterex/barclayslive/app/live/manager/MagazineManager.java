/*
 * Loads magazine content either from a local cached data file or over the network through
 * MagazineEngine. loadMagazine chooses between a download task and a network fetch depending on
 * whether the URL's data file is usable. loadCachedMagazine only reads the cache, and
 * fetchMagazine only hits the network. The static fetch helpers take the manager as an argument so
 * that the workers and tasks can reuse them.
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
import com.cyterex.barclayslive.sdk.magazine.MagazineEngine;
import com.cyterex.barclayslive.sdk.magazine.MagazineResponseParser;
import com.cyterex.barclayslive.sdk.magazine.MagazineResult;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.MagazineDownloadTask;
import app.live.support.ShortLookup;
import app.live.support.SettingsToggleListener;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.MagazineSuccessListener;
import app.live.support.SeedStore;

public class MagazineManager {
	public static String logTag = HelpSectionsLoadListener.decode("", (short) (SeedGenerator.value() ^ 0x61b6), (short) (SeedGenerator.value() ^ 0x4244));

	public final MagazineEngine engine;
	/**
	 * Used for cache reads; network requests use MagazineEngine.parser instead.
	 */
	public static final Parser<MagazineResult> parser = new MagazineResponseParser.MagazineParser();
	public final AsyncJSONCache cache;
	public final Context appContext;

	public MagazineManager(final Context context) {
		appContext = context.getApplicationContext();
		engine = new MagazineEngine(appContext);
		// The engine gets the application context, but the cache is given the caller's context.
		cache = new AsyncJSONCache(context);
		short seed = (short) (MersenneTwister.value() ^ 0xffff92a1);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CodeTransform transform = CodeTransform.forChar(ch);
			int code = transform.toCode(ch);
			short[] table = ShortLookup.table;
			// Each character is shifted by a rotating entry of ShortLookup.table mixed with the
			// seed and the index; the result is only logged.
			codes[count] = transform.fromCode((table[count % table.length] ^ seed + seed + count) + code);
			count++;
		}
		BLog.dispatch(444823, logTag, new String(codes, 0, count), new Object[0]);
	}

	public Cancellable loadMagazine(final String magazineUrl, final SuccessListener<MagazineResult> successListener,
			final ErrorListener errorListener) {
		// Maps the magazine URL to the data file that holds its cached copy.
		final DataFile file = (DataFile) DataFileProvider.dispatch(438806, magazineUrl);

		// Set up a worker to intercept the parsed result.
		final MagazineSuccessListener worker = new MagazineSuccessListener(this, file, successListener);

		// An unusable file goes to MagazineDownloadTask with both listeners; a usable one is
		// fetched over the network with the worker.
		return !file.isUsable(appContext) ? new MagazineDownloadTask(this, file, magazineUrl, successListener, worker, errorListener)
				: fetchFromNetwork(this, magazineUrl, worker, errorListener);
	}

	public Cancellable loadCachedMagazine(final String magazineUrl, final SuccessListener<MagazineResult> successListener,
			final ErrorListener errorListener) {
		// The URL is first converted by FileStorageManager, then mapped to its data file and
		// parsed from the cache only.
		return fetchFromCache(this,
				(DataFile) DataFileProvider.dispatch(438806, (String) FileStorageManager.dispatch(240461, magazineUrl)),
				successListener, errorListener);
	}

	public Cancellable fetchMagazine(final String magazineUrl, final SuccessListener<MagazineResult> successListener,
			final ErrorListener errorListener) {
		// Passes the caller's listener directly, so the result skips MagazineSuccessListener.
		return fetchFromNetwork(this, magazineUrl, successListener, errorListener);
	}

	public static Cancellable fetchFromNetwork(final MagazineManager downloadManager,
			final String magazineUrl,
			final SuccessListener worker, final ErrorListener errorListener) {
		EngineBase engine = downloadManager.engine;
		BLog.logVerbose(engine.logTag, SettingsToggleListener.decode("", (short) (SeedStore.value() ^ 0xffff9c1f)), new Object[0]);
		Request request = engine.buildRequest(magazineUrl, null, MagazineEngine.parser, worker, errorListener);
		// Replaces the request's default retry policy with a fixed catalogue policy before the
		// request is executed.
		request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_60S);
		// The returned request handle lets callers cancel the fetch.
		return engine.execute(request);
	}

	public static Cancellable fetchFromCache(final MagazineManager downloadManager,
			final DataFile file,
			final SuccessListener worker, final ErrorListener errorListener) {
		return downloadManager.cache.loadJsonAsync(file, parser, worker, errorListener);
	}
}
