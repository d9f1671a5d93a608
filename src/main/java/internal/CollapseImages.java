package internal;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class CollapseImages {

    public static String decryptStrnString(String text, short key) {
        return text;
    }
}
