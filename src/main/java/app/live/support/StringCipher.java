package app.live.support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class StringCipher {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }
}
