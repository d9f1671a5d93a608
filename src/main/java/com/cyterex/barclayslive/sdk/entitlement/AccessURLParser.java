/*
 * Builds a list of AccessLinkURL objects from a JSON array. The static block sets four public
 * strings, one through a decode helper and three through CharCursor/CodeTransform loops, each with
 * its own seed mixing. dispatch reads the array under a decoded key, then builds url, name and
 * description keys for each element and reads them with getString. A JSONException on any element
 * is rethrown as IllegalStateException, so one bad entry discards the whole list.
 */
package com.cyterex.barclayslive.sdk.entitlement;

import com.cyterex.barclayslive.sdk.Parser;

import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.SearchResultsListener;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.SeedStore;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessURLParser implements Parser {

	public static final String urlKey;
	public static final String linkTag;
	public static final String prefix;
	public static final String suffix;
	static {
		urlKey = EventsErrorListener3.decode("", (short) (RandomLong.nextInt() ^ (0x44edde0a ^ 0x14f76994 ^ 0xafe52d3c)),
				(short) (RandomLong.nextInt() ^ (0x1fdf4951 | 0xe020a88a) & (~534726993 | ~-534730614)));

		// Expressions of the form (x | m) & (~x | ~m) equal x ^ m. So mixed is seed ^ mask1, and
		// step is cached ^ mixed.
		int mask = (0x39a60119 | 0x4395a57c) & (~967180569 | ~1133880700);
		int seed = MersenneTwister.nextInt();
		int mask1 = ~647812514 & 0x5aa7c9db | ~1520945627 & 0x269cd5a2;
		int mixed = (seed | mask1) & (~seed | ~mask1);
		short key0 = (short) (SeedStore.getCachedInt() ^ (mask | 0x85cc404f) & (~mask | ~-2050211761));
		int cached = SeedStore.getCachedInt();
		short step = (short) ((cached | mixed) & (~cached | ~mixed));
	    int[] charString = new int["".length()];
	    CharCursor cursor = new CharCursor("");
	    int ic = 0;
	    while (cursor.hasNext()) {
	        int pos = cursor.nextChar();
	        CodeTransform schar = CodeTransform.forIndex(pos);
	        int offset = schar.keyOffset(pos);
	        int scaled = ic * step;
	        // (~key0 & scaled | ~scaled & key0) is key0 ^ scaled, so each code is mapChar((key0 ^
	        // index·step) + offset).
	        charString[ic] = schar.mapChar((~key0 & scaled | ~scaled & key0) + offset);
	        // (ic & 1) + (ic | 1) equals ic + 1. For ic = 2: (2 & 1) = 0 and (2 | 1) = 3, giving
	        // 3.
	        ic = (ic & 1) + (ic | 1);
	    }
	    linkTag = new String(charString, 0, ic);
	    
	    short key = (short) (RandomGenerator.nextInt2() ^ ((0x35bb9906 | 0x607713c7) & (~901486854 | ~1618416583) ^ 0x55cc9100));
        int[] charString1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int ic1 = 0;
        while (cursor1.hasNext()) {
            int pos1 = cursor1.nextChar();
            CodeTransform schar1 = CodeTransform.forIndex(pos1);
            int offset1 = schar1.keyOffset(pos1);
            short[] table = ShortLookup.values;
            // The table index cycles by position modulo its length; an empty ShortLookup.values
            // would make the modulo throw ArithmeticException.
            short tableKey = table[ic1 % table.length];
            // (key & ic1) + (key | ic1) equals key + ic1, so the code is offset − ((key + ic1) ^
            // tableKey).
            int shifted = (key & ic1) + (key | ic1);
            charString1[ic1] = schar1.mapChar(offset1 - (~shifted & tableKey | ~tableKey & shifted));
            ic1++;
        }
        prefix = new String(charString1, 0, ic1);
        
        int seed2 = HashMixer.seed();
        short key2 = (short) (HashMixer.seed() ^ (seed2 | 0xc731050b) & (~seed2 | ~-953088757));
        int[] charString2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int ic2 = 0;
        while (cursor2.hasNext()) {
            int pos2 = cursor2.nextChar();
            CodeTransform schar2 = CodeTransform.forIndex(pos2);
            int offset2 = schar2.keyOffset(pos2);
            // bitwise addition: y = key2 + key2
            int y = key2;
            int z = key2;
            while (z != 0) {
                int x = y ^ z;
                z = (y & z) << 1;
                y = x;
            }
            int shift = y + ic2;
            // (shift & offset2) + (shift | offset2) is shift + offset2.
            charString2[ic2] = schar2.mapChar((shift & offset2) + (shift | offset2));
            // bitwise increment of ic2
            int a = 1;
            int c = ic2;
            while (a != 0) {
                int q = c ^ a;
                a = (c & a) << 1;
                c = q;
            }
            ic2 = c;
        }
        suffix = new String(charString2, 0, ic2);
        
	}
	@Override
	public Object dispatch(int i, Object... params) {
		// The case taken depends on the MersenneTwister-mixed modulus; an unmatched remainder
		// returns null.
		switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 676:

			JSONObject jsonObject = (JSONObject) params[0];

			try {

				List<AccessLinkURL> al = new ArrayList<AccessLinkURL>();
				String key1 = SearchResultsListener.decode("", (short) (SeedStore.getCachedInt() ^ 56719));
				// getJSONArray throws JSONException if the key is missing or not an array; the
				// catch below handles it.
				JSONArray jsonArray = jsonObject.getJSONArray(key1);
				for (int j = 0; j < jsonArray.length(); j++) {

					JSONObject jobj = jsonArray.getJSONObject(j);
					short s1 = (short) (HashMixer.seed() ^ 29804);
					short s2 = (short) (HashMixer.seed() ^ 22241);
					int[] keyCodes = new int["".length()];
					CharCursor schar = new CharCursor("");
					int ic = 0;
					while (schar.hasNext()) {
					    int pos = schar.nextChar();
					    CodeTransform schar2 = CodeTransform.forIndex(pos);
					    // s1 and s2 are redrawn from HashMixer for every element. Each code is
					    // index + s1 + keyOffset − s2.
					    keyCodes[ic] = schar2.mapChar(((ic + s1) + schar2.keyOffset(pos) - s2));
					    ic++;
					}
					String urlKey1 = new String(keyCodes, 0, ic);
					
					String nameKey1 = ClippingsLoader.decode("", (short) (HashMixer.seed() ^ 1422));
					
					s1 = (short) (RandomGenerator.nextInt2() ^ 31966);
					keyCodes = new int["".length()];
					schar = new CharCursor("");
					ic = 0;
					while (schar.hasNext()) {
					    int pos = schar.nextChar();
					    CodeTransform schar2 = CodeTransform.forIndex(pos);
					    // Here s1 comes from RandomGenerator, and each code is keyOffset − (3·s1 +
					    // index).
					    keyCodes[ic] = schar2.mapChar(schar2.keyOffset(pos) - (s1 + s1 + s1 + ic));
					    ic++;
					}
					String descriptionKey = new String(keyCodes, 0, ic);
					
					// Each getString throws on a missing value, aborting the loop; the constructor
					// takes url, name, description in that order.
					AccessLinkURL access = new AccessLinkURL(
							jobj.getString(urlKey1), jobj.getString(nameKey1),
							jobj.getString(descriptionKey));
					al.add(access);
				}
				return al;

			} catch (JSONException e) {
				// Wrapping as an unchecked exception forces callers to handle failure, since no
				// partial list is returned.
				throw new IllegalStateException(e);
			}
		}

		return null;
	}

	@Override
	public Object parse(JSONObject jsonObject) {
		// Returns the List<AccessLinkURL> from dispatch, or null when the selector matches no
		// case.
		return dispatch(529644, jsonObject);
	}

}
