package app.live.support;

// Holds the length that LoginPasscodeWatcher.logPasscodeLength() stores.
public class LengthResult {
    public static int value = 0;
}
