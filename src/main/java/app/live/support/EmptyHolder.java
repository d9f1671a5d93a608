/*
 * A final class with no members, so it declares nothing and cannot be subclassed.
 */
package app.live.support;

public final class EmptyHolder {
}
