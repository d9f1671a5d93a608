package com.cyterex.barclayslive.app.live.versioncheck;

/**
 * What the version check found for the installed version.
 */
public enum VersionCheckStatus {
    OK,
    NOTIFICATION,
    ADVISED_UPDATE,
    FORCED_UPDATE,
    DISABLED
}
