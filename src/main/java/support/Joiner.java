package support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class Joiner {

    public static String decodeText(String text, short key) {
        return text;
    }
}
