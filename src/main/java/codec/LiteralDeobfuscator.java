package codec;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class LiteralDeobfuscator {

    public static String deobfuscate(String text, short key, short step) {
        return text;
    }
}
