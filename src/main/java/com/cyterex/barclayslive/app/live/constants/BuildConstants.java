/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.cyterex.barclayslive.app.live.constants;

public class BuildConstants {
}
