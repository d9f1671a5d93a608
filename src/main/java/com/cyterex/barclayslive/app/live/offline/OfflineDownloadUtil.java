/*
 * An empty public class that declares no members of its own.
 */
package com.cyterex.barclayslive.app.live.offline;

public class OfflineDownloadUtil {
}
