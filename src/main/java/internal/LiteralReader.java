package internal;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class LiteralReader {

    public static String read(String text, short key) {
        return text;
    }
}
