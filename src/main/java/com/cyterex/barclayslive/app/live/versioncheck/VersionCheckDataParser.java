/*
 * Turns a JSON object into a VersionCheckData, reading each field with the org.json opt getters so
 * a missing key yields false, an empty string or 0 instead of an exception. The public entry
 * points parse, parseVersionData and invoke all funnel into dispatch. Dispatch picks its branch
 * from the op code reduced modulo a value built from MersenneTwister.nextInt(). Each JSON key is
 * produced at runtime, either by a helper decodeString call or by an inline loop that maps every
 * character through CodeTransform with a position-dependent shift.
 */
package com.cyterex.barclayslive.app.live.versioncheck;

import com.cyterex.barclayslive.sdk.Parser;

import app.live.support.CharCursor;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.FavPickErrorListener5;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;

import org.json.JSONObject;

/**
 * Holds no fields, so a single instance can be reused for any number of parses.
 */
public class VersionCheckDataParser implements Parser {

	// Dispatches on the operation code; case 1 reads the version data from the JSON object
	public Object dispatch(int op, Object... args) {
		Object ret = null;
		// The branch depends on op modulo (0x83c49a4c XOR MersenneTwister.nextInt()), so the codes
		// passed by parse and parseVersionData select a case only through that runtime value; an
		// op matching no case returns null.
		switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 1:
			// args[0] must be a JSONObject: no argument throws ArrayIndexOutOfBoundsException,
			// another type throws ClassCastException.
			JSONObject json = (JSONObject)args[0];
			VersionCheckData data = new VersionCheckData();
			data.disabled = json.optBoolean(NavigationServiceInitializer.decodeString("", (short)(RandomSeeds.nextSeed() ^ 0xffffefc0), (short)(RandomSeeds.nextSeed() ^ 0xffffbc48)));
			// the JSON keys are decoded at runtime
			short disabledKey = (short)(RandomLong.nextInt() ^ 0xffffb4a1);
			// Each loop iteration fills one slot, so a buffer sized from the source string assumes
			// the cursor yields at most one value per character.
			int[] disabledChars = new int["".length()];
			CharCursor disabledCursor = new CharCursor("");
			int disabledLength = 0;
			while (disabledCursor.hasNext()) {
				int c = disabledCursor.next();
				CodeTransform transform = CodeTransform.forChar(c);
				int value = transform.toValue(c);
				short[] table = ShortLookup.table;
				// Subtracts (table entry at position modulo table length) XOR (key + position); +
				// binds tighter than ^, so key and position are summed before the XOR.
				disabledChars[disabledLength] = transform.fromValue(value - (table[disabledLength % table.length] ^ disabledKey + disabledLength));
				disabledLength++;
			}
			// Only the first disabledLength entries form the key; any unused buffer tail is
			// ignored.
			data.disabledMessage = json.optString(new String(disabledChars, 0, disabledLength));
			short minVersionKey = (short)(RandomLong.nextInt() ^ 0xffff9993);
			int[] minVersionChars = new int["".length()];
			CharCursor minVersionCursor = new CharCursor("");
			int minVersionLength = 0;
			while (minVersionCursor.hasNext()) {
				int c = minVersionCursor.next();
				CodeTransform transform = CodeTransform.forChar(c);
				// Here the shift is twice the key plus the position, added to the character value
				// rather than subtracted.
				minVersionChars[minVersionLength] = transform.fromValue(minVersionKey + minVersionKey + minVersionLength + transform.toValue(c));
				minVersionLength++;
			}
			data.minVersion = json.optString(new String(minVersionChars, 0, minVersionLength));
			data.forcedMessage = json.optString(SearchResultsListener.decodeString("", (short)(SeedStore.getCachedInt() ^ 0xffffd0a6)));
			short advisedKey = (short)(RandomSeeds.nextSeed() ^ 0xffff94d3);
			short advisedOffset = (short)(RandomSeeds.nextSeed() ^ 0xfffff594);
			int[] advisedChars = new int["".length()];
			CharCursor advisedCursor = new CharCursor("");
			int advisedLength = 0;
			while (advisedCursor.hasNext()) {
				int c = advisedCursor.next();
				CodeTransform transform = CodeTransform.forChar(c);
				// Shift is key plus position minus the second offset, added to the character
				// value.
				advisedChars[advisedLength] = transform.fromValue(advisedKey + advisedLength + transform.toValue(c) - advisedOffset);
				advisedLength++;
			}
			data.advisedVersion = json.optString(new String(advisedChars, 0, advisedLength));
			data.advisedMessage = json.optString(ClippingsLoader.decodeString("", (short)(SeedGenerator.getSeedInt() ^ 0x1da8)));
			// A missing key gives 0, which VersionChecker treats as no build notice because it
			// requires latestBuild > 0.
			data.latestBuild = json.optLong(FavPickErrorListener5.decodeString("", (short)(RandomLong.nextInt() ^ 0xffff95a1)));
			short notificationKey = (short)(RandomLong.nextInt() ^ 0xffffb89e);
			int[] notificationChars = new int["".length()];
			CharCursor notificationCursor = new CharCursor("");
			int notificationLength = 0;
			while (notificationCursor.hasNext()) {
				int c = notificationCursor.next();
				CodeTransform transform = CodeTransform.forChar(c);
				// Shift is three times the key plus the position.
				notificationChars[notificationLength] = transform.fromValue(notificationKey + notificationKey + notificationKey + notificationLength + transform.toValue(c));
				notificationLength++;
			}
			data.notificationMessage = json.optString(new String(notificationChars, 0, notificationLength));
			ret = data;
			break;
		case 676:
			// Re-enters dispatch through parseVersionData, which supplies its own op code.
			ret = parseVersionData((JSONObject)args[0]);
			break;
		default:break;
		}
		return ret;
	}

	@Override
	public Object invoke(int op, Object... args) {
		return dispatch(op, args);
	}

	@Override

	public Object parse(JSONObject json) {
		return dispatch(547677, json);
	}

	public VersionCheckData parseVersionData(JSONObject json) {
		// A null result from dispatch passes this cast as null; any non-VersionCheckData result
		// throws ClassCastException.
		return (VersionCheckData) dispatch(300551, json);
	}

}
