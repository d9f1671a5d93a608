package support;

// Code transform of the decode loops: a code point maps to itself both ways.
public class Vr {
    private static final Vr IDENTITY = new Vr();

    public static Vr uu(int codePoint) {
        return IDENTITY;
    }

    public int jmu(int codePoint) {
        return codePoint;
    }

    public int Gmu(int value) {
        return value;
    }
}
