package support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class Combiner {

    public static String decode(String text, short key0, short key1) {
        return text;
    }

    public static String decodeString(String text, short key0, short key1) {
        return text;
    }

    public static String getKey(String text, short key0, short key1) {
        return text;
    }
}
