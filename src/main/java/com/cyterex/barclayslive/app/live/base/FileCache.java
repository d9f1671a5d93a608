/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.cyterex.barclayslive.app.live.base;

public class FileCache {
}
