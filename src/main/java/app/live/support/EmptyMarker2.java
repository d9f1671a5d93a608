/*
 * Declares a class with no members and no behaviour.
 */
package app.live.support;

public class EmptyMarker2 {
}
