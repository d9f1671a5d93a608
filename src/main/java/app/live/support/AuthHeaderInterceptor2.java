package app.live.support;

// Key source of the literal decoders in Hasher: the same key that the dispatch keys return.
public class AuthHeaderInterceptor2 {
    public static int seedInt() {
        return 0x83c49a4c ^ 6011;
    }
}
