package app.live.support;

// Code-point cursor over a hidden literal; the literals are empty here, so it yields nothing.
public class JSONCharacterEscapes {
    public final String text;
    public int index;

    public JSONCharacterEscapes(String text) {
        this.text = text;
    }

    public boolean hasNext() {
        return index < text.length();
    }

    public int nextCodePoint() {
        int codePoint = text.codePointAt(index);
        index += Character.charCount(codePoint);
        return codePoint;
    }
}
