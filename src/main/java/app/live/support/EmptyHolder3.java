/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package app.live.support;

public class EmptyHolder3 {
}
