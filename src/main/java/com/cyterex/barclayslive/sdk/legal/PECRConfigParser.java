/*
 * Turns a JSONObject into a PECRConfig. parseConfig reads the top-level fields with optString,
 * optBoolean and optInt, using key names produced at runtime by decoder calls or inline code-point
 * loops. It then walks a JSON array, builds one PECRCookieConfig per element and appends each to
 * pecrConfig.cookies in array order. parse and dispatch both reach the same switch, parse with a
 * fixed id and dispatch with the caller's id. A JSONException from the array or its elements
 * surfaces as IllegalStateException, and the static decodedText field is computed once when the
 * class loads.
 */
package com.cyterex.barclayslive.sdk.legal;

import com.cyterex.barclayslive.sdk.Parser;

import support.AttrStrings;
import support.Builder;
import support.CharDecoder;
import app.live.support.CodePointReader;
import support.Combiner;
import support.ConfigStrings;
import app.live.support.Counter;
import support.DocStrings;
import app.live.support.Encoder;
import app.live.support.Fetcher;
import support.Joiner;
import app.live.support.KeyOffsetProvider;
import app.live.support.KeyProvider;
import app.live.support.KeyProviderB;
import app.live.support.KeyProviderB2;
import support.KeyProviderC;
import support.KeyProviderD;
import app.live.support.KeyTable;
import support.LookupStrings;
import support.ParseStrings;
import app.live.support.StringDecoder;
import app.live.support.StringDecoderB;
import app.live.support.StringDecoderC;
import app.live.support.TextDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PECRConfigParser implements Parser {

    // Dispatches on an obfuscated method id; the JSON keys are decoded at runtime.
    private Object parseConfig(int methodID, Object... args) {
		// The case is chosen by methodID modulo (0x83c49a4c XOR KeyProvider.nextInt()). Java's %
		// keeps the sign of methodID, so a negative id gives a negative remainder, and a zero
		// divisor throws ArithmeticException. Only remainder 676 builds a config; every other
		// remainder falls through to return null.
		switch(methodID % (0x83c49a4c ^ KeyProvider.nextInt())) {
		case 676:
			// args[0] must be a JSONObject or the cast throws ClassCastException; parse supplies
			// it.
			JSONObject jsonObject = (JSONObject) args[0];
            PECRConfig pecrConfig = new PECRConfig();
            try {
				// The opt* reads are lenient: with org.json a missing key yields "" for optString,
				// false for optBoolean and 0 for optInt, so absent fields never abort the parse.
				pecrConfig.domain = jsonObject.optString(StringDecoderB.decryptString(
				        "", (short)(0xFFFF8D7D ^ KeyOffsetProvider.initSeedInt()),
				        (short) (0xFFFF9488 ^ KeyOffsetProvider.initSeedInt())));
	            // Each inline loop builds one key string. It reads code points, maps each through
	            // CharDecoder to a value, shifts that value by an amount that depends on a seed
	            // and the position, and maps it back.
	            short enabledSeed = (short) (Counter.nextInt() ^ 0xffffa8ae);
	            // The array is sized by the source string's char count, which is never less than
	            // its code point count, so the loop cannot write past the end.
	            int[] enabledChars = new int["".length()];
	            CodePointReader enabledReader = new CodePointReader("");
	            int enabledLength = 0;
	            while (enabledReader.hasNext()) {
	                int codePoint = enabledReader.next();
	                CharDecoder decoder = CharDecoder.of(codePoint);
	                int value = decoder.toValue(codePoint);
	                short[] table = KeyTable.TABLE;
	                // Because + binds tighter than ^, the shift is table[i] XOR (2*seed + i),
	                // added to the value; at i = 0 it is table[0] XOR 2*seed.
	                enabledChars[enabledLength] = decoder.fromValue(
	                        (table[enabledLength % table.length] ^ enabledSeed + enabledSeed + enabledLength) + value);
	                enabledLength++;
	            }
	            // new String(int[], offset, count) treats the array as code points and uses only
	            // the first enabledLength entries.
	            pecrConfig.enabled = jsonObject.optBoolean(new String(enabledChars, 0, enabledLength));
	            pecrConfig.priority = jsonObject.optInt(LookupStrings.transformText(
	                    "", (short)(0xFFFFE21A ^ KeyProviderD.nextSeed())));
	            pecrConfig.maxAge = jsonObject.optInt(Builder.decodeString(
	                    "", (short)(0xFFFFC477 ^ Counter.nextInt()), 
	                    (short)(0xFFFFDDC7 ^ Counter.nextInt())));
	            pecrConfig.url = jsonObject.optString(DocStrings.decodeString(
	                    "", (short)(0x71A ^ KeyProviderC.nextInt2()), 
	                    (short)(0x67C2 ^ KeyProviderC.nextInt2())));
	            pecrConfig.expires = jsonObject.optString(StringDecoderC.decodeText(
	                    "", (short)(0xFFFFA6FE ^ KeyProviderD.nextSeed())));
	            pecrConfig.description = jsonObject.optString(Joiner.decodeText(
	                    "", (short)(0x3B01 ^ KeyProviderC.nextInt2())));
	            pecrConfig.value = jsonObject.optString(Combiner.decodeString(
	                    "", (short)(0xFFFFC2A9 ^ Counter.nextInt()),
	                    (short)(0xFFFF98FE ^ Counter.nextInt())));
	            pecrConfig.name = jsonObject.optString(ConfigStrings.decodeString(
	                    "", (short)(0xFFFFB2E7 ^ KeyProviderB.getCachedInt()), 
	                    (short)(0xFFFF8419 ^ KeyProviderB.getCachedInt())));
	            pecrConfig.sameSite = jsonObject.optString(Fetcher.decryptLiteral(
	                    "", (short)(0xFFFF98F5 ^ Counter.nextInt())));
	            pecrConfig.path = jsonObject.optString(AttrStrings.decodeText(
	                    "", (short)(0xFFFFFB7F ^ KeyProviderB.getCachedInt())));
	            short commentSeed = (short) (KeyProviderB2.seed() ^ 0x79e1);
	            int[] commentChars = new int["".length()];
	            CodePointReader commentReader = new CodePointReader("");
	            int commentLength = 0;
	            while (commentReader.hasNext()) {
	                int codePoint = commentReader.next();
	                CharDecoder decoder = CharDecoder.of(codePoint);
	                // Here the shift is seed XOR i and is subtracted, so at i = 0 the whole seed
	                // is removed.
	                commentChars[commentLength] = decoder.fromValue(decoder.toValue(codePoint) - (commentSeed ^ commentLength));
	                commentLength++;
	            }
	            pecrConfig.comment = jsonObject.optString(new String(commentChars, 0, commentLength));
	            pecrConfig.secure = jsonObject.optString(StringDecoder.decode(
	                    "", (short)(0x7E74 ^ KeyProviderC.nextInt2()),
	                    (short)(0x76F2 ^ KeyProviderC.nextInt2())));
	            
				// Unlike the opt* reads, getJSONArray throws JSONException when the key is missing
				// or is not an array, which ends the whole parse through the catch below.
				JSONArray cookieArray = jsonObject.getJSONArray(ParseStrings.decodeString(
                        "", (short)(0xFFFFCDC3 ^ KeyProviderB.getCachedInt())));

	            for (int i = 0; i < cookieArray.length(); i++) {
	                List<PECRCookieConfig> cookieConfigs = pecrConfig.cookies;
                    // getJSONObject throws JSONException if an element is not an object, so one
                    // bad entry aborts the parse instead of being skipped.
                    JSONObject jsonObject2 = cookieArray.getJSONObject(i);
	                PECRCookieConfig pecrCookieConfig = new PECRCookieConfig();

	                // Per-cookie keys are rebuilt inside the loop, so this decoding runs again for
	                // every array element.
	                short nameSeed = (short) (KeyProviderD.nextSeed() ^ 0xffff91ec);
	                int[] nameChars = new int["".length()];
	                CodePointReader nameReader = new CodePointReader("");
	                int nameLength = 0;
	                while (nameReader.hasNext()) {
	                    int codePoint = nameReader.next();
	                    CharDecoder decoder = CharDecoder.of(codePoint);
	                    nameChars[nameLength] = decoder.fromValue(
	                            decoder.toValue(codePoint) - (nameSeed + nameSeed + nameSeed + nameLength));
	                    nameLength++;
	                }
	                pecrCookieConfig.name = jsonObject2.optString(new String(nameChars, 0, nameLength));

	                short valueSeed = (short) (KeyProviderB.getCachedInt() ^ 0xffffefb9);
	                int[] valueChars = new int["".length()];
	                CodePointReader valueReader = new CodePointReader("");
	                int valueLength = 0;
	                while (valueReader.hasNext()) {
	                    int codePoint = valueReader.next();
	                    CharDecoder decoder = CharDecoder.of(codePoint);
	                    valueChars[valueLength] = decoder.fromValue(
	                            valueSeed + valueSeed + valueSeed + valueLength + decoder.toValue(codePoint));
	                    valueLength++;
	                }
	                pecrCookieConfig.value = jsonObject2.optString(new String(valueChars, 0, valueLength));

	                short domainSeed = (short) (KeyProvider.nextInt() ^ 0xffff8abd);
	                short domainOffset = (short) (KeyProvider.nextInt() ^ 0xffffc29f);
	                int[] domainChars = new int["".length()];
	                CodePointReader domainReader = new CodePointReader("");
	                int domainLength = 0;
	                while (domainReader.hasNext()) {
	                    int codePoint = domainReader.next();
	                    CharDecoder decoder = CharDecoder.of(codePoint);
	                    domainChars[domainLength] = decoder.fromValue(
	                            domainSeed + domainLength + decoder.toValue(codePoint) + domainOffset);
	                    domainLength++;
	                }
	                pecrCookieConfig.domain = jsonObject2.optString(new String(domainChars, 0, domainLength));

	                short httpOnlySeed = (short) (KeyProviderB2.seed() ^ 0x1a4c);
	                short httpOnlyOffset = (short) (KeyProviderB2.seed() ^ 0x5a35);
	                int[] httpOnlyChars = new int["".length()];
	                CodePointReader httpOnlyReader = new CodePointReader("");
	                int httpOnlyLength = 0;
	                while (httpOnlyReader.hasNext()) {
	                    int codePoint = httpOnlyReader.next();
	                    CharDecoder decoder = CharDecoder.of(codePoint);
	                    httpOnlyChars[httpOnlyLength] = decoder.fromValue(
	                            decoder.toValue(codePoint) - (httpOnlySeed + httpOnlyLength) - httpOnlyOffset);
	                    httpOnlyLength++;
	                }
	                pecrCookieConfig.httpOnly = jsonObject2.optBoolean(new String(httpOnlyChars, 0, httpOnlyLength));

	                short secureSeed = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffbb63);
	                short secureStep = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffd7ed);
	                int[] secureChars = new int["".length()];
	                CodePointReader secureReader = new CodePointReader("");
	                int secureLength = 0;
	                while (secureReader.hasNext()) {
	                    int codePoint = secureReader.next();
	                    CharDecoder decoder = CharDecoder.of(codePoint);
	                    secureChars[secureLength] = decoder.fromValue(
	                            decoder.toValue(codePoint) - (secureLength * secureStep ^ secureSeed));
	                    secureLength++;
	                }
	                pecrCookieConfig.secure = jsonObject2.optBoolean(new String(secureChars, 0, secureLength));

	                pecrCookieConfig.enabled =
	                        jsonObject2.optBoolean(TextDecoder.decode("", (short)(KeyProviderB2.seed() ^ 0x3D50)));

	                short expirySeed = (short) (Counter.nextInt() ^ 0xffffc6e6);
	                int[] expiryChars = new int["".length()];
	                CodePointReader expiryReader = new CodePointReader("");
	                int expiryLength = 0;
	                while (expiryReader.hasNext()) {
	                    int codePoint = expiryReader.next();
	                    CharDecoder decoder = CharDecoder.of(codePoint);
	                    expiryChars[expiryLength] = decoder.fromValue(
	                            decoder.toValue(codePoint) - (expirySeed + expiryLength));
	                    expiryLength++;
	                }
	                pecrCookieConfig.expiry = jsonObject2.optString(new String(expiryChars, 0, expiryLength));

	                short pathSeed = (short) (KeyProviderB2.seed() ^ 0x5d09);
	                short pathStep = (short) (KeyProviderB2.seed() ^ 0x6616);
	                int[] pathChars = new int["".length()];
	                CodePointReader pathReader = new CodePointReader("");
	                int pathLength = 0;
	                while (pathReader.hasNext()) {
	                    int codePoint = pathReader.next();
	                    CharDecoder decoder = CharDecoder.of(codePoint);
	                    int value = decoder.toValue(codePoint);
	                    short[] table = KeyTable.TABLE;
	                    pathChars[pathLength] = decoder.fromValue(
	                            (table[pathLength % table.length] ^ pathSeed + pathSeed + pathLength * pathStep) + value);
	                    pathLength++;
	                }
                    pecrCookieConfig.path = jsonObject2.optString(new String(pathChars, 0, pathLength)); 
                    // Each cookie is appended only once all its fields are read, so list order
                    // matches array order.
                    cookieConfigs.add(pecrCookieConfig);
	            }
	            return pecrConfig;
			} catch (JSONException e) {
				// The checked JSONException is wrapped so callers of parse and dispatch need no
				// throws clause; it is kept as the cause.
				throw new IllegalStateException(e);
			}
		}
		// Reached for every id whose remainder is not 676.
		return null;
	}

	@Override
	public Object dispatch(int methodID, Object... args) {
		// Forwards any id unchanged, so the result is either a PECRConfig or null.
		return parseConfig(methodID, args);
	}

	@Override
	public Object parse(JSONObject jsonObject) {
        // Uses the fixed id 12698, so the result is a config only when 12698 modulo the runtime
        // divisor equals 676; otherwise it is null.
        return parseConfig(12698, jsonObject);
    }

  /**
   * Set once by the static initializer below and never reassigned.
   */
  public static final String decodedText;

  // Decodes the obfuscated constant when the class loads.
  static {
    // Built only from constant terms, so seed has the same value on every class load.
    int seed = 0x2aa58661 & ~388032384 | 0x1720e780 & ~715490913;
    // (a | b) & (~a | ~b) equals a XOR b, so this XORs seed with 0xc27ae9a2; the line below does
    // the same for seed2 with 0x38ced84e.
    seed = (seed | 0xc27ae9a2) & (~seed | ~-1032132190);
    int seed2 = KeyProviderB2.seed();
    seed2 = (seed2 | 0x38ced84e) & (~seed2 | ~953079886);
    int cached = KeyProviderB.getCachedInt();
    int cached2 = KeyProviderB.getCachedInt();
    // By the same identity, the two arguments are cached XOR seed and cached2 XOR seed2, each cut
    // to its low 16 bits by the short cast. cached and cached2 come from two separate calls.
    decodedText = Encoder.decrypt("", (short) ((cached | seed) & (~cached | ~seed)),
            (short) ((cached2 | seed2) & (~cached2 | ~seed2)));
  }

}
