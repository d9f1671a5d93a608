/*
 * Limits what can be typed into a numeric field: its total length and how many digits follow the
 * decimal separator. filter passes its arguments to handle with a fixed code; the selected case
 * logs the call, then runs its checks in order and returns "" to reject the typed text, a string
 * from DeleteClippingsListener.decodeString to substitute for it, or null to accept it unchanged.
 * Both '.' and ',' count as the separator. An exception in the first block of checks is logged and
 * accepts the input; one in the second block is logged and falls through to accept it.
 */
package com.cyterex.barclayslive.app.common.framework.utils;

import android.text.InputFilter;
import android.text.Spanned;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.ShortLookup;
import app.live.support.TermsDialogClickListener;

/**
 * To Limit user to enter decimal digits based on max decimal digits.
 * 
 */
public class DecimalDigitsInputFilter implements InputFilter {

	public final int maxDecimalDigits;
	/**
	 * Used only with offsets below: 4 for text without a separator, 3 for the separator's position
	 * and 2 when replacing a deletion.
	 */
	public final int maxLength;
	public String tag;

	public DecimalDigitsInputFilter(int maxDecimalDigits, int maxLength) {
        short key = (short) (HashMixer.nextInt() ^ 0xffffe414);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int next = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(next);
            int offset = transform.keyOffset(next);
            short[] table = ShortLookup.table;
            codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index) + offset);
            index++;
        }
        this.tag = new String(codes, 0, index);
        this.maxDecimalDigits = maxDecimalDigits;
		this.maxLength = maxLength;
	}

	private Object handle(int op, Object... args) {
		switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 1312:
			CharSequence source = (CharSequence) args[0];
			int start = (int) args[1];
			int end = (int) args[2];
			Spanned dest = (Spanned) args[3];
			int dstart = (int) args[4];
			int dend = (int) args[5];
			short key = (short) (SeedGenerator.getSeedInt() ^ 0x702f);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int pos = 0;
			while (cursor.hasNext()) {
				int next = cursor.nextChar();
				CodeTransform transform = CodeTransform.forIndex(next);
				codes[pos] = transform.mapChar(transform.keyOffset(next) - (key + pos));
				pos++;
			}
			String message = new String(codes, 0, pos);
			int len;
			int index;
			try {
				BLog.logVerbose(
						tag, message, new Object[] { source, start, end, dest.toString(), dstart, dend });
				len = dest.length();
				// Condition to handle number start with 0.
				if (source.length() > 0 && (source.charAt(start) == '1' || source.charAt(start) == '0' || source.charAt(start) == '2'
						|| source.charAt(start) == '3' || source.charAt(start) == '4' || source.charAt(start) == '5' || source.charAt(start) == '6'
						|| source.charAt(start) == '7' || source.charAt(start) == '8' || source.charAt(start) == '9')) {
					// When the field holds just "0", any digit is rejected, so text such as "05"
					// cannot form.
					if (dest.charAt(0) == '0' && len == 1) {
						return "";
					}
				}

				// Condition to handle more than one '.'
				if (source.length() > 0 && source.charAt(start) == '.') {
					// The return sits inside the loop, so a '.' is rejected as soon as any '.' or
					// ',' is found in the field.
					int dotCount = 0;
					for (int i = 0; i < len; i++) {
						if (dest.charAt(i) == '.' || dest.charAt(i) == ',') {
							dotCount++;
						}
						if (dotCount == 1) {
							return "";
						}
					}
				}

				// Find the position of the decimal separator
				index = -1;
				for (int i = 0; i < len; i++) {
					if (dest.charAt(i) == '.' || dest.charAt(i) == ',') {
						index = i;
						break;
					}
				}

				if (index == -1) {
					// With maxLength 10, a field of 7 characters without a separator exceeds 10 -
					// 4 = 6, so a digit is rejected but a '.' is still allowed.
					if (len > maxLength - 4 && source.charAt(start) != '.') {
						return "";
					}
				}
				// With maxLength 10 and the separator at position 7, non-empty input is rejected
				// unless dend reaches the last character.
				if (dend < len - 1 && index == maxLength -3 && !source.equals("")) {
					return "";
				}
			} catch (Exception e) {
				BLog.logDebugWithCause(
						tag, TermsDialogClickListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0xc02),
								(short) (SeedGenerator.getSeedInt() ^ 0x1f54)), e);
				// A null return from filter keeps the input unchanged, so an error in these checks
				// lets the edit through.
				return null;
			}
			String replacement = DeleteClippingsListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffff80b8),
					(short) (RandomSeeds.nextSeed() ^ 0xffffc1ed));
			try {
				// A deletion starting at the separator, when the field is longer than maxLength -
				// 2 and one or two characters follow the separator, is replaced by the replacement
				// string.
				if ((len > (maxLength - 2)) && (index == len - 3 || index == len - 2) && source.equals("") && dstart == index) {
					return replacement;
				}
				// Input equal to the replacement string is accepted only in the last two
				// positions.
				if (source.equals(replacement) && dstart < len - 2) {
					return "";
				}
				// Check if the entered is outside our range.
				if (index >= 0 && dend > index) {
					// Measured before insertion: with maxDecimalDigits 2, "12.3" gives 4 - 2 = 2
					// and accepts a digit, while "12.34" gives 3 and rejects one, so at most 2
					// decimals remain.
					int digits = len - index;
					if (digits > maxDecimalDigits) {
						return "";
					}
				}
			} catch (Exception e) {
				BLog.logDebugWithCause(
						tag, TermsDialogClickListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0xc02),
								(short) (SeedGenerator.getSeedInt() ^ 0x1f54)), e);
			}
			return null;
		}
		return null;
	}

	public Object dispatch(int op, Object... args) {
		return handle(op, args);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// The returned CharSequence comes from the handle case this code selects, and null keeps
		// the typed text.
		return (CharSequence) handle(289840, source, start, end, dest, dstart, dend);
	}
	
}
