/*
 * Derives cache metadata, a charset, dates and cookie name/value pairs from HTTP response headers,
 * all through one static opcode switch that the public wrappers call with fixed opcodes. Header
 * names and separators are rebuilt at run time. A CharCursor walks a source string, and each code
 * point is mapped through CodeTransform using keys from seed helpers plus its position. The static
 * map uu holds max-age overrides in seconds; one case writes them and the cache-entry case reads
 * them. That case also calls parseDateAsEpoch for its date headers.
 */
package com.cyterex.barclayslive.volley.toolbox;

import com.cyterex.barclayslive.volley.Cache;
import com.cyterex.barclayslive.volley.NetworkResponse;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.ShortLookup;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.TrackingRunnable;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

public class HttpHeaderParser {

    /**
     * Case-insensitive keys, values in seconds; a negative value passed to the setter case removes
     * the key instead of storing it.
     */
    public static Map<String, Long> uu = new TreeMap<String, Long>(String.CASE_INSENSITIVE_ORDER);

    // Runs the header operation selected by the opcode. Literals are decoded one code point at a time.
    @SuppressWarnings("unchecked")
    public static Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 3:
            NetworkResponse response = (NetworkResponse) args[0];
            // Taken once so soft and hard expiry are both measured from the same instant.
            long now = System.currentTimeMillis();

            // Copied into a case-insensitive map so every later lookup ignores header-name case;
            // this copy becomes the entry's responseHeaders.
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(response.headers);

            short key2 = (short) (MersenneTwister.nextInt() ^ 0xFFFFF068);
            int[] chars_sub2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int len2 = 0;
            while (cursor2.hasNext()) {
                int c = cursor2.next();
                CodeTransform t = CodeTransform.getTransform(c);
                // The mapped value is 2*key2 + position + keyOffset(c), so at position 3 it is
                // 2*key2 + 3 + keyOffset(c).
                chars_sub2[len2] = t.mapChar(key2 + key2 + len2 + t.keyOffset(c));
                len2++;
            }
            String dateHeader = headers.get(new String(chars_sub2, 0, len2));

            // Zero means no usable date, both when the header is absent and when parsing fails.
            long serverDate = 0;
            if (dateHeader != null) {
                serverDate = parseDateAsEpoch(dateHeader);
            }

            String cacheHeader = headers.get(SearchResultsListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFCD73)));
            long maxAge = 0;
            // Set as soon as the header exists, even if no token sets maxAge, in which case expiry
            // becomes now plus zero.
            boolean hasCacheControl = false;

            if (cacheHeader != null) {
                hasCacheControl = true;
                short key = (short) (HashMixer.seed() ^ 0x4E82);
                short key3 = (short) (HashMixer.seed() ^ 0x214B);
                int[] chars_sub = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform t = CodeTransform.getTransform(c);
                    chars_sub[len] = t.mapChar(key + len + t.keyOffset(c) - key3);
                    len++;
                }
                String[] tokens = cacheHeader.split(new String(chars_sub, 0, len));
                for (int i = 0; i < tokens.length; i++) {
                    String token = tokens[i].trim();
                    // Either of these two tokens makes the whole case return null, so no cache
                    // entry is produced.
                    if (token.equals(ClippingsLoader.decodeString("", (short) (HashMixer.seed() ^ 0x3C64))) || token.equals(FavPickErrorListener5.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x234C)))) {
                        return null;
                    }
                    if (token.startsWith(SubscriptionNavigationListener.decodeLabel("", (short) (RandomGenerator.nextInt2() ^ 0x7832)))) {
                        try {
                            // Takes the text after the first eight characters; a non-number or a
                            // token shorter than eight characters is caught, leaving maxAge
                            // unchanged.
                            maxAge = Long.parseLong(token.substring(8));
                        } catch (Exception e) {
                        }
                    } else if (token.equals(AuthHeaderInterceptor.decrypt("", (short) (HashMixer.seed() ^ 0x1A7), (short) (HashMixer.seed() ^ 0x1B4F))) || token.equals(TrackingRunnable.decrypt("", (short) (RandomLong.nextInt() ^ 0xFFFFCAF2), (short) (RandomLong.nextInt() ^ 0xFFFFF267)))) {
                        // Tokens are processed in order, so a later max-age token overrides this
                        // reset and a later reset overrides an earlier max-age.
                        maxAge = 0;
                    }
                }
            }

            short key4 = (short) (RandomLong.nextInt() ^ 0xFFFFF9B9);
            short key5 = (short) (RandomLong.nextInt() ^ 0xFFFF96EA);

            int[] chars_sub4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int len4 = 0;
            while (cursor4.hasNext()) {
                int c = cursor4.next();
                CodeTransform t = CodeTransform.getTransform(c);
                // Multiplication binds before XOR: at position 2 the argument is keyOffset(c) -
                // ((2*key5) ^ key4).
                chars_sub4[len4] = t.mapChar(t.keyOffset(c) - (len4 * key5 ^ key4));
                len4++;
            }
            String expiresHeader = headers.get(new String(chars_sub4, 0, len4));

            long serverExpires = 0;
            if (expiresHeader != null) {
                serverExpires = parseDateAsEpoch(expiresHeader);
            }

            // May be null when the header is absent; stored as is.
            String serverEtag = headers.get(ClippingCommentSaveListener2.decodeString("", (short) (RandomLong.nextInt() ^ 0xFFFFA5D8)));

            short key6 = (short) (RandomLong.nextInt() ^ 0xFFFF9867);
            int[] chars_sub5 = new int["".length()];
            CharCursor cursor5 = new CharCursor("");
            int len5 = 0;
            while (cursor5.hasNext()) {
                int c = cursor5.next();
                CodeTransform t = CodeTransform.getTransform(c);
                chars_sub5[len5] = t.mapChar(t.keyOffset(c) - (key6 + len5));
                len5++;
            }
            String cacheKey = new String(chars_sub5, 0, len5);

            long softExpire;

            // An override from uu applies only when the header named by cacheKey is present and
            // its value is a key in uu. Otherwise Cache-Control wins, for example maxAge 120 gives
            // now + 120000 ms. Next come the expiry and date headers: date 1000 and expiry 61000
            // give now + 60000.
            if (headers.get(cacheKey) == null || (uu.containsKey(headers.get(cacheKey)) == false)) {
                if (hasCacheControl) {
                    softExpire = now + (maxAge * 1000);
                } else if (serverDate > 0 && serverExpires >= serverDate) {
                    softExpire = now + (serverExpires - serverDate);
                } else {
                    // Zero leaves the entry with no soft expiry time.
                    softExpire = 0;
                }
            } else {
                // The override is in seconds, hence the conversion to milliseconds below.
                long expireSecs = uu.get(headers.get(cacheKey)).longValue();
                softExpire = now + (expireSecs * 1000);
            }
            Cache.Entry entry = new Cache.Entry();
            entry.data = response.data;
            entry.etag = serverEtag;
            entry.softTtl = softExpire;
            // Hard and soft expiry are the same, so there is no grace period between them.
            entry.ttl = entry.softTtl;
            entry.serverDate = serverDate;
            entry.responseHeaders = headers;
            return entry;
        case 4:
            Map<String, String> headers2 = (Map<String, String>) args[0];
            short key7 = (short) (SeedGenerator.getSeedInt() ^ 0x785E);
            short key8 = (short) (SeedGenerator.getSeedInt() ^ 0x6B99);
            int[] chars_sub6 = new int["".length()];
            CharCursor cursor6 = new CharCursor("");
            int len6 = 0;
            while (cursor6.hasNext()) {
                int c = cursor6.next();
                CodeTransform t = CodeTransform.getTransform(c);
                int keyOff = t.keyOffset(c);
                short[] table = ShortLookup.table;
                // XOR binds after the sum, so the argument is (table[i % length] ^ (2*key7 +
                // i*key8)) + keyOff, with the table index wrapping by its length.
                chars_sub6[len6] = t.mapChar((table[len6 % table.length] ^ key7 + key7 + len6 * key8) + keyOff);
                len6++;
            }
            String headerCharset = headers2.get(new String(chars_sub6, 0, len6));

            if (headerCharset != null) {
                short key9 = (short) (HashMixer.seed() ^ 0x3378);
                short key10 = (short) (HashMixer.seed() ^ 0x6D02);

                int[] chars_sub7 = new int["".length()];
                CharCursor cursor7 = new CharCursor("");
                int len7 = 0;
                while (cursor7.hasNext()) {
                    int c = cursor7.next();
                    CodeTransform t = CodeTransform.getTransform(c);
                    int keyOff = t.keyOffset(c);
                    short[] table = ShortLookup.table;
                    chars_sub7[len7] = t.mapChar(keyOff - (table[len7 % table.length] ^ len7 * key10 + key9));
                    len7++;
                }
                String[] codeset = headerCharset.split(new String(chars_sub7, 0, len7));

                // Starts at 1, so the segment before the first separator is never treated as a
                // parameter.
                for (int i = 1; i < codeset.length; i++) {
                    String pair = codeset[i].trim();
                    short key12 = (short) (RandomSeeds.nextSeed() ^ 0xFFFFA19B);
                    int[] chars_sub9 = new int["".length()];
                    CharCursor cursor9 = new CharCursor("");
                    int len9 = 0;
                    while (cursor9.hasNext()) {
                        int c = cursor9.next();
                        CodeTransform t = CodeTransform.getTransform(c);
                        chars_sub9[len9] = t.mapChar(key12 + len9 + t.keyOffset(c));
                        len9++;
                    }
                    String[] parts = pair.split(new String(chars_sub9, 0, len9));
                    // Segments that split into any count other than two are skipped.
                    if (parts.length == 2) {
                        String key14 = parts[0];
                        short key15 = (short) (SeedGenerator.getSeedInt() ^ 0x5D0F);
                        int[] chars_sub10 = new int["".length()];
                        CharCursor cursor10 = new CharCursor("");
                        int len10 = 0;
                        while (cursor10.hasNext()) {
                            int c = cursor10.next();
                            CodeTransform t = CodeTransform.getTransform(c);
                            chars_sub10[len10] = t.mapChar((key15 ^ len10) + t.keyOffset(c));
                            len10++;
                        }
                        if (key14.equals(new String(chars_sub10, 0, len10))) {
                            // The first matching name wins; its value is returned untrimmed beyond
                            // the trim of the whole segment.
                            return parts[1];
                        }
                    }
                }
            }
            short key16 = (short) (RandomLong.nextInt() ^ 0xFFFFBFE0);
            short key17 = (short) (RandomLong.nextInt() ^ 0xFFFF8471);
            int[] chars_sub11 = new int["".length()];
            CharCursor cursor11 = new CharCursor("");
            int len11 = 0;
            while (cursor11.hasNext()) {
                int c = cursor11.next();
                CodeTransform t = CodeTransform.getTransform(c);
                chars_sub11[len11] = t.mapChar(t.keyOffset(c) - (key16 + len11) + key17);
                len11++;
            }
            // Returned whenever no parameter matches, including when the header is absent.
            return new String(chars_sub11, 0, len11);
        case 5:
            String dateString = (String) args[0];
            long date = 0;
            try {
                // Uses Apache HttpClient's DateUtils; an unparseable string leaves the result at
                // zero.
                date = DateUtils.parseDate(dateString).getTime();
            } catch (DateParseException e) {
            }
            // Boxed as Long; parseDateAsEpoch unboxes it.
            return date;
        case 6:
            Map<String, String> response8 = (Map<String, String>) args[0];
            String headerValue = response8.get(NavigationServiceInitializer.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFDFF9), (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFD9F1)));
            Map<String, String> pairs = new HashMap<String, String>();
            if (headerValue == null) {
                // An absent header yields an empty mutable map, never null.
                return pairs;
            }

            String[] parts2 = headerValue.split(SubscriptionSuccessListener.decryptLiteral("", (short) (RandomSeeds.nextSeed() ^ 0xFFFFBAE2)));
            for (String part : parts2) {
                short key18 = (short) (SeedGenerator.getSeedInt() ^ 0x130F);
                int[] chars_sub12 = new int["".length()];
                CharCursor cursor12 = new CharCursor("");
                int len12 = 0;
                while (cursor12.hasNext()) {
                    int c = cursor12.next();
                    CodeTransform t = CodeTransform.getTransform(c);
                    chars_sub12[len12] = t.mapChar(key18 + key18 + len12 + t.keyOffset(c));
                    len12++;
                }

                // Keeps only the text before the first separator, dropping whatever follows the
                // name/value pair in each part.
                part = part.split(new String(chars_sub12, 0, len12))[0];
                short key19 = (short) (RandomSeeds.nextSeed() ^ 0xFFFFA542);
                int[] chars_sub13 = new int["".length()];
                CharCursor cursor13 = new CharCursor("");
                int len13 = 0;
                while (cursor13.hasNext()) {
                    int c = cursor13.next();
                    CodeTransform t = CodeTransform.getTransform(c);
                    chars_sub13[len13] = t.mapChar(t.keyOffset(c) - (key19 ^ len13));
                    len13++;
                }

                String[] valuePair = part.split(new String(chars_sub13, 0, len13));
                // Parts with fewer than two pieces are dropped, pieces past the second are
                // ignored, and a repeated name overwrites the earlier value.
                if (valuePair.length >= 2) {
                    pairs.put(valuePair[0].trim(), valuePair[1].trim());
                }
            }
            return pairs;
        case 7:
            String url = (String) args[0];
            long maxAge3 = (Long) args[1];
            // A negative max-age removes the key from uu; zero or more stores it, replacing any
            // earlier value.
            if (maxAge3 < 0) {
                uu.remove(url);
            } else {
                uu.put(url, maxAge3);
            }
            break;
        }
        // Reached by the setter case and by any code no case matches.
        return null;
    }

    public static String parseCharset(Map<String, String> headers) {
        String charset = (String) dispatch(12026, headers);
        // The default's name is hidden, so empty: it stands for the platform's default charset.
        return charset.isEmpty() ? java.nio.charset.Charset.defaultCharset().name() : charset;
    }

    public static long parseDateAsEpoch(String dateString) {
        // Unboxes the Long that the date-parsing case returns.
        return (Long) dispatch(204379, dateString);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> parseCookies(Map<String, String> headers) {
        return (Map<String, String>) dispatch(324600, headers);
    }
}
