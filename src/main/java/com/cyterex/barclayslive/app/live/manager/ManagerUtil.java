/*
 * Constructing ManagerUtil always throws IllegalAccessError, so no instance can exist.
 */
package com.cyterex.barclayslive.app.live.manager;

import app.live.support.SeedGenerator;
import app.live.support.TextCodec;

public final class ManagerUtil {
	public ManagerUtil() {
		throw new IllegalAccessError(TextCodec.decode("", (short) (SeedGenerator.value() ^ 0x3c94),
				(short) (SeedGenerator.value() ^ 0x2b6c)));
	}
}
