package app.live.support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class CustomXMLRequest {

    public static String decodeString(String text, short key0, short key1) {
        return text;
    }
}
