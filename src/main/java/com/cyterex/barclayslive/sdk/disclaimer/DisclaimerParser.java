/*
 * Turns a disclaimer JSONObject into a String. dispatch assembles a key and a marker, code by
 * code, from CharCursor input mapped through CodeTransform. It reads the text stored under that
 * key and replaces each occurrence of the marker with another decoded string. parse is the public
 * entry point and only forwards a fixed selector to dispatch. logTag is built once in the static
 * block and labels the log entry written when the JSON lookup fails.
 */
package com.cyterex.barclayslive.sdk.disclaimer;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.ByteKey;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.RandomGenerator2;
import app.live.support.HashMixer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Disclaimer Parser class parse JSONObject of disclaimer related information
 *
 */
public class DisclaimerParser implements Parser {

	/**
	 * Public and non-final, so other code can reassign it after the static block sets it. It is
	 * read only when dispatch logs a JSONException.
	 */
	public static String logTag;
	public static final String textKey;
	static {

		// Each output code is the transform's mapping of (s + index + keyOffset), so the same
		// input character gives a different code at each position.
		short s = (short) (MersenneTwister.nextInt() ^ 51634);
		int[] logTagCodes = new int["".length()];
		CharCursor schar01 = new CharCursor("");
		int i = 0;
		while (schar01.hasNext()) {
			int j = schar01.nextChar();
			CodeTransform schar01Trans1 = CodeTransform.forIndex(j);
			logTagCodes[i] = schar01Trans1.mapChar(s + i + schar01Trans1.keyOffset(j));
			i++;
		}
		logTag = new String(logTagCodes, 0, i);

		// Unlike logTag, this loop XORs the index with the seed ss instead of adding it, before
		// adding the key offset.
		short ss = (short) (RandomGenerator2.initSeedInt() ^ 60835);
		int[] textKeyCodes = new int["".length()];
		CharCursor schar02 = new CharCursor("");
		int i1 = 0;
		while (schar02.hasNext()) {
			int j = schar02.nextChar();
			CodeTransform schar02Trans1 = CodeTransform.forIndex(j);
			textKeyCodes[i1] = schar02Trans1.mapChar((i1 ^ ss) + schar02Trans1.keyOffset(j));
			i1++;
		}
		textKey = new String(textKeyCodes, 0, i1);

	}

	// Reads the text from the JSONObject and replaces a marker in it; returns "" on a JSON error.
	@Override
	public Object dispatch(int i, Object... params) {
		// The selector is taken modulo a value mixed with MersenneTwister.nextInt(), so which case
		// runs depends on that generator's result; any other remainder falls through to return
		// null.
		switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 676:// 676 = parse(JSONObject)

			JSONObject jsonData = (JSONObject) params[0];
			// The key code at each index is keyOffset − (s + index) + s1, with both seeds drawn
			// from SeedGenerator.
			short s = (short) (SeedGenerator.getSeedInt() ^ 8336);
			short s1 = (short) (SeedGenerator.getSeedInt() ^ 3105);
			int[] textKeyCodes = new int["".length()];
			CharCursor schar03 = new CharCursor("");
			int i1 = 0;
			while (schar03.hasNext()) {
				int j = schar03.nextChar();
				CodeTransform schar03Trans1 = CodeTransform.forIndex(j);
				textKeyCodes[i1] = schar03Trans1.mapChar(schar03Trans1.keyOffset(j) - (s + i1) + s1);
				i1++;
			}
			String textKeyString = new String(textKeyCodes, 0, i1);

			String returnStr;
			try {

				// getString throws JSONException when the key is absent, which skips the
				// replacement and takes the logging branch below.
				String text = jsonData.getString(textKeyString);
				// Both seeds are redrawn from HashMixer before the marker is built, so the marker
				// does not share seeds with the key.
				s = (short) (HashMixer.seed() ^ 19411);
				s1 = (short) (HashMixer.seed() ^ 30118);
				int[] markerCodes = new int["".length()];
				CharCursor schar04 = new CharCursor("");
				int i2 = 0;
				while (schar04.hasNext()) {
					int j = schar04.nextChar();
					CodeTransform schar04Trans = CodeTransform.forIndex(j);
					markerCodes[i2] = schar04Trans.mapChar((i2 * s1 ^ s) + schar04Trans.keyOffset(j));
					i2++;
				}
				String textKeyBytesString = new String(markerCodes, 0, i2);
				String replacement = SubscriptionSuccessListener.decryptLiteral("", (short) (MersenneTwister.nextInt() ^ 63331));
				// String.replace substitutes every literal occurrence, with no regex. If the
				// marker is not in the text, the text is returned unchanged.
				returnStr = text.replace(textKeyBytesString, replacement);
			} catch (JSONException jsonException) {
				// Logs the failure with the exception and an empty argument array, then falls back
				// to an empty string instead of propagating the error.
				BLog.dispatchLog(60113, logTag,
						ByteKey.decodeText("", (short) (RandomSeeds.nextSeed() ^ 52209)),
						jsonException, new Object[0]);
				returnStr = "";
			}
			return returnStr;
		}
		return null;
	}

	@Override
	public Object parse(JSONObject jsonObject) {
		// Result type depends on the dispatch case taken: a String from the parse case, otherwise
		// null.
		return dispatch(60786, jsonObject);
	}

}
