/*
 * Sends publication searches, type-ahead suggestions, subscription lookups and server-status
 * checks to one of two engines: a classic SearchEngine or a Solr engine. The choice rests on a
 * boolean session preference that isSolrEnabled reads again on every call. searchPublications
 * first checks offline mode and then whether a stored data file is usable, before it picks an
 * engine or a publication-id route. One shared instance sits in a static field:
 * createSharedInstance sets it, getSharedInstance and getInstance read it, clearSharedInstance
 * drops it, and dispatch maps integer codes onto these calls. The request methods hand back a
 * Cancellable so the caller can stop the request.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.content.SharedPreferences;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.search.FilterItem;
import com.cyterex.barclayslive.sdk.search.PublicationByPubIdParser;
import com.cyterex.barclayslive.sdk.search.SearchByPubIdParser;
import com.cyterex.barclayslive.sdk.search.SearchEngine;
import com.cyterex.barclayslive.sdk.search.SearchEngineSolr;
import com.cyterex.barclayslive.sdk.search.SearchResponseParser;
import com.cyterex.barclayslive.sdk.search.SearchResultsBundle;
import com.cyterex.barclayslive.sdk.search.SearchSOLRResponseParser;
import com.cyterex.barclayslive.sdk.search.SearchServerStatus;
import com.cyterex.barclayslive.sdk.search.SearchServerStatusParser;
import com.cyterex.barclayslive.sdk.search.SearchSuggestionsBundle;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.volley.AuthFailureError;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.toolbox.JsonParsingObjectRequest;
import com.cyterex.live.R;

import support.CharDecoder;
import app.live.support.CodePointReader;
import app.live.support.ElementStrings;
import app.live.support.KeyProvider;
import support.KeyProviderA;
import app.live.support.KeyProviderB;
import support.KeyProviderC;
import support.KeyProviderD;
import support.KeyProviderE;
import support.KeyProviderF;
import app.live.support.KeyTable;
import support.LookupStrings;
import support.NameStrings;
import support.ParseStrings;
import app.live.support.SearchRequest;
import app.live.support.SearchResultListener;
import app.live.support.StringDecoder;
import app.live.support.SymbolDecoder;
import app.live.support.TextDecoder;
import support.ValueStrings;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the two search engines and the JSON cache, all built from one activity, and routes each
 * query to one of them.
 */
public class SearchManager {

	/**
	 * Assigned at class load in the static block and passed as the tag on every BLog.dispatch call
	 * here.
	 */
	public static String logTag;
	/**
	 * Supplies the session preferences read by isSolrEnabled and is given to both engines and the
	 * cache.
	 */
	public final NavigationActivity activity;
	public final SearchEngine searchEngine;
	public final SearchEngineSolr solrSearchEngine;
	/**
	 * Read by searchOffline to load stored search results asynchronously.
	 */
	public final AsyncJSONCache jsonCache;
	/**
	 * Null until createSharedInstance runs and again after clearSharedInstance, so
	 * getSharedInstance can return null.
	 */
	public static SearchManager instance;
	public static final String defaultPrefix;

	static {
		// logTag is set first, so it is ready before any instance logs with it.
		logTag = ElementStrings.decode("", (short) (KeyProviderA.seed() ^ 0x1777));
		short key = (short) (KeyProviderC.seed() ^ 0x2260);
		short offset = (short) (KeyProviderC.seed() ^ 0x3b16);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			// Each code point becomes a value through its decoder, is shifted by key plus its
			// position minus offset, and is turned back into a code point.
			codes[index] = decoder.fromValue(key + index + decoder.toValue(codePoint) - offset);
			index++;
		}
		// Only the first index entries are used, because the array is sized by char count and a
		// surrogate pair yields one code point from two chars.
		defaultPrefix = new String(codes, 0, index);
	}

	public SearchManager(NavigationActivity activity) {
		this.activity = activity;
		this.searchEngine = new SearchEngine(activity);
		this.solrSearchEngine = new SearchEngineSolr(activity);
		jsonCache = new AsyncJSONCache(activity);
	}

	/**
	 * An existing instance is kept, so a later call with another activity does not replace it; the
	 * log after the check reports whichever instance is current.
	 */
	public static void createSharedInstance(NavigationActivity activity) {
		if (instance == null) {
			instance = new SearchManager(activity);
		}
		short key = (short) (KeyProviderE.seed() ^ 0x1a91);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			// Here the shift is three times key plus the code point's position.
			codes[index] = decoder.fromValue(key + key + key + index + decoder.toValue(codePoint));
			index++;
		}
		BLog.dispatch(492906, logTag, new String(codes, 0, index), new Object[]{instance});
	}

	public static void clearSharedInstance() {
		// Logs before clearing, so the message carries the instance being dropped.
		BLog.dispatch(492906, logTag, ParseStrings.decode("", (short) (KeyProviderE.seed() ^ 0x783f)), new Object[]{instance});
		instance = null;
	}

	/**
	 * Fetches a publication by its publication id.
	 */
	@Deprecated
	public Cancellable fetchPublication(String cobrand, String publicationID, String language, SuccessListener<Publication> listener, ErrorListener errorListener) {
		// The order must match the placeholders of the search-by-publication-id URL: cobrand,
		// publication id, language.
		Object[] params = new Object[3];
		params[0] = cobrand;
		params[1] = publicationID;
		params[2] = language;

		Request<Publication> request = searchEngine.buildRequest(searchEngine.getServerUrl(R.string.CONFIG_SERVER_URL_SEARCH_BY_PUBID,
				params), null, new PublicationByPubIdParser(), listener, errorListener);
		request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
		return searchEngine.enqueue(request);
	}

	public Cancellable searchPublications(String cobrand, String language, String selectFields, Integer maxResults, SuccessListener<SearchResultsBundle> listener, ErrorListener errorListener) {

		// The result is unboxed in the next test, so the offline flag must come back as a non-null
		// Boolean.
		Boolean offline = (Boolean) OfflineManager.dispatch(498918);

		if (offline) {
			return searchOffline(this, cobrand + language + selectFields, listener, errorListener);
		}
		else{
		final SearchResultListener successListener = new SearchResultListener(this, listener,cobrand,language,selectFields);

		com.cyterex.barclayslive.app.live.data.DataFile searchJson = (DataFile) DataFileProvider.dispatch(438806,
				cobrand + language + selectFields);

		if (!searchJson.isUsable(activity)) {
			// When the stored file is not usable, the method returns a SearchRequest that holds
			// both the caller's listener and the wrapping listener, instead of querying an engine
			// here.
			return new SearchRequest(this, cobrand, language, selectFields, listener, successListener, errorListener);
		} else {
			// A cobrand that starts with this decoded prefix is treated as a publication id, not
			// as a cobrand.
			String publicationIdPrefix = TextDecoder.decode("", (short) (KeyProviderD.seed() ^ 0xffffa5ac),
					(short) (KeyProviderD.seed() ^ 0xffffac17));
			if (cobrand.startsWith(publicationIdPrefix)) {
				// replace removes every occurrence of the prefix, not only the leading one.
				String pubID = cobrand.replace(publicationIdPrefix, "");
				// The Solr flag is read here through the shared instance rather than through this
				// object.
				if(getSharedInstance().isSolrEnabled()){
					FilterItem filter=new FilterItem(pubID,StringDecoder.decode("", (short) (KeyProviderE.seed() ^ 0x3072), (short) (KeyProviderE.seed() ^ 0x2ef)));
					List <FilterItem> filterItems=Collections.singletonList(filter);
					// The Solr route sends an empty query text with a single filter on the
					// publication id; language and selectFields are not passed.
					return solrSearchEngine.search("", null,null, null,filterItems, listener, errorListener);
				} else {
					// Fills the URL placeholders in order: publication id, language, selected
					// fields.
					Object[] cobrandformat=new Object[3];
					cobrandformat[0]=pubID;
					cobrandformat[1]=language;
					cobrandformat[2]=selectFields;
					Request<SearchResultsBundle> request = searchEngine.buildRequest(searchEngine.getServerUrl(R.string.CONFIG_SERVER_URL_SEARCH_BY_PUBID,
							cobrandformat), null, new SearchByPubIdParser(), listener, errorListener);
					request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
					return searchEngine.enqueue(request);
				}
			} else {
				// maxResults reaches only the Solr engine; the classic engine takes no result
				// limit.
				if(isSolrEnabled()){
					return solrSearchEngine.search(cobrand, language,selectFields, maxResults,null, listener, errorListener);
				}else {
					return searchEngine.searchPublications(cobrand, language, selectFields, listener, errorListener);
				}
			}
		}
	}}



	/**
	 * Runs a search against the given query URL.
	 */
	public Cancellable searchByQuery(String query, SuccessListener<SearchResultsBundle> listener,
			ErrorListener errorListener) {
		// The query string is used as the request URL itself, parsed with the engine's standard
		// results parser.
		Request<SearchResultsBundle> request = searchEngine.buildRequest(query, null, SearchEngine.RESULTS_PARSER, listener, errorListener);
		request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
		return searchEngine.enqueue(request);
	}

	public Cancellable searchByQueryAndFilters(String query,List<FilterItem> filters, SuccessListener<SearchResultsBundle> listener,
											   ErrorListener errorListener) {
		// Always uses the Solr engine, whatever the preference says.
		return solrSearchEngine.search(query, null, null, null,filters, listener, errorListener);
	}

	/**
	 * Search using a filter
	 */
	public Cancellable searchByFilter(FilterItem filter, SuccessListener<SearchResultsBundle> listener,
			ErrorListener errorListener) {
		// The filter's value is taken as the full request URL.
		Request<SearchResultsBundle> request = searchEngine.buildRequest(filter.value, null, SearchEngine.RESULTS_PARSER, listener, errorListener);
		request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
		return searchEngine.enqueue(request);
	}

	/**
	 * With Solr on, builds a JSON body holding the input under a decoded key plus two more decoded
	 * entries, adds a decoded header, and posts it. Otherwise it formats the input into the
	 * classic type-ahead URL and sends that.
	 */
	public Cancellable fetchSuggestions(String stringInput, SuccessListener<List<SearchSuggestionsBundle>> listener, ErrorListener errorListener) {
		if(isSolrEnabled()){
			JSONObject jsonParam = new JSONObject();
			short queryKeySeed = (short) (KeyProviderA.seed() ^ 0x4b9d);
			int[] queryKeyCodes = new int["".length()];
			CodePointReader queryKeyReader = new CodePointReader("");
			int queryKeyIndex = 0;
			while (queryKeyReader.hasNext()) {
				int codePoint = queryKeyReader.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				int value = decoder.toValue(codePoint);
				short[] table = KeyTable.values;
				// Java gives ^ lower precedence than +, so the table entry is XORed with (seed +
				// seed + index) and the code point value is then added; the table index wraps with
				// % so short tables repeat.
				queryKeyCodes[queryKeyIndex] = decoder.fromValue((table[queryKeyIndex % table.length] ^ queryKeySeed + queryKeySeed + queryKeyIndex) + value);
				queryKeyIndex++;
			}
			String queryKey = new String(queryKeyCodes, 0, queryKeyIndex);
			try {
				jsonParam.put(queryKey, stringInput);
				jsonParam.put(ValueStrings.decode("", (short) (KeyProviderA.seed() ^ 0x26a2)),
						SymbolDecoder.decode("", (short) (KeyProviderD.seed() ^ 0xffffb68e),
								(short) (KeyProviderD.seed() ^ 0xffff92da)));
				short extraKeySeed = (short) (KeyProviderB.seed() ^ 0xffffaf03);
				short extraKeyStep = (short) (KeyProviderB.seed() ^ 0xffffb222);
				int[] extraKeyCodes = new int["".length()];
				CodePointReader extraKeyReader = new CodePointReader("");
				int extraKeyIndex = 0;
				while (extraKeyReader.hasNext()) {
					int codePoint = extraKeyReader.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					int value = decoder.toValue(codePoint);
					short[] table = KeyTable.values;
					// By the same precedence, the value loses (table entry XOR (index × step +
					// seed)).
					extraKeyCodes[extraKeyIndex] = decoder.fromValue(value - (table[extraKeyIndex % table.length] ^ extraKeyIndex * extraKeyStep + extraKeySeed));
					extraKeyIndex++;
				}
				String extraKey = new String(extraKeyCodes, 0, extraKeyIndex);
				short extraValueSeed = (short) (KeyProviderF.seed() ^ 0xffffd6cd);
				int[] extraValueCodes = new int["".length()];
				CodePointReader extraValueReader = new CodePointReader("");
				int extraValueIndex = 0;
				while (extraValueReader.hasNext()) {
					int codePoint = extraValueReader.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					extraValueCodes[extraValueIndex] = decoder.fromValue(extraValueSeed + extraValueIndex + decoder.toValue(codePoint));
					extraValueIndex++;
				}
				String extraValue = new String(extraValueCodes, 0, extraValueIndex);
				jsonParam.put(extraKey, extraValue);
			} catch (JSONException e) {
				// A JSONException is only printed; the request still goes out with whatever
				// entries were added before it.
				e.printStackTrace();
			}
			// Method 1 is POST in Volley's Request.Method numbering, so the JSON body travels in
			// the request body.
			JsonParsingObjectRequest<List<SearchSuggestionsBundle>> request = solrSearchEngine.buildJsonRequest(1,solrSearchEngine.getServerUrl(R.string.CONFIG_SERVER_URL_TYPE_AHEAD_SEARCH_SOLR), jsonParam, new SearchSOLRResponseParser.SearchSuggestionParser(), listener, errorListener);
			request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
			try {
				// getHeaders can throw AuthFailureError, which is rethrown unchecked, so this
				// method has no checked exception.
				Map<String, String> headers = request.getHeaders();
				String headerKey = NameStrings.decode("", (short) (KeyProviderB.seed() ^ 0xffff8f75));
				short headerSeed = (short) (KeyProviderB.seed() ^ 0xffff955c);
				short headerOffset = (short) (KeyProviderB.seed() ^ 0xffff9c6b);
				int[] headerCodes = new int["".length()];
				CodePointReader headerReader = new CodePointReader("");
				int headerIndex = 0;
				while (headerReader.hasNext()) {
					int codePoint = headerReader.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					// Each value loses (headerSeed + position) and gains headerOffset.
					headerCodes[headerIndex] = decoder.fromValue(decoder.toValue(codePoint) - (headerSeed + headerIndex) + headerOffset);
					headerIndex++;
				}
				// The header entry goes into the map that getHeaders returned.
				headers.put(headerKey, new String(headerCodes, 0, headerIndex));
			} catch (AuthFailureError authFailureError) {
				throw new RuntimeException(authFailureError);
			}
			return solrSearchEngine.enqueue(request);
		} else {
			Request<List<SearchSuggestionsBundle>> request = searchEngine.buildRequest(searchEngine.getServerUrl(R.string.CONFIG_SERVER_URL_TYPE_AHEAD_SEARCH, stringInput), null, SearchEngine.SUGGESTIONS_PARSER, listener, errorListener);
			request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
			return searchEngine.enqueue(request);
		}
	}

	public Cancellable searchSubscriptions(String subId, SuccessListener<CeSubscriptionData> listener, ErrorListener errorListener) {
		// Delegates straight to the classic engine without checking the Solr preference.
		return searchEngine.searchSubscriptions(subId, listener, errorListener);
	}

	public boolean isSolrEnabled() {
		// The preference is read fresh on each call, so a changed flag takes effect on the next
		// request.
		SharedPreferences shPref = activity.getSession().getPreferences();
		if (shPref != null) {
			short key = (short) (KeyProviderD.seed() ^ 0xffffc673);
			short offset = (short) (KeyProviderD.seed() ^ 0xffffaf8d);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				codes[index] = decoder.fromValue(key + index + decoder.toValue(codePoint) + offset);
				index++;
			}
			// A missing key defaults to false, as does a null preferences object.
			if (shPref.getBoolean(new String(codes, 0, index), false)) {
				return true;
			}
		}
		return false;
	}

	public Cancellable fetchServerStatus(SuccessListener<SearchServerStatus> listener,
			ErrorListener errorListener) {
		// Always queries the Solr engine's status URL with a GET request.
		Request<SearchServerStatus> request = solrSearchEngine.buildGetRequest(solrSearchEngine.getServerUrl(R.string.CONFIG_SERVER_URL_SEARCH_SOLR_STATE), new SearchServerStatusParser(), listener,
				errorListener);
		request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
		return solrSearchEngine.enqueue(request);
	}


	/**
	 * Used in offline mode: loads the search results stored under the given key
	 * through the JSON cache of the given manager.
	 */
	public static Cancellable searchOffline(SearchManager manager, String key, SuccessListener listener, ErrorListener errorListener) {
		// Uses the same data-file lookup code as searchPublications, so the key must be the joined
		// cobrand, language and fields.
		com.cyterex.barclayslive.app.live.data.DataFile searchJson = (DataFile) DataFileProvider.dispatch(438806, key);

		return manager.jsonCache.loadJsonAsync(searchJson, new SearchResponseParser.SearchResultsParser(), listener,
				errorListener);
	}

	public static SearchManager getSharedInstance() {
		// Logs on every read, even when the instance is null.
		BLog.dispatch(492906, logTag, LookupStrings.decode("", (short) (KeyProvider.seed() ^ 0xffffec16)), new Object[]{instance});
		return instance;
	}

	// 13: the shared instance; 14: create the shared instance for the activity
	public static Object dispatchStatic(int op, Object... args) {
		// The op is reduced modulo 6011, so 6024 also maps to 13; a negative op gives a negative
		// remainder and falls to default.
		switch (op % 6011) {
			case 13:
				return getSharedInstance();
			case 14:
				// args[0] must be a NavigationActivity, or the cast throws ClassCastException.
				createSharedInstance((NavigationActivity) args[0]);
				return null;
			default:
				return null;
		}
	}

	public static Object dispatch(int op, Object... args) {
		return dispatchStatic(op, args);
	}

	public static SearchManager getInstance() {
		return getSharedInstance();
	}

	/** A full search pages through the Solr search service. */
	public boolean isFullSearch() {
		// A full search is exactly the case where the Solr preference is set.
		return isSolrEnabled();
	}

	/** Searches the publications for a text. */
	public Cancellable search(String query, SuccessListener<SearchResultsBundle> listener, ErrorListener errorListener) {
		if (isSolrEnabled()) {
			// With Solr on, only the query text is sent, with no language, fields, limit or
			// filters.
			return solrSearchEngine.search(query, null, null, null, null, listener, errorListener);
		}
		return searchEngine.search(query, null, null, listener, errorListener);
	}
}
