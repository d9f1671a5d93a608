/*
 * Splits two version strings on a regex computed at runtime and compares the parts numerically,
 * giving -1, 0 or 1. compare, compareVersions and invoke all route through compareAction, whose
 * branch comes from op modulo a MersenneTwister-derived value.
 */
package com.cyterex.barclayslive.app.live.versioncheck;

import app.live.support.ClippingCommentSaveListener2;
import app.live.support.MersenneTwister;

import java.util.Comparator;

public class VersionComparator implements Comparator {

	// Compares dot-separated version strings part by part
	private Object compareAction(int op, Object... args) {
		Object ret = null;
		switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 909:
			ret = compareVersions((String)args[0], (String)args[1]);
			break;
		case 1:
			String s1 = (String)args[0];
			String s2 = (String)args[1];
			String regex = ClippingCommentSaveListener2.decodeString("", (short)(MersenneTwister.nextInt() ^ 0xfffff2ab));
			String[] s1Split = s1.split(regex);
			String[] s2Split = s2.split(regex);
			int i = 0;
			// Skips the leading parts that are equal as text.
			while ((i < s1Split.length) && (i < s2Split.length) && s1Split[i].equals(s2Split[i])) {
				i++;
			}
			if (i < s1Split.length && i < s2Split.length) {
				// Parts are parsed with Integer.valueOf, so a non-numeric part throws
				// NumberFormatException, while "07" and "7" differ as text yet compare equal here.
				int comp = Integer.valueOf(s1Split[i]).compareTo(Integer.valueOf(s2Split[i]));
				ret = Integer.signum(comp);
			} else {
				// When one part list is a prefix of the other, the longer one is greater: [1,2,1]
				// against [1,2] gives 1, and equal lists give 0.
				ret = Integer.signum(s1Split.length - s2Split.length);
			}
			break;
		default:break;
		}
		return ret;
	}

	public Object invoke(int op, final Object... args) {
		return compareAction(op, args);
	}

	@Override
	public int compare(Object a, Object b) {
		// Raw Comparator, so both arguments are cast to String later; other types throw
		// ClassCastException.
		return (Integer) compareAction(487800, a, b);
	}

	public int compareVersions(String s1, String s2) {
		return (Integer) compareAction(240441, s1, s2);
	}

}
