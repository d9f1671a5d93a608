/*
 * Launches an update page by building an Intent from an action and a URI computed at runtime,
 * retrying with a second URI if no activity can handle the first. Three static strings are
 * computed once at class load, each keyed from a helper value combined with bit masks. launch
 * routes through launchAction, whose branch comes from op modulo a MersenneTwister-derived value.
 */
package com.cyterex.barclayslive.app.live.versioncheck;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.FavPickErrorListener5;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import support.StringUnmasker;
import support.TextUnmasker;

public class VersionUpdateActionStore implements VersionUpdateAction {

	public static final String intentAction;

	public static final String packageId;

	public static final String fallbackUrl;

	static {
		int firstSeed = MersenneTwister.nextInt();
		intentAction = StringUnmasker.decode("",
				(short) (MersenneTwister.nextInt() ^ (firstSeed | 0x7c3b674d) & (~firstSeed | ~2084267853)));
		int secondSeed = MersenneTwister.nextInt();
		// Same identity: secondMask is 0x603cd689 XOR 0x1c0793b6, since the negated decimals equal
		// those two hex literals.
		int secondMask = (0x603cd689 | 0x1c0793b6) & (~1614599817 | ~470258614);
		int secondKey = (secondSeed | secondMask) & (~secondSeed | ~secondMask);
		int storeSeed = SeedStore.getCachedInt();
		// (~k & s) | (~s & k) is also XOR, so the key is secondKey XOR the SeedStore value.
		packageId = TextUnmasker.decode("", (short) (~secondKey & storeSeed | ~storeSeed & secondKey));
		int thirdBase = 0x3ffcf471 ^ 0x1921a04c;
		// The decimal equals 0x26dd3a11, so by the XOR identity thirdMask is 0x26dd3a11 XOR
		// thirdBase.
		int thirdMask = ~652032529 & thirdBase | ~thirdBase & 0x26dd3a11;
		int thirdSeed = RandomGenerator.nextInt2();
		short thirdKey = (short) ((thirdSeed | thirdMask) & (~thirdSeed | ~thirdMask));
		int[] chars = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CodeTransform transform = CodeTransform.forChar(c);
			// Each value is reduced by key XOR position.
			chars[length] = transform.fromValue(transform.toValue(c) - (thirdKey ^ length));
			length++;
		}
		fallbackUrl = new String(chars, 0, length);
	}

	// Opens the store page, falling back to a second URI when no activity handles the first
	private Object launchAction(int op, Object... args) {
		switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 516:
			Context context = (Context) args[0];
			short actionKey = (short) (SeedGenerator.getSeedInt() ^ 0xde1);
			short actionOffset = (short) (SeedGenerator.getSeedInt() ^ 0x1577);
			int[] actionChars = new int["".length()];
			CharCursor actionCursor = new CharCursor("");
			int actionLength = 0;
			while (actionCursor.hasNext()) {
				int c = actionCursor.next();
				CodeTransform transform = CodeTransform.forChar(c);
				// Shift is key plus position minus the offset, added to the character value.
				actionChars[actionLength] = transform.fromValue(actionKey + actionLength + transform.toValue(c) - actionOffset);
				actionLength++;
			}
			String action = new String(actionChars, 0, actionLength);
			short uriKey = (short) (RandomSeeds.nextSeed() ^ 0xffffc1aa);
			int[] uriChars = new int["".length()];
			CharCursor uriCursor = new CharCursor("");
			int uriLength = 0;
			while (uriCursor.hasNext()) {
				int c = uriCursor.next();
				CodeTransform transform = CodeTransform.forChar(c);
				// Each value is reduced by twice the key plus the position.
				uriChars[uriLength] = transform.fromValue(transform.toValue(c) - (uriKey + uriKey + uriLength));
				uriLength++;
			}
			String uriString = new String(uriChars, 0, uriLength);
			try {
				Uri uri = Uri.parse(uriString);
				context.startActivity(new Intent(action, uri));
			} catch (ActivityNotFoundException e) {
				Uri uri = Uri.parse(FavPickErrorListener5.decodeString("", (short)(SeedGenerator.getSeedInt() ^ 0xf10)));
				// If the fallback also has no handler, its ActivityNotFoundException propagates to
				// the caller.
				context.startActivity(new Intent(action, uri));
			}
			break;
		default:break;
		}
		return null;
	}

	@Override
	public Object invoke(int op, final Object... args) {
		return launchAction(op, args);
	}

	@Override
	public void launch(Context context) {
		launchAction(246967, context);
	}

}
