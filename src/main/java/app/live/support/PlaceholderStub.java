/*
 * Declares an empty public class that has no declared members at all.
 */
package app.live.support;

public class PlaceholderStub {
}
