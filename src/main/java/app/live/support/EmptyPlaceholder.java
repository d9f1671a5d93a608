/*
 * Declares an empty public class with only the implicit default constructor.
 */
package app.live.support;

public class EmptyPlaceholder {
}
