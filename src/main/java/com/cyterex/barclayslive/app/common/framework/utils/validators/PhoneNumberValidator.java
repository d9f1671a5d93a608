/*
 * Holds a phone number rule: minimum and maximum digit counts plus parallel arrays of names and
 * country codes. The arrays are stored as passed, but their getters return fresh copies. Dispatch
 * forwards to handle, which picks an accessor by the remainder of an operation code.
 */
package com.cyterex.barclayslive.app.common.framework.utils.validators;

import app.live.support.MersenneTwister;

public class PhoneNumberValidator {
	public int minDigits;
	public int maxDigits;
	public int[] codes;
	public String[] names;

	/**
	 * Keeps the given arrays without copying them, and null arrays make getCodes and getNames
	 * throw later.
	 */
	public PhoneNumberValidator(final int minDigits, final int maxDigits,
								final String[] names, final int[] countryCodes) {

		this.codes = countryCodes;
		this.names = names;
		this.minDigits = minDigits;
		this.maxDigits = maxDigits;
	}

	// Runs the accessor selected by the operation code.
	private Object handle(int operation, Object... args) {
		Object result = null;
		// Case 5 sets minDigits and returns null, like an unknown code. A negative operation lands
		// in the default case.
		switch (operation % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 1:
				result = getCodes();
				break;
			case 2:
				result = getMaxDigits();
				break;
			case 3:
				result = getMinDigits();
				break;
			case 4:
				result = getNames();
				break;
			case 5:
				setMinDigits((Integer) args[0]);
				break;
			default:
				return null;
		}
		return result;
	}

	public Object dispatch(int operation, Object... args) {
		return handle(operation, args);
	}

	public int getMinDigits() {
		return minDigits;
	}

	public void setMinDigits(final int minDigits) {
		this.minDigits = minDigits;
	}

	public int getMaxDigits() {
		return maxDigits;
	}

	public int[] getCodes() {
		// A copy, so writes to the returned array leave codes untouched. The public field still
		// exposes the original.
		final int[] returnCodes = new int[codes.length];
		System.arraycopy(codes, 0, returnCodes, 0, codes.length);
		return returnCodes;
	}

	public String[] getNames() {
		final String[] returnDescs = new String[names.length];
		System.arraycopy(names, 0, returnDescs, 0, names.length);
		return returnDescs;
	}
}
