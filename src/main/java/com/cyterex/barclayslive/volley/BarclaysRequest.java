package com.cyterex.barclayslive.volley;

import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import support.ConstantDecoder;
import app.live.support.HashMixer;
import support.LiteralDecoder;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import support.StringDecoder;
import support.StringUnscrambler;
import support.TextDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a request, rewriting its URL and adding headers from the connection configuration.
 */
public class BarclaysRequest<T> extends Request {
    public final Request<T> wrapped;
    public final ConnectionConfiguration configuration;
    public static final String headerPrefix;
    public static final String headerSuffix;

    static {
        headerPrefix = StringDecoder.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x6d98), (short) (SeedGenerator.getSeedInt() ^ 0x41de));
        int suffixKey = HashMixer.seed() ^ 0x38cebf83;
        short suffixBase = (short) (MersenneTwister.nextInt() ^ 0xfffffa69);
        short suffixStep = (short) (MersenneTwister.nextInt() ^ suffixKey);
        int[] suffixCodes = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int code = suffixCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(code);
            suffixCodes[suffixLength] = transform.mapChar(transform.keyOffset(code) - (suffixBase + suffixLength) - suffixStep);
            suffixLength++;
        }
        headerSuffix = new String(suffixCodes, 0, suffixLength);
    }


    public BarclaysRequest(Request<T> wrapped, ConnectionConfiguration configuration) {
        super(0, null, null);
        this.wrapped = wrapped;
        this.configuration = configuration;
    }

    @Override
    public String xJu() {
        return wrapped.xJu();
    }

    @Override
    public int EDu() {
        return wrapped.EDu();
    }

    @Override
    public String rJu() {

        String url = wrapped.rJu();

        if (configuration != null) {
            if (!url.contains(LiteralDecoder.decode("", (short)(RandomSeeds.nextSeed() ^ 0xffffc0f8)))) {
                url = configuration.environment.resolveUrl(url);
            }
        }

        return url;
    }

    @Override
    public Map<String, String> cJu() throws AuthFailureError {
        Map<String, String> wrappedHeaders = wrapped.cJu();
        Map<String, String> result = wrappedHeaders == null ? new HashMap<>() : new HashMap<>(wrappedHeaders);

        if (configuration != null) {
            String userAgent = configuration.environment.userAgent;
            result.put(TextDecoder.decode("", (short)(RandomGenerator2.initSeedInt() ^ 0xddc3), (short)(RandomGenerator2.initSeedInt() ^ 0xa5de)), userAgent);
            StringBuilder authString = new StringBuilder();
            appendIfNotEmpty(authString, configuration.baseUrl);
            appendIfNotEmpty(authString, configuration.accountId);
            appendIfNotEmpty(authString, configuration.token);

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
                    keyCodes[keyLength] = transform.mapChar(offset - (table[keyLength % table.length] ^ keyLength * keyStep + keySeed));
                    keyLength++;
                }
                result.put(new String(keyCodes, 0, keyLength), authString.toString());
            }
        }

        return result;
    }

    @Override
    public void HJu(String str) {
        if (wrapped != null)
            wrapped.HJu(str);
    }

    @Override
    public void GJu(String strRestoreData) {
        wrapped.GJu(strRestoreData);
    }

    @Override
    public Object dJu() {
        return wrapped != null
                ? wrapped.dJu()
                : null;
    }

    @Override
    public int compareTo(Object another) {
        return YDu((Request) another);
    }

    @Override
    public int kDu() {
        return wrapped.kDu();
    }

    @Override
    @Deprecated
    public String vJu() {
        return wrapped.vJu();
    }

    @Override
    @Deprecated
    public byte[] bJu() throws AuthFailureError {
        return wrapped.bJu();
    }

    @Override
    public byte[] lJu() throws AuthFailureError {
        return wrapped.lJu();
    }

    @Override
    public String nJu() {
        return wrapped.nJu();
    }

    @Override
    public Response<T> OJu(NetworkResponse networkResponse) {
        return wrapped.OJu(networkResponse);
    }

    @Override
    public void gJu(VolleyError volleyError) {
       wrapped.gJu(volleyError);
    }

    @Override
    public boolean LJu() {
        return wrapped.LJu();
    }

    @Override
    public void jJu(Object data) {
        wrapped.jJu((T) data);
    }

    @Override
    @Deprecated
    public Map<String, String> UJu() throws AuthFailureError {
        return wrapped.UJu();
    }

    @Override
    @Deprecated
    public String XJu() {
        return wrapped.XJu();
    }

    @Override
    public void BJu() {
        wrapped.BJu();
    }

    @Override
    public String PJu() {
        return wrapped.PJu();
    }

    @Override
    public void tJu() {
        wrapped.tJu();
    }

    @Override
    public int YDu(Request o) {
        return wrapped.YDu(o);
    }

    @Override
    public int pDu() {
        return wrapped.pDu();
    }

    @Override
    public Cache.Entry yDu() {
        return wrapped.yDu();
    }

    @Override
    public int QDu(){
        return wrapped.QDu();
    }

    @Override
    public RetryPolicy VJu() {
        return wrapped.VJu();
    }

    @Override
    public boolean iJu() {
        return wrapped.iJu();
    }

    @Override
    public Request<?> MJu(RequestQueue mRequestQueue) {
        if(wrapped!=null)
            wrapped.MJu(mRequestQueue);
        return this;
    }

    @Override
    public boolean CJu() {
        return wrapped.CJu();
    }

    @Override
    public Request.Priority FDu() {
        return wrapped.FDu();
    }

    @Override
    public Map<String, String> AJu() throws AuthFailureError {
        return wrapped.AJu();
    }

    @Override
    public Request<?> hJu(boolean shouldCache) {
        if(wrapped!=null)
            wrapped.hJu(shouldCache);
        return null;
    }

    @Override
    public Request<?> oJu(RetryPolicy retryPolicy) {
        if(wrapped!=null)
            wrapped.oJu(retryPolicy);
        return this;
    }

    @Override
    public Request<?> uJu(Cache.Entry entry) {
        if(wrapped!=null)
            wrapped.uJu(entry);
        return null;
    }

    @Override
    public Request<?> eJu(int requestQueueSequence) {
        if(wrapped!=null)
            wrapped.eJu(requestQueueSequence);
        return null;
    }

    @Override
    public VolleyError aJu(VolleyError volleyError) {
        return wrapped.aJu(volleyError);
    }

    @Override
    public Request<?> fJu(Object tag) {
        if(wrapped!=null)
            wrapped.fJu(tag);
        return this;
    }

    // Appends the trimmed value, joined to any existing content by a separator.
    private void appendIfNotEmpty(StringBuilder builder, String value) {
        boolean condition;

        if (value != null && !value.trim().isEmpty()) {
            value = value.trim();
            int minimumLength = 0;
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

            if (builder.length() > minimumLength) {
                if (!builder.toString().endsWith(prefix))
                {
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
