/*
 * Turns a search response in JSON into a SearchResultsBundle, where the lookup branch adds at most
 * one SearchResult, found by a decoded entry key at the end of a fixed chain of nested objects.
 * The public methods parse, parseResponse and dispatch all pass into parseBundle with a numeric
 * operation code. parseBundle reduces that code modulo a value built from
 * MersenneTwister.nextInt() before the switch picks a branch. The static block computes logTag and
 * three key strings once at class load. logTag is used when a JSON error is logged, and a reduced
 * code matching no case gives a null result.
 */
package com.cyterex.barclayslive.sdk.search;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationParser;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import app.live.support.TermsDialogClickListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchByPubIdParser implements Parser {
	public static final String keyOne;
	public static final String keyTwo;
	public static final String keyThree;
	/**
	 * Replaced by the decoded tag at class load; parseBundle passes it to BLog when the JSON path
	 * cannot be read.
	 */
	public static String logTag = "";

	// Decodes the obfuscated string constants.
	static {
		// Each decode loop walks a source string, picks a CodeTransform for every character and
		// passes to mapChar that transform's keyOffset mixed with a key and the character's
		// position. Here the key is added three times, so with tagKey 2 at position 1 the argument
		// is 7 plus the offset.
		short tagKey = (short) (MersenneTwister.nextInt() ^ 0xffff93e7);
		int[] tagChars = new int["".length()];
		CharCursor tagCursor = new CharCursor("");
		int tagLength = 0;
		while (tagCursor.hasNext()) {
			int ch = tagCursor.nextChar();
			CodeTransform transform = CodeTransform.forIndex(ch);
			tagChars[tagLength] = transform.mapChar(tagKey + tagKey + tagKey + tagLength + transform.keyOffset(ch));
			tagLength++;
		}
		logTag = new String(tagChars, 0, tagLength);
		// This loop sums both keys with the position and offset: low 4, high 1, position 2 gives
		// offset plus 7.
		short firstKeyLow = (short) (HashMixer.seed() ^ 0x1b50);
		short firstKeyHigh = (short) (HashMixer.seed() ^ 0x64b5);
		int[] firstChars = new int["".length()];
		CharCursor firstCursor = new CharCursor("");
		int firstLength = 0;
		while (firstCursor.hasNext()) {
			int ch = firstCursor.nextChar();
			CodeTransform transform = CodeTransform.forIndex(ch);
			firstChars[firstLength] = transform.mapChar(firstKeyLow + firstLength + transform.keyOffset(ch) + firstKeyHigh);
			firstLength++;
		}
		keyOne = new String(firstChars, 0, firstLength);
		// This loop subtracts instead: low 5, high 3, position 2 gives offset minus 10.
		short secondKeyLow = (short) (RandomLong.nextValue() ^ 0xffffe7bf);
		short secondKeyHigh = (short) (RandomLong.nextValue() ^ 0xffff87b8);
		int[] secondChars = new int["".length()];
		CharCursor secondCursor = new CharCursor("");
		int secondLength = 0;
		while (secondCursor.hasNext()) {
			int ch = secondCursor.nextChar();
			CodeTransform transform = CodeTransform.forIndex(ch);
			secondChars[secondLength] = transform.mapChar(transform.keyOffset(ch) - (secondKeyLow + secondLength) - secondKeyHigh);
			secondLength++;
		}
		keyTwo = new String(secondChars, 0, secondLength);
		short thirdKeyLow = (short) (RandomLong.nextValue() ^ 0xffff9fb1);
		short thirdKeyHigh = (short) (RandomLong.nextValue() ^ 0xffff8151);
		int[] thirdChars = new int["".length()];
		CharCursor thirdCursor = new CharCursor("");
		int thirdLength = 0;
		while (thirdCursor.hasNext()) {
			int ch = thirdCursor.nextChar();
			CodeTransform transform = CodeTransform.forIndex(ch);
			// Multiplication binds before XOR, so this is (position * high) ^ low: position 2,
			// high 3, low 1 gives 6 ^ 1 = 7, subtracted from the offset.
			thirdChars[thirdLength] = transform.mapChar(transform.keyOffset(ch) - (thirdLength * thirdKeyHigh ^ thirdKeyLow));
			thirdLength++;
		}
		keyThree = new String(thirdChars, 0, thirdLength);
	}

	/**
	 * Both branches cast objects[0] to JSONObject, so a non-JSONObject argument throws
	 * ClassCastException and an empty argument array throws ArrayIndexOutOfBoundsException.
	 */
	private Object parseBundle(int i, Object... objects) {
		SearchResultsBundle bundle = null;
		// The operation code is reduced by a runtime key before dispatching.
		switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 676:
				JSONObject jsonObject = (JSONObject)objects[0];
				// parseResponse calls back into parseBundle with its own code, so this branch only
				// re-enters the switch.
				bundle = parseResponse(jsonObject);
				break;
			case 1:
				JSONObject hits = (JSONObject)objects[0];
				short entryKeySeed = (short) (RandomGenerator2.initSeedInt() ^ 0xffff8100);
				int[] entryKeyChars = new int["".length()];
				CharCursor entryKeyCursor = new CharCursor("");
				int entryKeyLength = 0;
				while (entryKeyCursor.hasNext()) {
					int ch = entryKeyCursor.nextChar();
					CodeTransform transform = CodeTransform.forIndex(ch);
					int offset = transform.keyOffset(ch);
					short[] keys = ShortLookup.values;
					// Because + binds tighter than ^, the table entry is XORed with (seed + seed +
					// position). The table index wraps, so with a 4-entry table position 5 uses
					// entry 1.
					entryKeyChars[entryKeyLength] = transform.mapChar((keys[entryKeyLength % keys.length] ^ entryKeySeed + entryKeySeed + entryKeyLength) + offset);
					entryKeyLength++;
				}
				String entryKey = new String(entryKeyChars, 0, entryKeyLength);
				// Each getJSONObject below throws JSONException when its key is absent or not an
				// object. Any break in the chain therefore lands in the catch and yields an empty
				// bundle instead of propagating.
				try {
					ArrayList<SearchResult> results = new ArrayList<>();
					JSONObject root = hits.getJSONObject(SettingsToggleListener.transformText("", (short) (MersenneTwister.nextInt() ^ 0xffffcc4c)));
					JSONObject container = root.getJSONObject(DeleteClippingsListener.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x708c), (short) (RandomGenerator.nextInt2() ^ 0x2fca)));
					JSONObject section = container.getJSONObject(TermsDialogClickListener.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffde28), (short) (MersenneTwister.nextInt() ^ 0xffffac0d)));
					short entriesKeySeed = (short) (HashMixer.seed() ^ 0x78b3);
					int[] entriesKeyChars = new int["".length()];
					CharCursor entriesKeyCursor = new CharCursor("");
					int entriesKeyLength = 0;
					while (entriesKeyCursor.hasNext()) {
						int ch = entriesKeyCursor.nextChar();
						CodeTransform transform = CodeTransform.forIndex(ch);
						entriesKeyChars[entriesKeyLength] = transform.mapChar(entriesKeySeed + entriesKeyLength + transform.keyOffset(ch));
						entriesKeyLength++;
					}
					// The fourth level's name is decoded inline just before it is read; only then
					// is the entry key looked up.
					JSONObject entries = section.getJSONObject(new String(entriesKeyChars, 0, entriesKeyLength));
					// A missing entry is not an error: results stays empty and the bundle is still
					// built the normal way.
					if (entries.has(entryKey)) {
						JSONObject publicationJson = entries.getJSONObject(entryKey);
						PublicationParser parser = new PublicationParser();
						Publication publication = parser.parsePublication(publicationJson);
						// Uses the eleven-argument SearchResult form, passing the numeric id as
						// text and empty strings for code and url.
						SearchResult result = new SearchResult(publication.getTitle(), String.valueOf(publication.id), publication.getSourceName(), "", publication.subtitle, "", publication.getCategory(), publication.subCategory,
								publication.getSummary(), publication.thumbnailUrl, publication.type.typeName);
						results.add(result);
					}
					// The other three lists start empty, the three ints are 1 and the last
					// argument is null. The catch block builds the same shape, so callers get one
					// form either way.
					bundle = new SearchResultsBundle(results, new ArrayList<>(),
							new ArrayList<>(), new ArrayList<>(), 1, 1, 1, null);
				} catch (JSONException e) {
					short messageKey = (short) (HashMixer.seed() ^ 0x3f70);
					int[] messageChars = new int["".length()];
					CharCursor messageCursor = new CharCursor("");
					int messageLength = 0;
					while (messageCursor.hasNext()) {
						int ch = messageCursor.nextChar();
						CodeTransform transform = CodeTransform.forIndex(ch);
						messageChars[messageLength] = transform.mapChar((messageKey ^ messageLength) + transform.keyOffset(ch));
						messageLength++;
					}
					String message = new String(messageChars, 0, messageLength);
					Object[] params = new Object[0];
					// Logs with the exception attached and an empty parameter array before the
					// fallback bundle is built.
					BLog.logDebugWithCause(logTag, message, e, params);
					// Return an empty list;
					bundle = new SearchResultsBundle(new ArrayList<>(), new ArrayList<>(),
							new ArrayList<>(), new ArrayList<>(), 1, 1, 1, null);
				}
				break;
		}

		return bundle;
	}

	@Override
	public Object dispatch(int i, Object... objects) {
		return parseBundle(i, objects);
	}

	public SearchResultsBundle parseResponse(JSONObject search_hits) {
		// The cast assumes the reached branch produced a SearchResultsBundle or null.
		return (SearchResultsBundle)parseBundle(571046, search_hits);
	}

	@Override
	public Object parse(JSONObject jsonObject) {
		return parseBundle(313248, jsonObject);
	}
}
