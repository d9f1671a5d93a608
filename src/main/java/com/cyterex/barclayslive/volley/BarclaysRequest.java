/*
 * Adapts an existing Volley request so it is sent with environment-specific settings, while
 * keeping the original's other behaviour. The constructor stores the original request and a
 * connection configuration. getUrl and getHeaders read both: they rewrite the URL through the
 * configured environment and add a header carrying the environment's user agent, plus a header
 * joined from base URL, account id and token. Nearly every other method forwards to the stored
 * request. Header names, the URL marker and joiner texts are built at run time by per-character
 * decoding loops keyed from seed helpers.
 */
package com.cyterex.barclayslive.volley;

import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import support.ConstantDecoder;
import app.live.support.HashMixer;
import app.live.support.LiteralDecoder;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import app.live.support.StringDecoder;
import app.live.support.StringUnscrambler;
import app.live.support.TextDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a request, rewriting its URL and adding headers from the connection configuration.
 */
public class BarclaysRequest<T> extends Request {
    /**
     * The request whose settings and callbacks this wrapper forwards to; several forwarding
     * methods check it for null before use.
     */
    public final Request<T> wrapped;
    /**
     * Source of the environment and header values; when null, getUrl and getHeaders leave the
     * wrapped URL and headers as they are.
     */
    public final ConnectionConfiguration configuration;
    public static final String headerPrefix;
    public static final String headerSuffix;

    static {
        // Both constants are fixed once at class load; this decoder is keyed by two shorts made by
        // XORing seed-helper output with constants.
        headerPrefix = StringDecoder.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x6d98), (short) (SeedGenerator.getSeedInt() ^ 0x41de));
        int suffixKey = HashMixer.seed() ^ 0x38cebf83;
        short suffixBase = (short) (MersenneTwister.nextInt() ^ 0xfffffa69);
        short suffixStep = (short) (MersenneTwister.nextInt() ^ suffixKey);
        int[] suffixCodes = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        // Decodes the source one character at a time: each code is mapped through the
        // CodeTransform chosen for it, shifted down by suffixBase plus its index and by
        // suffixStep, then mapped back; e.g. at index 3 the shift is suffixBase + 3 + suffixStep.
        while (suffixCursor.hasNext()) {
            int code = suffixCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(code);
            suffixCodes[suffixLength] = transform.mapChar(transform.keyOffset(code) - (suffixBase + suffixLength) - suffixStep);
            suffixLength++;
        }
        // suffixLength counts the characters written, so only the filled part of the array becomes
        // the string.
        headerSuffix = new String(suffixCodes, 0, suffixLength);
    }


    /**
     * Passes GET with a null URL and null error listener to the base class as placeholders;
     * method, URL and callbacks actually come from wrapped through the overrides below.
     */
    public BarclaysRequest(Request<T> wrapped, ConnectionConfiguration configuration) {
        super(Method.GET, null, null);
        this.wrapped = wrapped;
        this.configuration = configuration;
    }

    @Override
    public String getCacheKey() {
        return wrapped.getCacheKey();
    }

    @Override
    public int getMethod() {
        return wrapped.getMethod();
    }

    @Override
    public String getUrl() {

        String url = wrapped.getUrl();

        // A URL that already contains the decoded marker text is returned unchanged; otherwise the
        // environment resolves it.
        if (configuration != null) {
            if (!url.contains(LiteralDecoder.decode("", (short)(RandomSeeds.nextSeed() ^ 0xffffc0f8)))) {
                url = configuration.environment.resolveUrl(url);
            }
        }

        return url;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copies the wrapped headers into a fresh map so the additions below never change the
        // wrapped request's own map; a null map from wrapped starts an empty one.
        Map<String, String> wrappedHeaders = wrapped.getHeaders();
        Map<String, String> result = wrappedHeaders == null ? new HashMap<>() : new HashMap<>(wrappedHeaders);

        if (configuration != null) {
            String userAgent = configuration.environment.userAgent;
            // The user agent is stored under a name decoded on each call, replacing any header the
            // wrapped request set under that same name.
            result.put(TextDecoder.decode("", (short)(RandomGenerator2.initSeedInt() ^ 0xddc3), (short)(RandomGenerator2.initSeedInt() ^ 0xa5de)), userAgent);
            // Joins base URL, account id and token in that order; null or blank parts are skipped,
            // so with all three missing the builder stays empty.
            StringBuilder authString = new StringBuilder();
            appendIfNotEmpty(authString, configuration.baseUrl);
            appendIfNotEmpty(authString, configuration.accountId);
            appendIfNotEmpty(authString, configuration.token);

            // The header is added only when at least one part was appended, so no empty value is
            // sent.
            if (authString.length() > 0) {
                short keySeed = (short) (RandomLong.nextInt() ^ 0xffffe226);
                short keyStep = (short) (RandomLong.nextInt() ^ 0xffff9a35);
                int[] keyCodes = new int["".length()];
                CharCursor keyCursor = new CharCursor("");
                int keyLength = 0;
                while (keyCursor.hasNext()) {
                    int code = keyCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(code);
                    int offset = transform.keyOffset(code);
                    short[] table = ShortLookup.table;
                    // Each character's shift XORs a ShortLookup entry, cycled by index modulo the
                    // table length, with keyLength * keyStep + keySeed; since + binds tighter than
                    // ^, the XOR applies to the whole sum, and e.g. index 5 with a four-entry
                    // table uses table[1].
                    keyCodes[keyLength] = transform.mapChar(offset - (table[keyLength % table.length] ^ keyLength * keyStep + keySeed));
                    keyLength++;
                }
                result.put(new String(keyCodes, 0, keyLength), authString.toString());
            }
        }

        return result;
    }

    @Override
    public void addMarker(String tag) {
        // With no wrapped request the marker is dropped.
        if (wrapped != null)
            wrapped.addMarker(tag);
    }

    @Override
    public void finish(String tag) {
        wrapped.finish(tag);
    }

    @Override
    public Object getTag() {
        return wrapped != null
                ? wrapped.getTag()
                : null;
    }

    @Override
    public int compareTo(Object another) {
        // Casts to Request and reuses the typed overload, which leaves the ordering to wrapped.
        return compareTo((Request) another);
    }

    @Override
    public int getTrafficStatsTag() {
        return wrapped.getTrafficStatsTag();
    }

    @Override
    @Deprecated
    public String getPostParamsEncoding() {
        return wrapped.getPostParamsEncoding();
    }

    @Override
    @Deprecated
    public byte[] getPostBody() throws AuthFailureError {
        return wrapped.getPostBody();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return wrapped.getBody();
    }

    @Override
    public String getParamsEncoding() {
        return wrapped.getParamsEncoding();
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        return wrapped.parseNetworkResponse(networkResponse);
    }

    @Override
    public void deliverError(VolleyError volleyError) {
       wrapped.deliverError(volleyError);
    }

    @Override
    public boolean isCanceled() {
        return wrapped.isCanceled();
    }

    @Override
    public void deliverResponse(Object data) {
        // The cast to T is unchecked because generics are erased.
        wrapped.deliverResponse((T) data);
    }

    @Override
    @Deprecated
    public Map<String, String> getPostParams() throws AuthFailureError {
        return wrapped.getPostParams();
    }

    @Override
    @Deprecated
    public String getPostBodyContentType() {
        return wrapped.getPostBodyContentType();
    }

    @Override
    public void cancel() {
        wrapped.cancel();
    }

    @Override
    public String getBodyContentType() {
        return wrapped.getBodyContentType();
    }

    @Override
    public void markDelivered() {
        wrapped.markDelivered();
    }

    @Override
    public int compareTo(Request o) {
        return wrapped.compareTo(o);
    }

    @Override
    public int getSequence() {
        return wrapped.getSequence();
    }

    @Override
    public Cache.Entry getCacheEntry() {
        return wrapped.getCacheEntry();
    }

    @Override
    public int getTimeoutMs(){
        return wrapped.getTimeoutMs();
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return wrapped.getRetryPolicy();
    }

    @Override
    public boolean shouldCache() {
        return wrapped.shouldCache();
    }

    @Override
    public Request<?> setRequestQueue(RequestQueue mRequestQueue) {
        // Setters forward to wrapped when present and return this wrapper rather than wrapped, so
        // chained calls keep using the wrapper.
        if(wrapped!=null)
            wrapped.setRequestQueue(mRequestQueue);
        return this;
    }

    @Override
    public boolean hasHadResponseDelivered() {
        return wrapped.hasHadResponseDelivered();
    }

    @Override
    public Request.Priority getPriority() {
        return wrapped.getPriority();
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return wrapped.getParams();
    }

    @Override
    public Request<?> setShouldCache(boolean shouldCache) {
        if(wrapped!=null)
            wrapped.setShouldCache(shouldCache);
        return this;
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        if(wrapped!=null)
            wrapped.setRetryPolicy(retryPolicy);
        return this;
    }

    @Override
    public Request<?> setCacheEntry(Cache.Entry entry) {
        if(wrapped!=null)
            wrapped.setCacheEntry(entry);
        return this;
    }

    @Override
    public Request<?> setSequence(int requestQueueSequence) {
        if(wrapped!=null)
            wrapped.setSequence(requestQueueSequence);
        return this;
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        return wrapped.parseNetworkError(volleyError);
    }

    @Override
    public Request<?> setTag(Object tag) {
        if(wrapped!=null)
            wrapped.setTag(tag);
        return this;
    }

    // Appends the trimmed value, joined to any existing content by a separator.
    private void appendIfNotEmpty(StringBuilder builder, String value) {
        boolean condition;

        // Null or whitespace-only values append nothing; otherwise the value is trimmed before any
        // check.
        if (value != null && !value.trim().isEmpty()) {
            value = value.trim();
            int minimumLength = 0;
            // postfix and prefix are decoded on every call, each with its own seeds; both decide
            // the joiner and which leading characters are stripped from value.
            short postfixSeed = (short) (HashMixer.seed() ^ 0xc43);
            short postfixStep = (short) (HashMixer.seed() ^ 0x6d1d);
            int[] postfixCodes = new int["".length()];
            CharCursor postfixCursor = new CharCursor("");
            int postfixLength = 0;
            while (postfixCursor.hasNext()) {
                int code = postfixCursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(code);
                postfixCodes[postfixLength] = transform.mapChar(transform.keyOffset(code) - (postfixLength * postfixStep ^ postfixSeed));
                postfixLength++;
            }
            String postfix = new String(postfixCodes, 0, postfixLength);
            short prefixSeed = (short) (RandomGenerator.nextInt2() ^ 0x4003);
            int[] prefixCodes = new int["".length()];
            CharCursor prefixCursor = new CharCursor("");
            int prefixLength = 0;
            while (prefixCursor.hasNext()) {
                int code = prefixCursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(code);
                int offset = transform.keyOffset(code);
                short[] table = ShortLookup.table;
                prefixCodes[prefixLength] = transform.mapChar((table[prefixLength % table.length] ^ prefixSeed + prefixSeed + prefixLength) + offset);
                prefixLength++;
            }
            String prefix = new String(prefixCodes, 0, prefixLength);

            // With minimumLength 0 the first appended part gets no joiner; later parts get one
            // unless the builder already ends with prefix.
            if (builder.length() > minimumLength) {
                if (!builder.toString().endsWith(prefix))
                {
                    // If the builder ends with postfix, a separately decoded separator is appended
                    // instead of prefix.
                    condition = builder.toString().endsWith(postfix);

                    if (condition) {
                        short separatorSeed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffd9b7);
                        int[] separatorCodes = new int["".length()];
                        CharCursor separatorCursor = new CharCursor("");
                        int separatorLength = 0;
                        while (separatorCursor.hasNext()) {
                            int code = separatorCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            separatorCodes[separatorLength] = transform.mapChar(transform.keyOffset(code) - (separatorSeed + separatorLength));
                            separatorLength++;
                        }
                        builder.append(new String(separatorCodes, 0, separatorLength));
                    } else
                        builder.append(prefix);
                }
            }

            // The prefix test runs first, so a value starting with both loses two leading
            // characters, not one; the counts 2 and 1 are fixed rather than taken from the decoded
            // lengths.
            if (value.startsWith(prefix))
                builder.append(value.substring(2));
            else if (value.startsWith(postfix))
                builder.append(value.substring(1));
            else
                builder.append(value);
        }
    }

    @Override
    public String toString()
    {
        // Joins a decoded lead text, wrapped, a decoded joiner and configuration, using
        // String.valueOf, so a null wrapped or configuration appears as "null".
        String description = (new StringBuilder(ConstantDecoder.decode("", (short)(RandomGenerator.nextInt2() ^ 0x7afb)))).append(wrapped).append(StringUnscrambler.decode("", (short)(RandomLong.nextInt() ^ 0xa810), (short)(RandomLong.nextInt() ^ 0x9af9))).append(configuration).toString();
        // The built description is only checked; the returned text is decoded separately.
        if (null == description) {
            short nullSeed = (short) (SeedStore.get() ^ 0xffffaf0b);
            short nullStep = (short) (SeedStore.get() ^ 0xfffffe3f);
            int[] nullCodes = new int["".length()];
            CharCursor nullCursor = new CharCursor("");
            int nullLength = 0;
            while (nullCursor.hasNext()) {
                int code = nullCursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(code);
                nullCodes[nullLength] = transform.mapChar((nullLength * nullStep ^ nullSeed) + transform.keyOffset(code));
                nullLength++;
            }
            return new String(nullCodes, 0, nullLength);
        }
        // The returned text is decoded from textSeed plus index XORed into a cycled ShortLookup
        // entry, independent of wrapped and configuration.
        short textSeed = (short) (RandomLong.nextInt() ^ 0xffffdb51);
        int[] textCodes = new int["".length()];
        CharCursor textCursor = new CharCursor("");
        int textLength = 0;
        while (textCursor.hasNext()) {
            int code = textCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(code);
            int offset = transform.keyOffset(code);
            short[] table = ShortLookup.table;
            textCodes[textLength] = transform.mapChar(offset - (table[textLength % table.length] ^ textSeed + textLength));
            textLength++;
        }
        return new String(textCodes, 0, textLength);
    }
}
