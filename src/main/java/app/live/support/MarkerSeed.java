package app.live.support;

// Fixed key. ConsentEventListener: MarkerSeed ^ 0x2933ecea is the signature byte 'E'.
public class MarkerSeed {
    public static final int KEY = 0x2933ecaf;

    public static int get() {
        return KEY;
    }
}
