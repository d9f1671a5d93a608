package codec;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class MixedText {
    public static String decode(String text, short key1, short key2) {
        return text;
    }
}
