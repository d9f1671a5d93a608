package app.live.support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class fJ {
    public static String Xu(String text, short key) {
        return text;
    }
}
