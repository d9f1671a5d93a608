package app.live.support;

// Holds the label that LoginStartCallback.resetLabelIfNegative() clears.
public class LabelHolder {
    public static String label = "";
}
