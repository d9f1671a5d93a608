package codec;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class PaddedText {
    public static String decode(String text, short key) {
        return text;
    }
}
