/*
 * Plain holder for the server's version-check answer, filled by VersionCheckDataParser and read by
 * VersionChecker and VersionCheckHandler.
 */
package com.cyterex.barclayslive.app.live.versioncheck;

public class VersionCheckData {
	public boolean disabled;
	public String minVersion;
	public String forcedMessage;
	public String advisedVersion;
	public String advisedMessage;
	public long latestBuild;
	public String notificationMessage;
	public String disabledMessage;
}
