/*
 * Declares an empty class with no fields or methods.
 */
package com.cyterex.barclayslive.app.live;

public class MultimediaUtil {
}
