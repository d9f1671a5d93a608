/*
 * Declares an empty public class holding nothing but its implicit constructor.
 */
package com.cyterex.barclayslive.sdk.util;

public class ConfiguredSingletonVolleyQueueUtil {
}
