/*
 * Holds one static ImageVisibilityManager reference shared across classes.
 */
package app.live.support;

public final class SharedState {
    public static ImageVisibilityManager instance;
}
