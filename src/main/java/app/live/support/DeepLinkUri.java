/*
 * Wraps a parsed Uri and reads four query parameters from it, two as ints and two as strings. Each
 * getter first rebuilds its parameter name code point by code point from a key and a per-position
 * term, then passes that name to getQueryParameter. The getters share only the parsed uri and can
 * be called in any order.
 */
package app.live.support;

import android.net.Uri;

public class DeepLinkUri {
    public final Uri uri;

    public DeepLinkUri(String uriString){
        uri = Uri.parse(uriString);
    }

    // Each getter decodes its query parameter name before reading it.
    public int getIntegerParam(){
        short key = (short) (QueryCipherKey.key() ^ 0xffff8d51);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each name code is the input value plus the key plus its position.
            codes[count] = codec.fromValue(key + count + codec.toValue(codePoint));
            count++;
        }
        // Integer.valueOf throws NumberFormatException when the parameter is absent (null) or is
        // not a decimal integer, so callers must be ready for that.
        return Integer.valueOf(uri.getQueryParameter(new String(codes, 0, count)));
    }

    public int getSecondIntegerParam(){
        short key = (short) (QueryCipherKey.key() ^ 0xffffd885);
        int[] codes = new int["[".length()];
        CodePointReader reader = new CodePointReader("[");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Unlike getIntegerParam, the position is XORed into the key here rather than added to
            // it.
            codes[count] = codec.fromValue((key ^ count) + codec.toValue(codePoint));
            count++;
        }
        return Integer.valueOf(uri.getQueryParameter(new String(codes, 0, count)));
    }

    public String getParam(){
        short offset = (short) (ParamCipherKey.key() ^ 0xffff9b92);
        short shift = (short) (ParamCipherKey.key() ^ 0xffffce16);
        int[] codes = new int["!".length()];
        CodePointReader reader = new CodePointReader("!");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Here the key plus the position is subtracted, and shift is added.
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (offset + count) + shift);
            count++;
        }
        // getQueryParameter returns null when the query has no parameter with this name.
        return uri.getQueryParameter(new String(codes, 0, count));
    }

    public String getSecondParam(){
        // The name comes from StringDecoder.decode, given the text and two keys derived from
        // CipherKey.
        return uri.getQueryParameter(StringDecoder.decode("", (short) (CipherKey.key() ^ 0xffff9ae9),
                (short) (CipherKey.key() ^ 0xffffeff0)));
    }
}
