package app.live.support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class ClientSession {
    public static String decrypt(String text, short key) {
        return text;
    }
}
