/*
 * Records a publication in the offline service's database on a background thread, and also offers
 * a static helper that writes a map as one XML element. doInBackground routes into the instance
 * dispatch, which adds the download spec under the publication id. The static invokeStatic writes
 * an empty element for a null map. Otherwise it writes an element with an optional attribute and
 * one call to CommentSaveListener.writeXmlValue per entry. The task's fields are final and set in
 * the constructor, before execution.
 */
package app.live.support;

import android.os.AsyncTask;

import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.offline.PublicationDownloadSpec;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class OfflineDownloadTask2 extends AsyncTask<Void, Void, Void> {
    public final OfflineService service;
    public final PublicationDownloadSpec spec;
    public final String publicationId;

    // Writes a map as an XML element, or an empty element when the map is null.
    public static Object invokeStatic(int selector, Object... params) throws IOException {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 2:
                {
                    Map map = (Map) params[0];
                    XmlSerializer serializer = (XmlSerializer) params[1];
                    String attributeValue = (String) params[2];
                    // A null map still produces a start and end tag, so the element appears,
                    // empty, in the output.
                    if (map == null) {
                        // The tag name for a null map is computed from seeds derived from
                        // DispatchKey.value(). The non-null branch computes its name separately,
                        // from SeedValue.get() and KeyTable.keys.
                        short seed = (short) (DispatchKey.value() ^ 0xffffe5c2);
                        short step = (short) (DispatchKey.value() ^ 0xffff81ad);
                        int[] codes = new int["".length()];
                        CodePointIterator reader = new CodePointIterator("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            codes[index] = transform.fromCode(transform.toCode(codePoint) - (index * step ^ seed));
                            index++;
                        }
                        String tag = new String(codes, 0, index);
                        serializer.startTag(null, tag);
                        serializer.endTag(null, tag);
                    } else {
                        // Entries are visited in the map's own iteration order.
                        Iterator iterator = map.entrySet().iterator();
                        short seed = (short) (SeedValue.get() ^ 0x780d);
                        int[] codes = new int["".length()];
                        CodePointIterator reader = new CodePointIterator("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            int code = transform.toCode(codePoint);
                            short[] keys = KeyTable.keys;
                            codes[index] = transform.fromCode((keys[index % keys.length] ^ seed + seed + index) + code);
                            index++;
                        }
                        String tag = new String(codes, 0, index);
                        serializer.startTag(null, tag);
                        // The attribute must follow startTag directly and come before any child,
                        // because XmlSerializer only accepts attributes on the open tag. A null
                        // value skips the attribute.
                        if (attributeValue != null) {
                            short attributeSeed = (short) (DispatchKey.value() ^ 0xffffc65a);
                            int[] attributeCodes = new int["".length()];
                            CodePointIterator attributeReader = new CodePointIterator("");
                            int attributeIndex = 0;
                            while (attributeReader.hasNext()) {
                                int codePoint = attributeReader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                attributeCodes[attributeIndex] = transform.fromCode(transform.toCode(codePoint) - (attributeSeed + attributeIndex));
                                attributeIndex++;
                            }
                            serializer.attribute(null, new String(attributeCodes, 0, attributeIndex), attributeValue);
                        }
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            // Keys are cast to String, so a map with non-string keys throws
                            // ClassCastException here. Each value goes to writeXmlValue together
                            // with its key and the serializer.
                            CommentSaveListener.writeXmlValue(66123, entry.getValue(), (String) entry.getKey(), serializer);
                        }
                        // The end tag is written after the loop, so every entry's output nests
                        // inside this element.
                        serializer.endTag(null, tag);
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public OfflineDownloadTask2(OfflineService service, PublicationDownloadSpec spec, String publicationId) {
        this.service = service;
        this.spec = spec;
        this.publicationId = publicationId;
    }

    // Routes a selector to the matching handler body.
    private Object dispatch(int selector, Object... params) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 3:
                {
                    // Reaches the service's offline database through the nest accessor and adds
                    // the spec under publicationId. dispatch returns null, which doInBackground
                    // casts to Void.
                    OfflineService._$$Nest$fgetmOfflineDatabase(this.service).addPublication(this.spec, this.publicationId);
                    return null;
                }
            default:
                return null;
        }
    }

    public Object invoke(int selector, Object... params) {
        return dispatch(selector, params);
    }

    @Override
    public Void doInBackground(Void... params) {
        // The varargs array is wrapped in a one-element Object array, so it arrives whole as
        // params[0] rather than being spread into separate arguments.
        return (Void) dispatch(540993, new Object[]{params});
    }
}
