package app.live.support;

// Holds the limit that LoginStartCallback.resetLabelIfNegative() compares with.
public class LimitHolder {
    public static short limit = 0;
}
