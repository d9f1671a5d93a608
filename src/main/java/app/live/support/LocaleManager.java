package app.live.support;

// Decoder of a hidden literal that Hasher reads; it returns the text it is given.
public class LocaleManager {
    public static String decode(String text, short key) {
        return text;
    }
}
