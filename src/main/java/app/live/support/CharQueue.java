package app.live.support;

// Reads a string one char at a time.
public class CharQueue {
    private final String text;
    private int index;

    public CharQueue(String text) {
        this.text = text;
    }

    public boolean hasNext() {
        return index < text.length();
    }

    public int next() {
        return text.charAt(index++);
    }
}
