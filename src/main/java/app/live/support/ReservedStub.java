/*
 * Declares an empty public class with no fields or methods.
 */
package app.live.support;

public class ReservedStub {
}
