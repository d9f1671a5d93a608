package support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class Errors4 {

    public static String decodeConstant(String text, short key) {
        return text;
    }
}
