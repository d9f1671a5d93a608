package app.live.support;

import android.util.Xml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Xml utilities.
 */
public class XmlWriter {

    /**
     * Writes a list to a stream as XML.
     *
     * @param list                   the list to write
     * @param os                     the stream to write into
     * @throws IOException if the XML can't be generated
     */
    public static final void writeXml(final List list, final OutputStream os)
            throws IOException {
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(os, DeleteClippingsListener.decodeString("",
                (short) (MersenneTwister.nextInt() ^ 0xffff9250),
                (short) (MersenneTwister.nextInt() ^ 0xffff91ba)));
        xml.startDocument(null, true);

        // Decode the serializer feature name
        short featureKey = (short) (HashMixer.seed() ^ 0x2f9d);
        short featureStep = (short) (HashMixer.seed() ^ 0x4e0f);
        int[] featureChars = new int["".length()];
        CharIterator featureIterator = new CharIterator("");
        int featureLength = 0;
        while (featureIterator.hasNext()) {
            int c = featureIterator.next();
            CharCodec codec = CharCodec.of(c);
            short[] keys = KeyTable.keys;
            featureChars[featureLength] = codec.encode(codec.decode(c)
                    - (keys[featureLength % keys.length] ^ featureLength * featureStep + featureKey));
            featureLength++;
        }
        xml.setFeature(new String(featureChars, 0, featureLength), true);

        BookmarkRemoveErrorListener.dispatchStatic(66123, list, null, xml);

        xml.endDocument();
    }

}
