/*
 * An empty class with no fields, methods or behavior.
 */
package app.live.support;

public class UnusedPlaceholder {
}
