package app.live.support;

// Holder of an int value that DisplayDefaults resets.
public class IntState {
    public static int value;
}
