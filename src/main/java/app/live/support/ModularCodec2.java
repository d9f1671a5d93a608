package app.live.support;

public final class ModularCodec2 extends CodeTransform {
    public static final int MODULUS = 127;
    public static final int MODULUS_PLUS_ONE = 128;
    public static final int MIN_INDEX = 1;

    @Override
    public int mapChar(int value) {
        int remainder = value % MODULUS;
        if (remainder < 0) {
            remainder += MODULUS;
        }
        return (remainder | MIN_INDEX) + (remainder & MIN_INDEX);
    }

    @Override
    public boolean matches(int value) {
        return value >= MIN_INDEX && value < (SeedGenerator.getSeedInt() ^ 0x301937b2);
    }

    @Override
    public int getKey() {
        int mixed = (0x370863d5 | 0x11efcc9a) & (~923296725 | ~300928154);
        return ~652717872 & mixed | ~mixed & 0x26e7af30;
    }

    @Override
    public int keyOffset(int i) {
        return (i & ~0) + (i | 0xffffffff);
    }
}
