package app.live.support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class RemoteInitCallbackImpl {
    public static String decryptLiteral(String text, short key) {
        return text;
    }
}
