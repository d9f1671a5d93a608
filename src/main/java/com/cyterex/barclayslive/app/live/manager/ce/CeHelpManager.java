/*
 * Keeps one shared help manager that loads FAQ help data and builds tutorial content for the
 * screens. Help data is loaded from the cached data file when offline. Otherwise it comes through
 * a CeHelpRequest when the local help file is not usable, or through a network request sent by the
 * help engine. Tutorial groups are parsed from a bundled JSON asset, keyed by localized section
 * titles. FAQ groups can be merged into one all-topics group. Each public method routes through
 * one of two switch dispatchers, which pick the flow from the remainder of an id. The static
 * instance and the requested flag are the state shared across calls.
 */
package com.cyterex.barclayslive.app.live.manager.ce;

import android.content.Context;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.model.generic.TutorialGroup;
import com.cyterex.barclayslive.app.live.model.generic.TutorialItem;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.help.FAQGroup;
import com.cyterex.barclayslive.sdk.help.FAQItem;
import com.cyterex.barclayslive.sdk.help.HelpEngine;
import com.cyterex.barclayslive.sdk.help.HelpParser;
import com.cyterex.barclayslive.sdk.help.HelpSection;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.SeedGenerator;
import app.live.support.MultimediaErrorListener;
import app.live.support.MersenneTwister;
import app.live.support.HelpDataListener;
import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.TrackingRunnable;
import app.live.support.CeHelpRequest;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.TermsOfUseCheckListener;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.HelpSectionsErrorListener;
import app.live.support.RandomGenerator2;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CeHelpManager {
	/**
	 * The single shared manager. The static flows set it, return it and clear it. Nothing creates
	 * it without a Context, so it stays null until a creating call has run.
	 */
	public static CeHelpManager instance;
	/**
	 * Only the application context is stored, taken in the constructor. It is used for string
	 * resources, asset reads and data-file checks.
	 */
	public final Context appContext;
	public final HelpEngine helpEngine;
	public final AsyncJSONCache jsonCache;

	/**
	 * Set before the first help-sections fetch, so later requests through that flow return without
	 * fetching again.
	 */
	public boolean requested;
	public final List<HelpSection> sections = new ArrayList<HelpSection>();
	public final Set<HelpSectionsChangeListener> sectionsChangeListeners = new HashSet<HelpSectionsChangeListener>();
	public static String logTag;
	/**
	 * String resource ids of the tutorial sections, in display order. Each id is resolved to
	 * localized text and used as a key into the tutorial JSON, so the asset's keys must match the
	 * strings for the active locale.
	 */
	public static final int[] tutorialSectionTitles;

	/**
	 * Built once during class loading from two derived strings and a numeric id. The cast is
	 * checked at runtime, so an object of the wrong type fails class initialization with a
	 * ClassCastException.
	 */
	public static final SuccessListener<List<FAQGroup>> faqGroupsListener;
	public static final ErrorListener faqErrorListener;

	static {
		// Static setup runs once when the class loads. The log tag is built first, then the
		// tutorial titles, then the two FAQ listeners, which need strings built here.
		logTag = "";
		// decode the log tag
		final short tagKey1 = (short) (RandomGenerator2.nextInt() ^ 0xffffc8ed);
		final short tagKey2 = (short) (RandomGenerator2.nextInt() ^ 0xfffff2c2);
		final int[] tagChars = new int["".length()];
		final CharCursor tagCursor = new CharCursor("");
		int tagLength = 0;
		// Each character from the cursor selects a CodeTransform. The mapped output depends on the
		// character's key offset, its position and two keys, so the same source character can map
		// differently at different positions.
		while (tagCursor.hasNext()) {
			final int ch = tagCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(ch);
			tagChars[tagLength] = transform.mapChar(tagKey1 + tagLength + transform.keyOffset(ch) + tagKey2);
			tagLength++;
		}
		logTag = new String(tagChars, 0, tagLength);
		tutorialSectionTitles = new int[] {
			R.string.help_tutorial_section_watchlist, R.string.help_tutorial_section_research,
			R.string.help_tutorial_section_markets, R.string.help_tutorial_section_workbook, R.string.help_tutorial_section_connect
		};
		// pairKey and pairName are shared by both listeners built below. The error listener gets
		// its own second string in place of pairKey.
		final String pairKey = TrackingRunnable.decrypt("", (short) (MersenneTwister.nextInt() ^ 0xffffbb06),
				(short) (MersenneTwister.nextInt() ^ 0xffffcba9));
		final short pairNameKey1 = (short) (RandomLong.nextInt() ^ 0xffffa162);
		final short pairNameKey2 = (short) (RandomLong.nextInt() ^ 0xffffcc7b);
		final int[] pairNameChars = new int["".length()];
		final CharCursor pairNameCursor = new CharCursor("");
		int pairNameLength = 0;
		while (pairNameCursor.hasNext()) {
			final int ch = pairNameCursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(ch);
			pairNameChars[pairNameLength] = transform.mapChar(transform.keyOffset(ch) - (pairNameLength * pairNameKey2 ^ pairNameKey1));
			pairNameLength++;
		}
		final String pairName = new String(pairNameChars, 0, pairNameLength);
		faqGroupsListener = (SuccessListener<List<FAQGroup>>) MultimediaErrorListener.createPair(312574, pairName, pairKey);
		faqErrorListener = (ErrorListener) TermsOfUseCheckListener.createPair(282519, pairName,
				ClippingCommentSaveListener2.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffff8e3d)));
	}

	/**
	 * Returns whatever the static dispatcher yields for this id, cast to CeHelpManager. Of the
	 * static flows, only the one that returns instance yields a manager, and it may still be null.
	 */
	public static CeHelpManager getInstance() {
		return ((CeHelpManager) dispatchStatic(18040));
	}

	/**
	 * The engine and cache are built from the passed context, and then one instance flow runs
	 * before the constructor returns. All three final fields are assigned before that flow, so it
	 * sees a fully set object.
	 */
	public CeHelpManager(final Context context) {
		this.appContext = context.getApplicationContext();
		this.helpEngine = new HelpEngine(context);
		this.jsonCache = new AsyncJSONCache(context);
		dispatchInstance(354658);
	}

	// The flow to run is chosen by flowId modulo a runtime key.
	public static Object dispatchStatic(final int flowId, final Object... params) {
		Object result = null;
		// Java's % keeps the sign of the dividend, so a positive flowId gives a non-negative flow
		// whatever the sign of the divisor. A remainder that matches no case returns null before
		// any work is done.
		final int flow = flowId % (0x83c49a4c ^ MersenneTwister.nextInt());
		switch (flow) {
		case 5: {
			// Logs the current instance, then drops the reference. The next creating call builds a
			// fresh manager with a new engine and cache.
			final String tag = logTag;
			final Object[] args = {CeHelpManager.instance};
			final short messageKey = (short) (HashMixer.seed() ^ 0x39d0);
			final int[] messageChars = new int["".length()];
			final CharCursor messageCursor = new CharCursor("");
			int messageLength = 0;
			while (messageCursor.hasNext()) {
				final int ch = messageCursor.nextChar();
				final CodeTransform transform = CodeTransform.forIndex(ch);
				messageChars[messageLength] = transform.mapChar(transform.keyOffset(ch) - (messageKey + messageLength));
				messageLength++;
			}
			BLog.logVerbose(tag, new String(messageChars, 0, messageLength), args);
			CeHelpManager.instance = null;
			break;
		}
		case 8: {
			// Creates the singleton lazily. If one already exists, the given Context is ignored
			// and the first caller's application context is kept. The result stays null, so this
			// flow returns nothing.
			final Context context = (Context) params[0];
			if (CeHelpManager.instance == null) {
				CeHelpManager.instance = new CeHelpManager(context);
			}
			final String tag = logTag;
			final Object[] args = {CeHelpManager.instance};
			final short messageKey1 = (short) (RandomLong.nextInt() ^ 0xfffff92f);
			final short messageKey2 = (short) (RandomLong.nextInt() ^ 0xffffcf57);
			final int[] messageChars = new int["".length()];
			final CharCursor messageCursor = new CharCursor("");
			int messageLength = 0;
			while (messageCursor.hasNext()) {
				final int ch = messageCursor.nextChar();
				final CodeTransform transform = CodeTransform.forIndex(ch);
				final int offset = transform.keyOffset(ch);
				final short[] table = ShortLookup.table;
				messageChars[messageLength] = transform.mapChar(offset - (table[messageLength % table.length] ^ messageLength * messageKey2 + messageKey1));
				messageLength++;
			}
			BLog.logVerbose(tag, new String(messageChars, 0, messageLength), args);
			break;
		}
		case 7: {
			// Logs the current instance and returns it, which may be null.
			final String tag = logTag;
			final Object[] args = {CeHelpManager.instance};
			final short messageKey1 = (short) (RandomGenerator.nextInt() ^ 0x59f3);
			final short messageKey2 = (short) (RandomGenerator.nextInt() ^ 0x438b);
			final int[] messageChars = new int["".length()];
			final CharCursor messageCursor = new CharCursor("");
			int messageLength = 0;
			while (messageCursor.hasNext()) {
				final int ch = messageCursor.nextChar();
				final CodeTransform transform = CodeTransform.forIndex(ch);
				final int offset = transform.keyOffset(ch);
				final short[] table = ShortLookup.table;
				messageChars[messageLength] = transform.mapChar((table[messageLength % table.length] ^ messageKey1 + messageKey1 + messageLength * messageKey2) + offset);
				messageLength++;
			}
			BLog.logVerbose(tag, new String(messageChars, 0, messageLength), args);
			result = CeHelpManager.instance;
			break;
		}
		case 6: {
			// Loads the help data file through the JSON cache with a new HelpParser. The listeners
			// pass through unchanged, and whatever loadJsonAsync returns becomes the result.
			final CeHelpManager self = (CeHelpManager) params[0];
			final SuccessListener successListener = (SuccessListener) params[1];
			final ErrorListener errorListener = (ErrorListener) params[2];
			result = self.jsonCache.loadJsonAsync(DataFileProvider.Help.DATA_FILE, new HelpParser(), successListener, errorListener);
			break;
		}
		case 10: {
			final CeHelpManager self = (CeHelpManager) params[0];
			// Flattens every group's items into one group titled with the help_topics_all string,
			// in group order and then item order. For example, groups of 3 and 2 items give one
			// group of 5. An empty list gives a group with no items, and a null list throws.
			final List<FAQGroup> groups = (List<FAQGroup>) params[1];
			final List<FAQItem> faqItems = new ArrayList<FAQItem>();
			final Iterator<FAQGroup> groupIterator = groups.iterator();
			while (groupIterator.hasNext()) {
				final FAQGroup faqGroup = groupIterator.next();
				faqItems.addAll(faqGroup.items);
			}
			result = new FAQGroup(self.appContext.getString(R.string.help_topics_all), faqItems);
			break;
		}
		default:
			return null;
		}
		return result;
	}

	private Object dispatchInstance(final int flowId, final Object... params) {
		Object result = null;
		final int flow = flowId % (0x83c49a4c ^ MersenneTwister.nextInt());
		switch (flow) {
		case 1: {
			// The list becomes the result before parsing starts, so a failure part way still
			// returns the groups finished so far. If the third section's key is missing, the first
			// two groups come back and the error is logged.
			final List<TutorialGroup> tutorialGroups = new ArrayList<TutorialGroup>();
			result = tutorialGroups;
			final short fileKey = (short) (RandomSeeds.nextSeed() ^ 0xffffd932);
			final int[] fileChars = new int["".length()];
			final CharCursor fileCursor = new CharCursor("");
			int fileLength = 0;
			while (fileCursor.hasNext()) {
				final int ch = fileCursor.nextChar();
				final CodeTransform transform = CodeTransform.forIndex(ch);
				fileChars[fileLength] = transform.mapChar(fileKey + fileLength + transform.keyOffset(ch));
				fileLength++;
			}
			final String fileName = new String(fileChars, 0, fileLength);
			try {
				// The tutorial JSON comes from a bundled asset. Each section object is looked up
				// by its localized title, and its items are read from an array under a derived
				// key.
				final String content = FileStorageManager.readAsset(fileName, this.appContext);
				final JSONObject jsonObj = new JSONObject(content);
				final List<String> titles = new ArrayList<String>();
				for (final int sectionTitleId : CeHelpManager.tutorialSectionTitles) {
					titles.add(this.appContext.getString(sectionTitleId));
				}
				final Iterator<String> titleIterator = titles.iterator();
				while (titleIterator.hasNext()) {
					final String sectionTitle = titleIterator.next();
					final JSONObject jsonTutorialGroup = jsonObj.getJSONObject(sectionTitle);
					final short itemsKey = (short) (RandomLong.nextInt() ^ 0xffff8aa4);
					final int[] itemsChars = new int["".length()];
					final CharCursor itemsCursor = new CharCursor("");
					int itemsLength = 0;
					while (itemsCursor.hasNext()) {
						final int ch = itemsCursor.nextChar();
						final CodeTransform transform = CodeTransform.forIndex(ch);
						itemsChars[itemsLength] = transform.mapChar((itemsKey ^ itemsLength) + transform.keyOffset(ch));
						itemsLength++;
					}
					final String itemsName = new String(itemsChars, 0, itemsLength);
					final JSONArray jsonTutorialItems = jsonTutorialGroup.getJSONArray(itemsName);
					final List<TutorialItem> items = new ArrayList<TutorialItem>();
					for (int j = 0; j < jsonTutorialItems.length(); ++j) {
						final JSONObject jsonTutorialItem = jsonTutorialItems.getJSONObject(j);
						final List<String> steps = new ArrayList<String>();
						final List<String> notes = new ArrayList<String>();
						final String stepsName = EventsErrorListener3.decode("", (short) (RandomGenerator2.nextInt() ^ 0xfffff2f8),
								(short) (RandomGenerator2.nextInt() ^ 0xffffcab4));
						final JSONArray jsonSteps = jsonTutorialItem.getJSONArray(stepsName);
						String noteName;
						int k = 0;
						// Steps and notes are read in pairs from the same step object. Both lists
						// therefore get one entry per step and stay index-aligned.
						while (true) {
							final int stepCount = jsonSteps.length();
							// noteName is derived on every pass, including the exit pass, so it is
							// set even when the steps array is empty. It is reused after the loop
							// to read the item's own note.
							noteName = NavigationServiceInitializer.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x3b69),
									(short) (SeedGenerator.getSeedInt() ^ 0x46f0));
							if (k >= stepCount) {
								break;
							}
							final JSONObject jsonStep = jsonSteps.getJSONObject(k);
							final short stepKey = (short) (SeedGenerator.getSeedInt() ^ 0x35a4);
							final int[] stepChars = new int["".length()];
							final CharCursor stepCursor = new CharCursor("");
							int stepLength = 0;
							while (stepCursor.hasNext()) {
								final int ch = stepCursor.nextChar();
								final CodeTransform transform = CodeTransform.forIndex(ch);
								final int offset = transform.keyOffset(ch);
								final short[] table = ShortLookup.table;
								stepChars[stepLength] = transform.mapChar(offset - (table[stepLength % table.length] ^ stepKey + stepLength));
								stepLength++;
							}
							final String stepName = new String(stepChars, 0, stepLength);
							steps.add(jsonStep.getString(stepName));
							notes.add(jsonSteps.getJSONObject(k).getString(noteName));
							k++;
						}
						// Label, image, link and note are required string fields. A missing one
						// throws JSONException, which stops the rest of the parse.
						final short labelKey = (short) (HashMixer.seed() ^ 0x377e);
						final int[] labelChars = new int["".length()];
						final CharCursor labelCursor = new CharCursor("");
						int labelLength = 0;
						while (labelCursor.hasNext()) {
							final int ch = labelCursor.nextChar();
							final CodeTransform transform = CodeTransform.forIndex(ch);
							labelChars[labelLength] = transform.mapChar(labelKey + labelKey + labelLength + transform.keyOffset(ch));
							labelLength++;
						}
						final String label = jsonTutorialItem.getString(new String(labelChars, 0, labelLength));
						final String image = jsonTutorialItem.getString(SearchResultsListener.decodeString("",
								(short) (HashMixer.seed() ^ 0x3366)));
						final short linkKey1 = (short) (MersenneTwister.nextInt() ^ 0xffffd11e);
						final short linkKey2 = (short) (MersenneTwister.nextInt() ^ 0xffffa604);
						final int[] linkChars = new int["".length()];
						final CharCursor linkCursor = new CharCursor("");
						int linkLength = 0;
						while (linkCursor.hasNext()) {
							final int ch = linkCursor.nextChar();
							final CodeTransform transform = CodeTransform.forIndex(ch);
							linkChars[linkLength] = transform.mapChar(linkKey1 + linkLength + transform.keyOffset(ch) - linkKey2);
							linkLength++;
						}
						final String link = jsonTutorialItem.getString(new String(linkChars, 0, linkLength));
						final String note2 = jsonTutorialItem.getString(noteName);
						items.add(new TutorialItem(label, image, link, note2, steps, notes));
					}
					// Groups are added in the order of tutorialSectionTitles.
					tutorialGroups.add(new TutorialGroup(sectionTitle, items));
				}
			} catch (Exception ex) {
				final String tag = logTag;
				final short messageKey = (short) (RandomSeeds.nextSeed() ^ 0xffffe978);
				final int[] messageChars = new int["".length()];
				final CharCursor messageCursor = new CharCursor("");
				int messageLength = 0;
				while (messageCursor.hasNext()) {
					final int ch = messageCursor.nextChar();
					final CodeTransform transform = CodeTransform.forIndex(ch);
					messageChars[messageLength] = transform.mapChar(transform.keyOffset(ch) - (messageKey + messageKey + messageLength));
					messageLength++;
				}
				// Errors are logged at debug level with their cause and are not rethrown. The
				// caller only sees a shorter or empty list.
				BLog.logDebugWithCause(tag, new String(messageChars, 0, messageLength), ex);
			}
			break;
		}
		case 2: {
			// Chooses the source in order. When offline, the cached data file is read. Otherwise,
			// if the local help file is not usable, a CeHelpRequest is built. A network request
			// goes out only when the file is usable.
			final SuccessListener l = (SuccessListener) params[0];
			final ErrorListener e = (ErrorListener) params[1];
			if ((Boolean) OfflineManager.dispatchState(498918)) {
				result = loadFromCache(this, l, e);
				break;
			}
			// Wraps the caller's success listener. The CeHelpRequest and the network request
			// report to this wrapper, not to the caller's listener directly.
			final HelpDataListener listener = new HelpDataListener(this, l);
			if (!DataFileProvider.Help.DATA_FILE.isUsable(this.appContext)) {
				final DataFile helpFile = DataFileProvider.Help.DATA_FILE;
				result = new CeHelpRequest(this, helpFile, l, listener, e);
				break;
			}
			final EngineBase vH = this.helpEngine;
			// The URL comes from the engine's configuration. The short retry policy is set before
			// enqueue, so it applies from the first attempt.
			final Request help = vH.createRequest(vH.getConfigString(R.string.CONFIG_SERVER_URL_HELP_RCE), new HelpParser(),
					listener, e);
			help.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
			result = vH.enqueue(help);
			break;
		}
		case 9: {
			// Fetches help sections at most once while the flag is set. The flag is raised before
			// fetchHelp, so a nested call made during the fetch also returns early.
			if (this.requested) {
				break;
			}
			this.requested = true;
			// Results go to the load and error listeners, both constructed with this manager.
			fetchHelp(new HelpSectionsLoadListener(this), new HelpSectionsErrorListener(this));
			break;
		}
		default:
			return null;
		}
		return result;
	}

	/**
	 * Static form that takes the manager explicitly. The result is cast to Cancellable, so the
	 * chosen flow must return one or null.
	 */
	public static Cancellable loadFromCache(final CeHelpManager self, final SuccessListener successListener, final ErrorListener errorListener) {
		return ((Cancellable) dispatchStatic(444820, self, successListener, errorListener));
	}

	/**
	 * Merges FAQ groups into one all-topics group through the static dispatcher. Items are not
	 * copied per group, only collected into a new list.
	 */
	public static FAQGroup buildAllTopicsGroup(final CeHelpManager self, final List faqGroups) {
		return ((FAQGroup) dispatchStatic(420780, self, faqGroups));
	}

	/**
	 * Exposes the instance dispatcher to callers outside this class, with the same id and
	 * remainder rules.
	 */
	public Object dispatch(final int flowId, final Object... params) {
		return (this.dispatchInstance(flowId, params));
	}

	/**
	 * The result is cast to a list of tutorial groups. A failed parse still returns a list,
	 * possibly a partial one, rather than throwing.
	 */
	public List<TutorialGroup> getTutorialGroups() {
		return ((List<TutorialGroup>) dispatchInstance(318584));
	}

	/**
	 * Returns a handle for cancelling the load. Which source serves it depends on offline state
	 * and on whether the local help file is usable.
	 */
	public Cancellable fetchHelp(final SuccessListener<List<FAQGroup>> successListener, final ErrorListener errorListener) {
		return ((Cancellable) dispatchInstance(438805, successListener, errorListener));
	}

	/**
	 * Callbacks for when the help sections change or fail to load. dispatch lets callers reach an
	 * implementation's flows by id.
	 */
	public interface HelpSectionsChangeListener {
		void onSectionsChanged();

		void onError(final BarclaysLiveRequestError error);

		public Object dispatch(final int flowId, final Object... params);

		/**
		 * No-op implementation. Both callbacks route to handle, whose cases do nothing and return
		 * null, so subclasses override only the callback they need.
		 */
		public static class Adapter implements HelpSectionsChangeListener {
			private Object handle(final int flowId, final Object... params) {
				// Uses the same remainder rule as the manager's dispatchers. An id that matches
				// neither case also returns null.
				final int flow = flowId % (0x83c49a4c ^ MersenneTwister.nextInt());
				switch (flow) {
				case 457: {
					final BarclaysLiveRequestError error = (BarclaysLiveRequestError) params[0];
					break;
				}
				case 4409:
					break;
				default:
					return null;
				}
				return null;
			}

			@Override
			public void onSectionsChanged() {
				this.handle(94574);
			}

			@Override
			public void onError(final BarclaysLiveRequestError error) {
				this.handle(246908, error);
			}

			@Override
			public Object dispatch(final int flowId, final Object... params) {
				return (this.handle(flowId, params));
			}
		}
	}
}
