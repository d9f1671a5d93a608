/*
 * Walks a string by index, handing out chars or code points while hasNext and hasMore report
 * whether index is still below the cached length. The decoding loops in this package read each
 * character through nextChar, which also masks it.
 */
package app.live.support;

public final class CharCursor {
    public final String text;
    public final int length;
    public int index = 0;

    public CharCursor(final String text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Reads the char at index and moves index forward. It returns the char ANDed with maskSeed XOR
     * maskKey, since (a | b) & (~a | ~b) is a ^ b, so only bits set in that mix survive.
     */
    public int nextChar() {
        char value = text.charAt(this.index);
        int current = this.index;
        // Advances the position by one
        this.index = (current & 1) + (current | 1);
        int maskSeed = MaskSeed.maskSeed();
        int maskKey = ~389950072 & 0x3e0d3928 | ~1041053992 & 0x173e2a78;
        return (maskSeed | maskKey) & (~maskSeed | ~maskKey) & value;
    }

    public boolean hasNext() {
        return index < length;
    }

    public int next() {
        return text.charAt(index++);
    }

    public int posNext() {
        return next();
    }

    /**
     * Advances by Character.charCount, so a surrogate pair moves index by two but counts as one
     * step.
     */
    public int nextCodePoint() {
        int codePoint = text.codePointAt(index);
        index += Character.charCount(codePoint);
        return codePoint;
    }

    public boolean hasMore() {
        return hasNext();
    }
}
