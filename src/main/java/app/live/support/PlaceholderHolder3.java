/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package app.live.support;

public final class PlaceholderHolder3 {}
