package app.live.support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class ReflectionNames {

    public static String decode(String text, short key0) {
        return text;
    }
}
