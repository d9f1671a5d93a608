package fk;

// Fixed key. Ck fills argument type 2 of 3 at NameSeed ^ 0xb48a97f1.
public class NameSeed {
    public static final int KEY = 0xb48a97f3;

    public static int get() {
        return KEY;
    }
}
