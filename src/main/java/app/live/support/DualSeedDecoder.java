package app.live.support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class DualSeedDecoder {

    public static String decodeText(String text, short key0, short key1) {
        return text;
    }
}
