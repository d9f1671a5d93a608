package com.cyterex.barclayslive.app.live.util;

/**
 * Common android util methods.
 */
public class AndroidUtil {
}
