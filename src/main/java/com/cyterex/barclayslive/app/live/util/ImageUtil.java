/*
 * Declares an empty public utility class with no members.
 */
package com.cyterex.barclayslive.app.live.util;

public class ImageUtil {
}
