/*
 * Declares two non-instantiable holder classes, JSONHelper and its nested Criteria, whose
 * constructors always throw IllegalAccessError with a message decoded at call time; neither has
 * any fields or other methods.
 */
package com.cyterex.barclayslive.app.live.util;

import app.live.support.DeleteClippingsListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.SeedGenerator;

public final class JSONHelper {
	/**
	 Constructor throws to disable object instantiation.
	 */
	public JSONHelper() {
		// The error message is decoded each time from two RandomGenerator values.
		throw new IllegalAccessError(DeleteClippingsListener.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0xd21), (short) (RandomGenerator.nextInt2() ^ 0x6539)));
	}

	/**
	 * Nested holder with the same throwing-constructor rule as the outer class.
	 */
	public static final class Criteria {
		/**
		 Constructor throws to disable object instantiation.
		 */
		public Criteria() {
			// Its message is decoded from two SeedGenerator values.
			throw new IllegalAccessError(NavigationServiceInitializer.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x192), (short) (SeedGenerator.getSeedInt() ^ 0x4172)));
		}
	}

}
