/*
 * Runs a two-step search. First it posts the query to the collection endpoint and waits, blocking,
 * for a category response. Then it fills the caller's params object with the query, row count,
 * fixed flags, filter clauses and an optional range clause. Finally it queues an asynchronous
 * search request whose parser gets the filters and the categories from step one. Both requests
 * carry the same header, which is built at the start. The blocking wait means run must execute off
 * the thread that delivers Volley responses, or it stalls until the timeout.
 */
package app.live.support;

import support.Joiner;
import support.TokenDecoder;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.search.FilterItem;
import com.cyterex.barclayslive.sdk.search.SearchEngineSolr;
import com.cyterex.barclayslive.sdk.search.SearchSOLRResponseParser;
import com.cyterex.barclayslive.volley.AuthFailureError;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.toolbox.JsonObjectRequest;
import com.cyterex.barclayslive.volley.toolbox.JsonParsingObjectRequest;
import com.cyterex.barclayslive.volley.toolbox.JsonRequest;
import com.cyterex.barclayslive.volley.toolbox.RequestFuture;
import com.cyterex.live.R;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import support.KeyProviderC;
import support.KeyProviderD;
import support.KeyProviderE;
import support.LookupStrings;

import support.AttrStrings;
import support.CharDecoder;
/**
 * Runnable wrapper, so the blocking search sequence can be handed to an executor or thread. All
 * inputs are fixed when the task is built.
 */
public class SearchRequestTask implements Runnable {
    public final SearchEngineSolr searchEngine;
    public final String query;
    public final JSONObject params;
    /**
     * May be null, in which case the row parameter sent is 1.
     */
    public final Integer rows;
    /**
     * Raw list whose elements are cast to FilterItem when the clauses are built. The same list is
     * also passed to the results parser.
     */
    public final List filters;
    /**
     * prefix and suffix are used only when StringChecks.isSet accepts both; otherwise no range
     * clause is sent.
     */
    public final String prefix;
    public final String suffix;
    public final SuccessListener successListener;
    public final ErrorListener errorListener;

    public SearchRequestTask(SearchEngineSolr searchEngine, String query, JSONObject params, Integer rows, List filters, String prefix, String suffix, SuccessListener successListener, ErrorListener errorListener) {
        this.searchEngine = searchEngine;
        this.query = query;
        this.params = params;
        this.rows = rows;
        this.filters = filters;
        this.prefix = prefix;
        this.suffix = suffix;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    /**
     * Routes on the remainder of code modulo a key-derived value. Only the matching branch runs
     * the search, and it always returns null.
     */
    private Object execute(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.key())) {
            case 4732: {
                String markersVal = AuthStrings.decrypt("", (short) (KeyProviderB.key() ^ 0xffffae86));
                String markersKey = AttrStrings.decodeText("", (short) (KeyProviderB.key() ^ 0xffff8bf1));

                // Each code point is mapped through its CharDecoder, with the seed XOR-ed with the
                // position. The result becomes the value paired with solrKeyA in both request
                // bodies.
                short solrValSeed = (short) (Counter.count() ^ 0xffffb9d4);
                int[] solrValChars = new int["".length()];
                CodePointReader solrValReader = new CodePointReader("");
                int solrValLength = 0;
                while (solrValReader.hasNext()) {
                    int c = solrValReader.nextChar();
                    CharDecoder decoder = CharDecoder.forIndex(c);
                    solrValChars[solrValLength] = decoder.mapChar(decoder.keyOffset(c) - (solrValSeed ^ solrValLength));
                    solrValLength++;
                }
                String solrValA = new String(solrValChars, 0, solrValLength);

                String subKey = StringDecoder.decode("", (short) (KeyProviderE.key() ^ 0x26b4), (short) (KeyProviderE.key() ^ 0x7c10));

                short solrKeySeed = (short) (KeyProviderD.key() ^ 0xffff870e);
                int[] solrKeyChars = new int["".length()];
                CodePointReader solrKeyReader = new CodePointReader("");
                int solrKeyLength = 0;
                while (solrKeyReader.hasNext()) {
                    int c = solrKeyReader.nextChar();
                    CharDecoder decoder = CharDecoder.forIndex(c);
                    solrKeyChars[solrKeyLength] = decoder.mapChar(decoder.keyOffset(c) - (solrKeySeed + solrKeySeed + solrKeyLength));
                    solrKeyLength++;
                }
                String solrKeyA = new String(solrKeyChars, 0, solrKeyLength);

                short headerKeySeed = (short) (KeyProviderD.key() ^ 0xffffb5e9);
                int[] headerKeyChars = new int["".length()];
                CodePointReader headerKeyReader = new CodePointReader("");
                int headerKeyLength = 0;
                while (headerKeyReader.hasNext()) {
                    int c = headerKeyReader.nextChar();
                    CharDecoder decoder = CharDecoder.forIndex(c);
                    headerKeyChars[headerKeyLength] = decoder.mapChar(decoder.keyOffset(c) - (headerKeySeed + headerKeySeed + headerKeySeed + headerKeyLength));
                    headerKeyLength++;
                }
                String keyD = new String(headerKeyChars, 0, headerKeyLength);

                String queryKey = StringDecoderA.decodeLabel("", (short) (KeyProviderC.key() ^ 0x3583));
                String textKey = TextDecoder.decode("", (short) (Counter.count() ^ 0xffffa60c), (short) (Counter.count() ^ 0xffff9f5e));

                // Synchronously fetch the categories for the query before running the search itself.
                RequestFuture<JSONObject> future = new RequestFuture<>();
                // The keys and values built above are reused later in params, so both requests
                // share the query text and these flags.
                JSONObject body = new JSONObject();
                try {
                    body.put(textKey, this.query);
                    body.put(queryKey, true);
                    body.put(solrKeyA, solrValA);
                    body.put(markersKey, markersVal);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The future serves as both the success and the error listener, so either outcome
                // completes the wait below.
                JsonRequest<JSONObject> request = new JsonObjectRequest(Request.Method.POST, this.searchEngine.getConfigString(R.string.CONFIG_SERVER_URL_SEARCH_COLLECTION_SOLR), body, future, future);
                try {
                    // getHeaders is declared to throw AuthFailureError. The unchecked wrap lets
                    // that failure escape run, which cannot throw checked exceptions.
                    request.getHeaders().put(keyD, subKey);
                } catch (AuthFailureError authFailureError) {
                    throw new RuntimeException(authFailureError);
                }
                this.searchEngine.getRequestQueue().add(request);
                JSONObject jsonObject;
                try {
                    // Waits at most 10 seconds. A timeout, an interruption or a request error is
                    // only printed, and jsonObject is left null. The search still goes ahead, and
                    // the category step then receives null.
                    jsonObject = future.get(10L, TimeUnit.SECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                    jsonObject = null;
                }
                try {
                    // Writes into the caller's JSONObject, so whoever passed it in will see these
                    // keys afterward.
                    this.params.put(textKey, this.query);
                    // When rows is null, the value 1 is sent as the row parameter.
                    this.params.put(Encoder.decrypt("", (short) (KeyProviderE.key() ^ 0x2c14), (short) (KeyProviderE.key() ^ 0x17c8)), this.rows == null ? 1 : this.rows.intValue());
                    this.params.put(queryKey, true);

                    short key1First = (short) (KeyProviderE.key() ^ 0x7b91);
                    short key1Second = (short) (KeyProviderE.key() ^ 0x1c4e);
                    int[] key1Chars = new int["".length()];
                    CodePointReader key1Reader = new CodePointReader("");
                    int key1Length = 0;
                    while (key1Reader.hasNext()) {
                        int c = key1Reader.nextChar();
                        CharDecoder decoder = CharDecoder.forIndex(c);
                        key1Chars[key1Length] = decoder.mapChar(decoder.keyOffset(c) - (key1Length * key1Second ^ key1First));
                        key1Length++;
                    }
                    String key1 = new String(key1Chars, 0, key1Length);

                    this.params.put(key1, 10);
                    this.params.put(solrKeyA, solrValA);
                    this.params.put(markersKey, markersVal);
                    JSONArray filtersArr = new JSONArray();
                    // Each filter becomes one string: the filter's value, a built separator, its
                    // name, then a closing text. For example, two FilterItems produce two array
                    // entries, in list order.
                    if (this.filters != null && this.filters.size() > 0) {
                        Iterator it = this.filters.iterator();
                        while (it.hasNext()) {
                            FilterItem filter = (FilterItem) it.next();
                            StringBuilder entry = new StringBuilder().append(filter.value);
                            short separatorSeed = (short) (KeyProviderB2.key() ^ 0x6e90);
                            int[] separatorChars = new int["".length()];
                            CodePointReader separatorReader = new CodePointReader("");
                            int separatorLength = 0;
                            while (separatorReader.hasNext()) {
                                int c = separatorReader.nextChar();
                                CharDecoder decoder = CharDecoder.forIndex(c);
                                int offset = decoder.keyOffset(c);
                                short[] table = KeyTable.table;
                                separatorChars[separatorLength] = decoder.mapChar((table[separatorLength % table.length] ^ separatorSeed + separatorSeed + separatorLength) + offset);
                                separatorLength++;
                            }
                            String separator = new String(separatorChars, 0, separatorLength);
                            entry.append(separator).append(filter.name);
                            String closing = LookupStrings.transformText("", (short) (KeyProviderE.key() ^ 0x4499));
                            filtersArr.put(entry.append(closing).toString());
                        }
                    }
                    // The range entry is the prefix name, the prefix, a separator, the suffix, and
                    // a closing text. It is appended after the filter entries.
                    if (StringChecks.isSet(this.prefix) && StringChecks.isSet(this.suffix)) {
                        StringBuilder range = new StringBuilder();
                        String prefixName = TokenDecoder.decode("", (short) (KeyOffsetProvider.offset() ^ 0xffffa954), (short) (KeyOffsetProvider.offset() ^ 0xffffdccd));
                        range.append(prefixName).append(this.prefix);
                        String rangeSeparator = LabelDecoder.decode("", (short) (KeyProviderD.key() ^ 0xffffe48e), (short) (KeyProviderD.key() ^ 0xffffc3cc));
                        range.append(rangeSeparator).append(this.suffix);
                        short rangeEndSeed = (short) (KeyProviderC.key() ^ 0x6f44);
                        int[] rangeEndChars = new int["".length()];
                        CodePointReader rangeEndReader = new CodePointReader("");
                        int rangeEndLength = 0;
                        while (rangeEndReader.hasNext()) {
                            int c = rangeEndReader.nextChar();
                            CharDecoder decoder = CharDecoder.forIndex(c);
                            rangeEndChars[rangeEndLength] = decoder.mapChar(rangeEndSeed + rangeEndLength + decoder.keyOffset(c));
                            rangeEndLength++;
                        }
                        String rangeEnd = new String(rangeEndChars, 0, rangeEndLength);
                        filtersArr.put(range.append(rangeEnd).toString());
                    }
                    this.params.put(Joiner.decodeText("", (short) (KeyProvider.key() ^ 0xffff9da1)), filtersArr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new SearchSOLRResponseParser.SearchCategoryParser();
                // Turns the category response, possibly null, into a list through a static
                // dispatch. That list is given to the results parser below.
                List categoryList = (List) SearchSOLRResponseParser.dispatchStatic(120221, jsonObject);
                EngineBase engine = this.searchEngine;
                // The results go straight to the caller's success and error listeners, and this
                // task returns without waiting for them.
                JsonParsingObjectRequest searchRequest = engine.createParsingRequest(Request.Method.POST, engine.getConfigString(R.string.CONFIG_SERVER_URL_SEARCH_SOLR), this.params, new SearchSOLRResponseParser.SearchResultsParser(this.filters, categoryList), this.successListener, this.errorListener);
                try {
                    searchRequest.getHeaders().put(keyD, subKey);
                } catch (AuthFailureError authFailureError) {
                    throw new RuntimeException(authFailureError);
                }
                // The search request uses the short retry policy. The category request above keeps
                // Volley's default.
                searchRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                this.searchEngine.enqueue(searchRequest);
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return execute(code, args);
    }

    @Override
    public void run() {
        // Enters the router with a fixed code and no arguments.
        execute(365392);
    }
}
