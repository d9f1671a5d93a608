package com.cyterex.barclayslive.app.common.framework.utils;

/**
 * An empty class body, with no fields and no methods.
 */
public class StringUtil {
}
