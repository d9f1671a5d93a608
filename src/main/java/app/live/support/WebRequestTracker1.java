package app.live.support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class WebRequestTracker1 {
    public static String decryptText(String text, short key1, short key2) {
        return text;
    }
}
