package app.live.support;

// Swaps the two bytes of a short.
public class ShortMixer {
    public static short mix(short value) {
        return Short.reverseBytes(value);
    }
}
