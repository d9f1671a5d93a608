package support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class MultiLineCallDialog {

    public static String decrypt(String text, short key, short step) {
        return text;
    }
}
