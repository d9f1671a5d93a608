package com.cyterex.barclayslive.app.live.util;

/**
 * Utility methods for Collections and Collection objects.
 */
public class CollectionsUtil {}
