package support;

// Cursor over the code points of a string: hZu() says whether one is left, fZu() returns it.
public class ZD {
    private final String text;
    private int index;

    public ZD(String text) {
        this.text = text;
    }

    public boolean hZu() {
        return index < text.length();
    }

    public int fZu() {
        int codePoint = text.codePointAt(index);
        index += Character.charCount(codePoint);
        return codePoint;
    }
}
