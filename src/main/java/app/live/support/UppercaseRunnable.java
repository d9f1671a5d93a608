/*
 * Holds a static string built once at class load from a key-derived seed, and as a Runnable copies
 * an upper-cased form of SequenceCounter's raw value into its upper value field.
 */
package app.live.support;

/**
 * Converts the counter text to uppercase.
 */
public class UppercaseRunnable implements Runnable {

    public static String defaultValue;

    static {
        UppercaseRunnable.defaultValue = "";
        String initialValue = UppercaseRunnable.defaultValue;
        short seed = (short) (KeySaltProvider.key() ^ 0xffffdcb0);
        int[] codes = new int["".length()];
        CharStream stream = new CharStream("");
        int length = 0;
        while (stream.hasNext()) {
            int c = stream.next();
            CharCodec codec = CharCodec.of(c);
            // Each character's code is raised by twice the seed plus its position.
            codes[length] = codec.fromCode(seed + seed + length + codec.toCode(c));
            length++;
        }
        UppercaseRunnable.defaultValue = new String(codes, 0, length);
    }

    @Override
    public void run() {
        // Uses the default locale's toUpperCase and needs rawValue to be non-null when run.
        SequenceCounter.upperValue = SequenceCounter.rawValue.toUpperCase();
    }
}
