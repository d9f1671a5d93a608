/*
 * Keeps one shared LegalManager that loads the list of legal sections and lets callers look
 * sections up by URL. The constructor assigns the context, engine and cache, then starts the first
 * load. That load reads the cache when offline, or goes through LegalRequest or the engine
 * otherwise. The sections list and changeListeners are the state it shares with the success and
 * error listeners it creates. init must run before getInstance returns anything other than null,
 * and destroyInstance clears it again.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.content.Context;

import app.live.support.MersenneTwister;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.legal.LegalEngine;
import com.cyterex.barclayslive.sdk.legal.LegalParser;
import com.cyterex.barclayslive.sdk.legal.LegalSection;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.SeedGenerator;
import app.live.support.MultimediaErrorListener;
import app.live.support.LegalSectionsSuccessListener;
import app.live.support.LegalRequest;
import app.live.support.RandomGenerator;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.TermsOfUseCheckListener;
import app.live.support.LegalSuccessListener2;
import app.live.support.LegalErrorListener;
import app.live.support.HashMixer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LegalManager {

	/**
	 * Receives notice when the sections change or a load fails.
	 */
	public static interface LegalSectionsChangeListener {
		public void onChanged();
		public void onError(BarclaysLiveRequestError be);

		/**
		 * No-op implementation, so a subclass overrides only the callbacks it needs.
		 */
		public static class Adapter implements LegalSectionsChangeListener {

			@Override
			public void onChanged() {
			}

			@Override
			public void onError(BarclaysLiveRequestError be) {
			}

			/**
			 * Ignores op and args and always returns null.
			 */
			public Object dispatch(int op, Object... args) {
				return null;
			}
		}
	}

	public static final String legalPrefix;
	/**
	 * Shared listener pair built once in the static initializer from a numeric code and two keys.
	 */
	public static final SuccessListener<List<LegalSection>> sectionsSuccessListener;
	public static final ErrorListener sectionsErrorListener;
	/** List of all legal sections. **/
	public List<LegalSection> sections = new ArrayList<LegalSection>();
	/**
	 * Registered change listeners; being a HashSet, adding the same listener twice keeps one
	 * entry.
	 */
	public Set<LegalSectionsChangeListener> changeListeners = new HashSet<LegalSectionsChangeListener>();
	public static LegalManager instance;
	/**
	 * Set by startLoading so that it issues at most one load per instance.
	 */
	public boolean loadStarted;
	public Context appContext;
	public final LegalEngine engine;
	public final AsyncJSONCache cache;

	static {
		// Decode the log tag.
		short tagSeed = (short) (HashMixer.value() ^ 0x3dfc);
		// Each block below builds a string one character at a time, shifting each character code
		// by a seed taken from a support generator plus the character's index.
		int[] tagCodes = new int["".length()];
		CharCursor tagCursor = new CharCursor("");
		int tagLength = 0;
		while (tagCursor.hasNext()) {
			int ch = tagCursor.next();
			CodeTransform transform = CodeTransform.forChar(ch);
			tagCodes[tagLength] = transform.fromCode(tagSeed + tagSeed + tagLength + transform.toCode(ch));
			tagLength++;
		}
		logTag = new String(tagCodes, 0, tagLength);

		// Decode the prefix constant.
		short prefixSeed = (short) (SeedGenerator.value() ^ 0x24d4);
		int[] prefixCodes = new int["".length()];
		CharCursor prefixCursor = new CharCursor("");
		int prefixLength = 0;
		while (prefixCursor.hasNext()) {
			int ch = prefixCursor.next();
			CodeTransform transform = CodeTransform.forChar(ch);
			prefixCodes[prefixLength] = transform.fromCode(transform.toCode(ch) - (prefixSeed ^ prefixLength));
			prefixLength++;
		}
		legalPrefix = new String(prefixCodes, 0, prefixLength);

		// Decode the keys used to obtain the shared listeners.
		short successSeed = (short) (RandomLong.value() ^ 0xffffa314);
		short successOffset = (short) (RandomLong.value() ^ 0xffffd66c);
		int[] successCodes = new int["".length()];
		CharCursor successCursor = new CharCursor("");
		int successLength = 0;
		while (successCursor.hasNext()) {
			int ch = successCursor.next();
			CodeTransform transform = CodeTransform.forChar(ch);
			successCodes[successLength] = transform.fromCode(successSeed + successLength + transform.toCode(ch) - successOffset);
			successLength++;
		}
		String successKey = new String(successCodes, 0, successLength);

		short sharedSeed = (short) (RandomLong.value() ^ 0xffffeb04);
		int[] sharedCodes = new int["".length()];
		CharCursor sharedCursor = new CharCursor("");
		int sharedLength = 0;
		while (sharedCursor.hasNext()) {
			int ch = sharedCursor.next();
			CodeTransform transform = CodeTransform.forChar(ch);
			sharedCodes[sharedLength] = transform.fromCode(transform.toCode(ch) - (sharedSeed + sharedSeed + sharedLength));
			sharedLength++;
		}
		String sharedKey = new String(sharedCodes, 0, sharedLength);
		// Both shared listeners use sharedKey, so it must be built before either createPair call.
		sectionsSuccessListener = (SuccessListener) MultimediaErrorListener.createPair(312574, sharedKey, successKey);

		short errorSeed = (short) (RandomGenerator.value() ^ 0x73ad);
		int[] errorCodes = new int["".length()];
		CharCursor errorCursor = new CharCursor("");
		int errorLength = 0;
		while (errorCursor.hasNext()) {
			int ch = errorCursor.next();
			CodeTransform transform = CodeTransform.forChar(ch);
			errorCodes[errorLength] = transform.fromCode(transform.toCode(ch) - (errorSeed + errorSeed + errorSeed + errorLength));
			errorLength++;
		}
		sectionsErrorListener = (ErrorListener) TermsOfUseCheckListener.createPair(282519, sharedKey, new String(errorCodes, 0, errorLength));
	}

	public LegalManager(Context context) {
		// Keeps the application context rather than the caller's context, so the manager does not
		// hold on to a shorter-lived one.
		appContext = context.getApplicationContext();
		engine = new LegalEngine(context);
		cache = new AsyncJSONCache(context);

		// Start loading the sections right away.
		startLoading();
	}

	/** Returns the singleton instance. **/
	public static LegalManager getInstance() {
		short seed = (short) (SeedGenerator.value() ^ 0x6e62);
		short offset = (short) (SeedGenerator.value() ^ 0x2605);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CodeTransform transform = CodeTransform.forChar(ch);
			codes[count] = transform.fromCode(seed + count + transform.toCode(ch) + offset);
			count++;
		}
		BLog.logVerbose(logTag, new String(codes, 0, count), new Object[] {instance});
		// Returns null until init has run, and again after destroyInstance.
		return instance;
	}

	public static void init(final Context context) {
		// A repeat call keeps the first instance and ignores the new context.
		if (instance == null)
			instance = new LegalManager(context);
		short seed = (short) (SeedGenerator.value() ^ 0x6e39);
		short offset = (short) (SeedGenerator.value() ^ 0x614b);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CodeTransform transform = CodeTransform.forChar(ch);
			codes[count] = transform.fromCode(transform.toCode(ch) - (seed + count) - offset);
			count++;
		}
		BLog.logVerbose(logTag, new String(codes, 0, count), new Object[] {instance});
	}

	/** Drops the singleton instance. **/
	public static void destroyInstance() {
		short seed = (short) (HashMixer.value() ^ 0x10f7);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CodeTransform transform = CodeTransform.forChar(ch);
			codes[count] = transform.fromCode(seed + seed + seed + count + transform.toCode(ch));
			count++;
		}
		BLog.logVerbose(logTag, new String(codes, 0, count), new Object[] {instance});
		instance = null;
	}

	public void reload() {
		// Marks the legal data file dirty before loading, which matters for load's isUsable check;
		// startLoading still applies its once-only guard.
		DataFileProvider.Legal.file.markDirty();
		startLoading();
	}

	public List<LegalSection> getSections() {
		// Returns a copy, so callers can change their list without affecting the manager's list.
		return new ArrayList<LegalSection>(sections);
	}

	public LegalSection findSection(String url) {
		// Lookup: a URL with the disclosures prefix gets a freshly built section. Otherwise the
		// lowercased URL is matched by prefix against each top-level key, then that section's
		// direct children, and the first match wins. Returns null if nothing matches. A null url
		// throws NullPointerException here.
		String lowerUrl = url.toLowerCase();
		String disclosuresPrefix = ClippingCommentSaveListener2.decode("", (short) (RandomGenerator.value() ^ 0x5121));
		if (url.startsWith(disclosuresPrefix)) {
			// Passes the text after the prefix as the format argument of the configured
			// disclosures URL.
			Object[] formatArgs = {url.substring(url.indexOf(disclosuresPrefix) + disclosuresPrefix.length())};
			String sectionUrl = appContext.getString(R.string.CONFIG_SERVER_URL_EQ_DISCLOSURES, formatArgs);
			String title = appContext.getString(R.string.CONFIG_EQ_DISCLOSURES_TITLE);
			return new LegalSection(title, sectionUrl, false);
		}
		for (LegalSection urlList : sections) {
			if (lowerUrl.startsWith(urlList.getKey()))
				return urlList;
			if (urlList.items != null) {
				for (LegalSection child : urlList.items)
					if (lowerUrl.startsWith(child.getKey()))
						return child;
			}
		}
		return null;
	}

	public Cancellable load(final SuccessListener<List<LegalSection>> successListener,
			final ErrorListener errorListener) {
		if (OfflineManager.isOffline())
			return loadOffline(this, successListener, errorListener);

		// Wraps the caller's success listener, so the parsed result passes through this manager
		// first.
		final LegalSuccessListener2 worker = new LegalSuccessListener2(this, successListener);
		// An unusable file goes through LegalRequest, which is given both the raw and the wrapped
		// listener; a usable one is loaded straight from the engine.
		return !DataFileProvider.Legal.file.isUsable(appContext) ? new LegalRequest(this, DataFileProvider.Legal.file,
				successListener, worker, errorListener)
				: engine.loadSections(worker, errorListener);
	}

	public String resolveUrl(String url) {
		short seed = (short) (RandomGenerator.value() ^ 0x105);
		short step = (short) (RandomGenerator.value() ^ 0x7207);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CodeTransform transform = CodeTransform.forChar(ch);
			codes[count] = transform.fromCode(transform.toCode(ch) - (count * step ^ seed));
			count++;
		}
		// A URL without the built prefix is resolved against the current environment; one that has
		// it is returned unchanged.
		if (!url.startsWith(new String(codes, 0, count)))
			return ((Environment) EnvUtil.dispatch(396729, appContext)).withUrl(url);
		return url;
	}

	// 8: drop the instance; 9: the instance; 10: create it for a context
	public static Object dispatchStatic(int op, Object... args) {
		// The op is reduced modulo a divisor computed at run time before it is matched against the
		// cases.
		switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 8:
			destroyInstance();
			return null;
		case 9:
			return getInstance();
		case 10:
			init((Context) args[0]);
			return null;
		default:
			return null;
		}
	}

	/** Starts loading the sections, at most once. **/
	private void startLoading() {
		if (loadStarted)
			return;
		loadStarted = true;
		// The manager's own listeners receive the result, so the sections and changeListeners can
		// be updated.
		load(new LegalSectionsSuccessListener(this), new LegalErrorListener(this));
	}

	/**
	 * Tag for all of this class's verbose logs, assigned in the static initializer.
	 */
	public static String logTag;

	public static Cancellable loadOffline(final LegalManager inst, final SuccessListener successListener,
			final ErrorListener errorListener) {
		// Parses the cached legal data file with a new LegalParser; nothing is requested over the
		// network.
		return inst.cache.loadJsonAsync(DataFileProvider.Legal.file, new LegalParser(), successListener, errorListener);
	}

}
