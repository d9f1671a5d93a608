/*
 * Empty class with no fields or methods; it only declares the type.
 */
package app.live.support;

public class NoOpHolderH {
}
