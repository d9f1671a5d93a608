package codec;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class LiteralUnmasker {

    public static String unmask(String text, short key) {
        return text;
    }
}
