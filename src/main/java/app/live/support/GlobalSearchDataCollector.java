package app.live.support;

// Decoder of a hidden literal that HtmlHighlightCallback reads; it returns the text it is given.
public class GlobalSearchDataCollector {
    public static String decodeString(String text, short key) {
        return text;
    }
}
