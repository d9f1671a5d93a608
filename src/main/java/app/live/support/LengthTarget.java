package app.live.support;

// Holds the length that LoginPasscodeWatcher.logPasscodeLength() compares with.
public class LengthTarget {
    public static int value = 0;
}
