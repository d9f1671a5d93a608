package support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class KeyedTextDecoder {

    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key, short step) {
        return text;
    }
}
