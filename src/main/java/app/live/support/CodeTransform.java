package app.live.support;

public abstract class CodeTransform
{
    public static final CodeTransform fallbackTransform ;
    public static final CodeTransform zeroTransform ;
    public static final CodeTransform defaultTransform ;
    
    static {
        fallbackTransform = new ModularCodec2();
        zeroTransform = new ModularCodec();
        defaultTransform = new ArithmeticCodePointCodec();
    }
    
    // Chooses a transform by which bit range of the code point is set.
    public static CodeTransform forIndex(final int n) {
        if (n == 0) {
            return zeroTransform;
        }
        if ((n & 0xF800) != 0) {
            return defaultTransform;
        }
        if ((n & 0x780) != 0) {
            return zeroTransform;
        }
        return fallbackTransform;
    }
    
    public abstract int mapChar(final int p0);
    
    public abstract int keyOffset(final int p0);
    
    public abstract boolean matches(final int p0);
    
    public abstract int getKey();
}
