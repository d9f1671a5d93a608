package app.live.support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class MessageCodec {

    public static String decode(String text, short key, short step) {
        return text;
    }

    public static String decodeMessage(String text, short key) {
        return text;
    }
}
