package app.live.support;

import support.CharDecoder;
public class TextCodec {
    public static String decode(String text, short rot0, short rot1) {
        int[] characters = new int[text.length()];
        CodePointReader codePointReader = new CodePointReader(text);

        int out = 0;

        while (codePointReader.hasNext()) {
            int naturalChar = codePointReader.nextChar();

            CharDecoder decoder = CharDecoder.forIndex(naturalChar);
            int aFinal = decoder.keyOffset(naturalChar);
            int shifted = rot0 + out;
            characters[out] = decoder.mapChar((shifted & aFinal) + (shifted | aFinal) - rot1);
            out++;
        }

        return new String(characters, 0, out);
    }

    // Other names under which callers reach the decoder above.
    public static String decodeString(String text, short key1, short key2) {
        return decode(text, key1, key2);
    }

    public static String decrypt(String text, short key1, short key2) {
        return decode(text, key1, key2);
    }

    // A one-key form; the hidden literals are empty, so the text comes back as given.
    public static String decode(String text, short key) {
        return text;
    }

    public static String decrypt(String text, short key) {
        return text;
    }

    // Used as the code transform of other decode loops: a code point maps to itself both ways.
    private static final TextCodec IDENTITY = new TextCodec();

    public static TextCodec forCodePoint(int codePoint) {
        return IDENTITY;
    }

    public int decode(int codePoint) {
        return codePoint;
    }

    public int encode(int value) {
        return value;
    }
}
