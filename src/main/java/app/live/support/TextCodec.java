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
}
