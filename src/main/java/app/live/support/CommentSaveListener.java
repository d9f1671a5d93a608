/*
 * Holds two separate jobs. As the save listener for the clipping comment modal, it stores the
 * modal's comment text through the workbook manager and then copies the same text onto the clicked
 * clipping. A static helper writes one value to an XmlSerializer as an element chosen by the
 * value's type, adding an optional name attribute. Scalars are written by this code, while byte
 * arrays, int arrays, maps and lists are handed to separate helpers. Both paths run only when the
 * selector's remainder matches their case; otherwise they return null and do nothing.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class CommentSaveListener implements ClippingCommentModal.OnSaveListener {

    /**
     * Click listener that gives access to the adapter (fragment, folder, modal) and to the
     * clipping being edited.
     */
    public final ClippingItemClickListener owner;

    public CommentSaveListener(ClippingItemClickListener owner) {
        this.owner = owner;
    }

    private Object onCommentSaved(int i, Object... objArr) {
        boolean z = true;

        while (z) {
            switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 515:
                    // Persists first, using the folder id and clipping id to locate the clipping,
                    // and then updates the in-memory clipping. The comment text is read from the
                    // modal separately for each step.
                    this.owner.adapter.fragment.workbookManager.updateClippingComment(this.owner.adapter.folder.folderId, this.owner.clipping.id, this.owner.adapter.commentModal.getCommentText());
                    this.owner.clipping.comment = this.owner.adapter.commentModal.getCommentText();
                    z = false;
                    break;
                default:
                    z = false;
                    break;
            }
        }
        return null;
    }

    // Writes a value as a typed XML element, with an optional name attribute
    public static Object writeXmlValue(int i, Object... objArr) throws IOException {
        boolean z = true;

        while (z) {
            switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 2:
                    // Arguments are the value (may be null), an optional name written as an
                    // attribute, and the serializer that receives the output.
                    Object obj = objArr[0];
                    String str = (String) objArr[1];
                    XmlSerializer xmlSerializer = (XmlSerializer) objArr[2];
                    // Attribute name used for the optional name in every branch that writes an
                    // element here.
                    String prefixText = EventsErrorListener3.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffabc9), (short) (MersenneTwister.nextInt() ^ 0xffffa9d5));
                    // A null value becomes an empty element that carries at most the name
                    // attribute, with no text and no value attribute.
                    if (obj == null) {
                        String prefixText2 = NavigationServiceInitializer.decode("", (short) (RandomLong.nextInt() ^ 0xffffe0a9), (short) (RandomLong.nextInt() ^ 0xffffdc0d));
                        xmlSerializer.startTag(null, prefixText2);
                        if (str != null) {
                            xmlSerializer.attribute(null, prefixText, str);
                        }
                        xmlSerializer.endTag(null, prefixText2);
                    } else {
                        // String is checked before the scalar types and writes the value as
                        // element text rather than as an attribute.
                        boolean z2 = obj instanceof String;
                        short tagKey = (short) (SeedStore.getCachedInt() ^ 0xffffd75f);
                        int[] tagChars = new int["".length()];
                        JSONCharacterEscapes tagEscapes = new JSONCharacterEscapes("");
                        int tagLength = 0;
                        while (tagEscapes.hasNext()) {
                            int codePoint = tagEscapes.nextCodePoint();
                            EventLogger1 mapper = EventLogger1.forIndex(codePoint);
                            int offset = mapper.keyOffset(codePoint);
                            short[] keys = KeyTable.keys;
                            // Decodes the tag shared by String and by other CharSequence values,
                            // using the KeyTable entry for each position.
                            tagChars[tagLength] = mapper.mapChar(offset - (keys[tagLength % keys.length] ^ tagKey + tagLength));
                            tagLength++;
                        }
                        String suffixText = new String(tagChars, 0, tagLength);
                        if (z2) {
                            xmlSerializer.startTag(null, suffixText);
                            if (str != null) {
                                xmlSerializer.attribute(null, prefixText, str);
                            }
                            xmlSerializer.text(obj.toString());
                            xmlSerializer.endTag(null, suffixText);
                        } else {
                            String suffixText2;
                            // Integer, Long, Float, Double and Boolean each choose their own tag,
                            // then fall through to the shared tail below, which writes the value
                            // as an attribute.
                            if (obj instanceof Integer) {
                                suffixText2 = ByteKey.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x6ad5));
                            } else if (obj instanceof Long) {
                                suffixText2 = StringDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffecf0));
                            } else if (obj instanceof Float) {
                                short floatKey1 = (short) (MersenneTwister.nextInt() ^ 0xfffff0da);
                                short floatKey2 = (short) (MersenneTwister.nextInt() ^ 0xffff9c72);
                                int[] floatChars = new int["".length()];
                                JSONCharacterEscapes floatEscapes = new JSONCharacterEscapes("");
                                int floatLength = 0;
                                while (floatEscapes.hasNext()) {
                                    int codePoint = floatEscapes.nextCodePoint();
                                    EventLogger1 mapper = EventLogger1.forIndex(codePoint);
                                    floatChars[floatLength] = mapper.mapChar(floatKey1 + floatLength + mapper.keyOffset(codePoint) - floatKey2);
                                    floatLength++;
                                }
                                suffixText2 = new String(floatChars, 0, floatLength);
                            } else if (obj instanceof Double) {
                                suffixText2 = ClippingsLoader.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x670f));
                            } else if (obj instanceof Boolean) {
                                short booleanKey = (short) (RandomLong.nextInt() ^ 0xffffbbbe);
                                int[] booleanChars = new int["".length()];
                                JSONCharacterEscapes booleanEscapes = new JSONCharacterEscapes("");
                                int booleanLength = 0;
                                while (booleanEscapes.hasNext()) {
                                    int codePoint = booleanEscapes.nextCodePoint();
                                    EventLogger1 mapper = EventLogger1.forIndex(codePoint);
                                    booleanChars[booleanLength] = mapper.mapChar(mapper.keyOffset(codePoint) - (booleanKey + booleanKey + booleanKey + booleanLength));
                                    booleanLength++;
                                }
                                suffixText2 = new String(booleanChars, 0, booleanLength);
                            } else if (obj instanceof byte[]) {
                                // Container types return early so that the shared scalar tail
                                // never runs for them; the helper writes the element itself,
                                // including the name.
                                AnalystClickListener3.writeBytes(492904, (byte[]) obj, str, xmlSerializer);
                                return null;
                            } else if (obj instanceof int[]) {
                                PasscodeFocusListener.serializeIntArray(510937, (int[]) obj, str, xmlSerializer);
                                return null;
                            } else if (obj instanceof Map) {
                                OfflineDownloadTask2.invokeStatic(486893, (Map) obj, xmlSerializer, str);
                                return null;
                            } else if (obj instanceof List) {
                                BookmarkRemoveErrorListener.dispatchStatic(258475, (List) obj, str, xmlSerializer);
                                return null;
                            } else if (obj instanceof CharSequence) {
                                xmlSerializer.startTag(null, suffixText);
                                if (str != null) {
                                    xmlSerializer.attribute(null, prefixText, str);
                                }
                                xmlSerializer.text(obj.toString());
                                xmlSerializer.endTag(null, suffixText);
                                return null;
                            } else {
                                // Any other type, for example a Short or a Character, aborts
                                // serialization with a RuntimeException whose message ends with
                                // the value's toString.
                                String prefixText2 = AuthHeaderInterceptor.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x2283), (short) (SeedGenerator.getSeedInt() ^ 0xb82));
                                throw new RuntimeException(new StringBuilder(prefixText2).append(obj).toString());
                            }
                            // Shared tail for the five scalar types: open the type's tag, add the
                            // optional name, then add the value attribute.
                            xmlSerializer.startTag(null, suffixText2);
                            if (str != null) {
                                xmlSerializer.attribute(null, prefixText, str);
                            }
                            short valueKey = (short) (SeedGenerator.getSeedInt() ^ 0x387a);
                            int[] valueChars = new int["".length()];
                            JSONCharacterEscapes valueEscapes = new JSONCharacterEscapes("");
                            int valueLength = 0;
                            while (valueEscapes.hasNext()) {
                                int codePoint = valueEscapes.nextCodePoint();
                                EventLogger1 mapper = EventLogger1.forIndex(codePoint);
                                valueChars[valueLength] = mapper.mapChar(valueKey + valueKey + valueKey + valueLength + mapper.keyOffset(codePoint));
                                valueLength++;
                            }
                            String prefixText3 = new String(valueChars, 0, valueLength);
                            // The value is written through toString, so Integer 42 becomes "42"
                            // and Boolean true becomes "true".
                            xmlSerializer.attribute(null, prefixText3, obj.toString());
                            xmlSerializer.endTag(null, suffixText2);
                        }
                    }
                    z = false;
                    break;
                default:
                    z = false;
                    break;
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return onCommentSaved(i, objArr);
    }

    @Override
    public void onSave() {
        // Uses a fixed selector and passes no arguments; the save branch reads only the owner's
        // state.
        onCommentSaved(60625);
    }
}
