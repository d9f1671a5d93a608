/*
 * Holds one cookie-style consent setting as public fields, plus a list of PECRCookieConfig entries
 * for its cookies.
 */
package com.cyterex.barclayslive.sdk.legal;

import java.util.ArrayList;
import java.util.List;

public class PECRConfig {
	public String name;
	public String value;
	/**
	 * Integer rather than int, so an unset max age stays null instead of becoming zero.
	 */
	public Integer maxAge;
	public String domain;
	public String path;
	public String secure;
	public String sameSite;
	public boolean enabled;
	public String expires;
	/**
	 * Integer for the same reason, so an absent priority can be told apart from zero.
	 */
	public Integer priority;
	public String comment;	
	public String description;
	public String url;
	/**
	 * Starts empty so callers can add to it at once; setCookies replaces it with the given list.
	 */
	public List<PECRCookieConfig> cookies = new ArrayList<PECRCookieConfig>();

	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
	public Integer getMaxAge() {
		return maxAge;
	}
	public String getPath() {
		return path;
	}	
	public boolean isEnabled() {
		return enabled;
	}
	public void setCookies(List<PECRCookieConfig> cookies) {
		this.cookies = cookies;
	}
}
