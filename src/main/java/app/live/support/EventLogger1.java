package app.live.support;

// Code transform of a hidden literal's decode loop; it maps each code point to itself.
public class EventLogger1 {
    public static final EventLogger1 identity = new EventLogger1();

    public static EventLogger1 forIndex(int codePoint) {
        return identity;
    }

    public int mapChar(int value) {
        return value;
    }

    public int keyOffset(int codePoint) {
        return codePoint;
    }
}
