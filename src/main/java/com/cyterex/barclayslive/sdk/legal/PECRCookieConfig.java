/*
 * Holds one cookie's settings as public fields that PECRConfigParser fills directly. The three
 * getters read domain, secure or enabled through dataExtract, where the id's remainder modulo a
 * runtime divisor selects case 1, 2 or 3.
 */
package com.cyterex.barclayslive.sdk.legal;

import app.live.support.KeyProvider;

public class PECRCookieConfig {
	// Dispatches on an obfuscated method id.
	private Object dataExtract(int methodId, Object... args) {
		switch (methodId % (0x83c49a4c ^ KeyProvider.nextInt())) {
		case 1:
			return domain;
		case 2:
			return secure;
		case 3:
			return enabled;
		}
		return null;
	}

	public Object dispatch(int methodId, Object... args) {
		return dataExtract(methodId, args);
	}
	public String domain;
	public boolean enabled;
	public String expiry;
	public boolean httpOnly;
	public String name;
	public String path;
	public boolean secure;
	public String value;

	public boolean isEnabled() {
		// If the remainder matches no case, dataExtract returns null and the Boolean unboxing
		// throws NullPointerException.
		return (Boolean) dataExtract(18035);
	}

	public boolean isSecure() {
		return (Boolean) dataExtract(432795);
	}

	public String getDomain() {
		return (String) dataExtract(132243);
	}
}
