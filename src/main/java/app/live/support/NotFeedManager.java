package app.live.support;

// Key source of a literal decoder in Hasher: the same key that the dispatch keys return.
public class NotFeedManager {
    public static int decodeText() {
        return 0x83c49a4c ^ 6011;
    }
}
