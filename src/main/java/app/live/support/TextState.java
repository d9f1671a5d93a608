package app.live.support;

// Holder of a text value that DisplayDefaults resets.
public class TextState {
    public static String value = "";
}
