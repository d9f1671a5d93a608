/*
 * Turns the server's reply to a chart save into Boolean true, or else throws. parse sends the JSON
 * to dispatchParse, whose working case builds the nested key names and status field name on each
 * call. It walks jsonObject to an outer object and then an inner one, compares a status string
 * with an expected value ignoring case, and then requires a boolean flag to be true. Every failure
 * surfaces as a RuntimeException. It wraps a ServerError for a bad shape or rejection, or the
 * JSONException for missing or mistyped fields. A static initializer separately builds resultKey.
 */
package com.cyterex.barclayslive.sdk.chart;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.volley.ServerError;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.SearchResultsListener;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.TextCodec;
import app.live.support.HashMixer;

import org.json.JSONException;
import org.json.JSONObject;

public class ChartSaveSuccessParser implements Parser {

    private Object dispatchParse (int i, Object...args) {
        // Only the 676 remainder does work; any other remainder returns null.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 676:
            {
                JSONObject jsonObject = (JSONObject) args[0];

                short responseKeySeed1 = (short) (RandomGenerator.nextInt() ^ 0x12c0);
                short responseKeySeed2 = (short) (RandomGenerator.nextInt() ^ 0x72bb);
                int[] responseKeyChars = new int[ "".length() ];
                CharCursor responseKeyCursor = new CharCursor( "" );
                int responseKeyPos = 0;
                while (responseKeyCursor.hasNext()) {
                    int rawIndex = responseKeyCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(rawIndex);
                    int offset = transform.keyOffset( rawIndex );
                    // Key characters are rebuilt on every call; nothing is cached between parses.
                    responseKeyChars[responseKeyPos] = transform.mapChar( offset - (responseKeySeed1 + responseKeyPos) + responseKeySeed2 );
                    responseKeyPos++;
                }
				String responseKey = new String( responseKeyChars, 0, responseKeyPos );

                short responseKey1Seed1 = (short) (HashMixer.seed() ^ 0x6e9e);
                short responseKey1Seed2 = (short) (HashMixer.seed() ^ 0x72cd);
                int[] responseKey1Chars = new int[ "".length() ];
                CharCursor responseKey1Cursor = new CharCursor( "" );
                int responseKey1Pos = 0;
                while (responseKey1Cursor.hasNext()) {
                    int rawIndex = responseKey1Cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(rawIndex);
                    int offset = transform.keyOffset( rawIndex );
                    // * binds tighter than ^, so the term is seed1 ^ (pos * seed2), and offset is
                    // then added to it.
                    responseKey1Chars[responseKey1Pos] = transform.mapChar( (responseKey1Seed1 ^ responseKey1Pos * responseKey1Seed2) + offset );
                    responseKey1Pos++;
                }
                String responseKey1 = new String( responseKey1Chars, 0, responseKey1Pos );

				try {
					// These checks confirm both nesting levels exist before the getJSONObject
					// chain runs. A null input takes the same ServerError path.
					if (jsonObject == null || !jsonObject.has(responseKey1) || !jsonObject.getJSONObject(responseKey1).has(responseKey))
						throw new RuntimeException(new ServerError());
					JSONObject response = jsonObject.getJSONObject(responseKey1).getJSONObject(responseKey);
					short statusSeed = (short) (RandomLong.nextInt() ^ 0xffffcbbb);
					int[] statusChars = new int[ "".length() ];
					CharCursor statusCursor = new CharCursor( "" );
					int statusPos = 0;
					while (statusCursor.hasNext()) {
						int rawIndex = statusCursor.nextChar();
						CodeTransform transform = CodeTransform.forIndex(rawIndex);
						int offset = transform.keyOffset( rawIndex );
						short[] table = ShortLookup.table;
						// + binds tighter than ^, so the table entry (cycling by pos modulo the
						// table length) is XORed with statusSeed + pos, and the result is
						// subtracted from offset.
						statusChars[statusPos] = transform.mapChar( offset - (table[statusPos % table.length] ^ statusSeed + statusPos) );
						statusPos++;
					}
					String s = new String( statusChars, 0, statusPos );
					// If the status field is absent or not convertible, getString throws a
					// JSONException, which the catch below wraps.
					String s1 = response.getString(s);
					String s2 = ByteKey.decodeText( "", (short) (MersenneTwister.nextInt() ^ 0xffff8ab1) );
					// A status that does not match, ignoring case, ends in a ServerError.
					if (s1.equalsIgnoreCase(s2)) {
						// asset is read along the same path as response, so it is the same inner
						// object.
						JSONObject asset = jsonObject.getJSONObject(responseKey1).getJSONObject(responseKey);
						String responseKey4 = SearchResultsListener.decodeString( "", (short) (SeedGenerator.getSeedInt() ^ 0x6756) );
						// A false flag gives a ServerError; a missing or non-boolean flag gives a
						// JSONException.
						if (asset.getBoolean(responseKey4)) {
							return Boolean.valueOf(true);
						} else {
							throw new RuntimeException(new ServerError());
						}
					} else {
						throw new RuntimeException(new ServerError());
					}
				} catch (JSONException ex) {
					throw new RuntimeException(TextCodec.decode( "",
							(short) (SeedStore.getCachedInt() ^ 0xffffbce2), (short) (SeedStore.getCachedInt() ^ 0xffffe530) ), ex);
				}            
            }
            default:
                return null;
        }
        
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return dispatchParse(i, args);
    }

    public static final String resultKey;

    static {
		int seed = SeedGenerator.getSeedInt();
		// (a|b)&(~a|~b) equals a^b, and -806964214 is the same int as 0xcfe6b40a, so mixedSeed is
		// seed XOR that constant. key1 is likewise seed2 XOR mixedSeed, cut to a short.
		int mixedSeed = (seed | 0xcfe6b40a) & (~seed | ~-806964214);
		int seed2 = RandomGenerator2.nextInt();
		short key1 = (short) ((seed2 | mixedSeed) & (~seed2 | ~mixedSeed));
		int[] buffer = new int["".length()];
			CharCursor cursor = new CharCursor( "" );
			int pos = 0;
			while (cursor.hasNext()) {
				int rawIndex = cursor.nextChar();
				CodeTransform transform = CodeTransform.forIndex(rawIndex);
				int key2 = transform.keyOffset( rawIndex );
				// This equals pos ^ key1, written with AND, OR and NOT.
				int sum = ~pos & key1 | ~key1 & pos;
				// adds key2 to sum through carry propagation
				while (key2 != 0) {
					// Example: with sum 5 and key2 3, the rounds give (6,2), (4,4), (0,8) and then
					// (8,0), so sum ends at 8. The carry shifts left each round, so the loop ends
					// within 32 rounds.
					int partial = sum ^ key2;
					key2 = (sum & key2) << 1;
					sum = partial;
				}
				buffer[pos] = transform.mapChar(sum);
				// increments pos through carry propagation
				int carry = 1;
					// Example: pos 3 becomes 2 with carry 2, then 0 with carry 4, then 4 with
					// carry 0, so pos rises by exactly one.
					while (carry != 0) {
						int next = pos ^ carry;
						carry = (pos & carry) << 1;
						pos = next;
					}
			}
				// pos now equals the number of characters mapped, so the string takes exactly the
				// filled part of buffer.
				resultKey = new String(buffer, 0, pos);
	}

    @Override
    public Object parse(JSONObject jsonObject) {
        return dispatchParse(78819, jsonObject);
    }
}
