/*
 * Serializes a list of Highlight objects into an XML string using Android's XmlSerializer. toXml
 * forwards its arguments to dispatch, which picks a branch from the remainder of an operation code
 * and rethrows any Throwable unchanged through sneakyThrow, so an IOException from writing reaches
 * the caller as itself. writeHighlights writes a root element in a namespace bound to the empty
 * prefix, then one container element, then one child per highlight whose attributes carry its id,
 * the source argument, section, extra, color and text. Element names, attribute names and the
 * encoding are built at runtime from decoder classes and provider-derived keys, and the
 * StringWriter is handed to IOUtils once writing ends.
 */
package com.cyterex.barclayslive.app.common.framework.utils;

import android.util.Xml;

import com.cyterex.barclayslive.sdk.publication.Highlight;
import com.cyterex.barclayslive.sdk.util.IOUtils;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.KeyProvider;
import support.MaskProvider;
import app.live.support.MersenneTwister;
import support.OffsetProvider;
import support.SaltProvider;
import app.live.support.SeedProvider;
import support.ShiftProvider;
import app.live.support.ShortLookup;
import support.StringDecipher;
import app.live.support.StringDecoder;
import support.StringDecrypter;
import app.live.support.StringRestorer;
import support.StringUnmasker;
import app.live.support.StringUnpacker;
import app.live.support.StringUnscrambler;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/*
 * Utility class for XML serialization.
 */
public final class XmlUtils {    

    /**
     * Serves as the prefix bound to the namespace and as the text body of every highlight entry.
     */
    public static final String EMPTY = "";
    public static final String INLINE_TEXT;
    public static final String DECODED_TEXT;

    static {
        // Decodes the obfuscated string constants.
        final short key = (short) (KeyProvider.get() ^ 0xcfe6ef28 ^ MersenneTwister.nextInt());
        // The key is cut to 16 bits, and each output code is the input code minus twice the key
        // plus the character's position; with a key of 5, position 2 subtracts 12. The array has
        // one slot per character of the literal the cursor reads.
        final int[] codes = new int["".length()];
        final CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            final int ch = cursor.next();
            final CodeTransform transform = CodeTransform.forChar(ch);
            final int code = transform.toCode(ch);
            codes[index] = transform.fromCode(code - (key + key + index));
            index++;
        }
        // Only the slots filled by the loop, index of them, become characters.
        INLINE_TEXT = new String(codes, 0, index);
        DECODED_TEXT = StringDecoder.decode("", (short) (KeyProvider.get() ^ 0x3a2d));
    }

    /**
     * Prohibit initialization.
     */
    public XmlUtils() {
        // Each output code adds three times the key plus the position; with a key of 4, position 1
        // adds 13. The resulting text becomes the exception message.
        final short key = (short) (SaltProvider.get() ^ 0xffffafc7);
        final int[] codes = new int["".length()];
        final CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            final int ch = cursor.next();
            final CodeTransform transform = CodeTransform.forChar(ch);
            codes[index] = transform.fromCode(key + key + key + index + transform.toCode(ch));
            index++;
        }
        // Construction always ends here, so no instance of this class is ever completed.
        throw new IllegalStateException(new String(codes, 0, index));
    }

    /**
     * Runs the operation selected by the given code.
     */
    @SuppressWarnings("unchecked")
    public static Object dispatch(final int opCode, final Object... params) {
        try {
            // Java's remainder takes the dividend's sign, so a positive code gives a non-negative
            // case; only a remainder of 3 reaches writeHighlights and any other yields null.
            switch (opCode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 3:
                    // The casts are unchecked: params must hold a List of Highlight and then a
                    // String, or a ClassCastException is thrown and passed on by the catch.
                    return writeHighlights((List<Highlight>) params[0], (String) params[1]);
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's need for
            // a return or throw on this path.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Build XML representation for the list of highlights
     *  
     * @param highlights The {@code List} of {@code Highlight} objects
     * @param source The value written as an attribute of every highlight entry
     *                                                      
     * @return The {@code String} object in XML format
     */
    public static String toXml(final List<Highlight> highlights, final String source) throws IOException {
        // The IOException clause lets callers catch the exception that dispatch rethrows
        // unchanged; a null result means the code did not select the writer.
        return (String) dispatch(492905, highlights, source);
    }

    /**
     * Builds the whole document in memory and returns it as one string; the finally block runs
     * whether writing succeeds or throws.
     */
    private static String writeHighlights(final List<Highlight> highlights, final String source) throws IOException {
        final String tagSettings = StringUnmasker.decode("",
                (short) (KeyProvider.get() ^ 0x608f), (short) (KeyProvider.get() ^ 0x3fc7));
        final String rootTag = StringUnscrambler.decode("",
                (short) (SaltProvider.get() ^ 0xffff8c73), (short) (SaltProvider.get() ^ 0xffffc2f6));
        final String namespace = StringRestorer.decode("",
                (short) (SaltProvider.get() ^ 0xffffb35f), (short) (SaltProvider.get() ^ 0xfffff8ad));
        final XmlSerializer serializer = Xml.newSerializer();
        final StringWriter writer = new StringWriter();

        try {
            serializer.setOutput(writer);

            final String encoding = StringDecipher.decode("", (short) (SaltProvider.get() ^ 0xffffc751));
            // Passing false for standalone makes the declaration state standalone as no.
            serializer.startDocument(encoding, false);

            // The prefix must be bound before startTag so the root element is written in the
            // default namespace.
            serializer.setPrefix(EMPTY, namespace);
            serializer.startTag(namespace, rootTag);
            // The container and every entry use a null namespace, so they carry no prefix.
            serializer.startTag(null, tagSettings);
            // An empty list gives a container with no children; a null list throws
            // NullPointerException here.
            for (final Highlight highlight : highlights) {
                // The tag name is decoded again each pass and reused at the matching endTag below,
                // which must name the same tag.
                final String settingType = StringDecrypter.decode("", (short) (SaltProvider.get() ^ 0xffff881b));
                // startTag returns the serializer itself, so attribute calls on entry apply to
                // this open element.
                final XmlSerializer entry = serializer.startTag(null, settingType);
                final String highlightId = String.valueOf(highlight.getHighlightId());

                int[] codes;
                CharCursor cursor;
                int index;

                // Attribute names are stored obfuscated and decoded on use.
                final short idKey = (short) (SeedProvider.get() ^ 0xffffdeb3);
                final short idStep = (short) (SeedProvider.get() ^ 0xffffa98c);
                // Since + binds tighter than ^, each step adds table[index % length] XOR (2 *
                // idKey + index * idStep); with idKey 3, idStep 2 and index 1 that is table[1] XOR
                // 8.
                codes = new int["".length()];
                cursor = new CharCursor("");
                index = 0;
                while (cursor.hasNext()) {
                    final int ch = cursor.next();
                    final CodeTransform transform = CodeTransform.forChar(ch);
                    final int code = transform.toCode(ch);
                    final short[] table = ShortLookup.table;
                    codes[index] = transform.fromCode((table[index % table.length] ^ idKey + idKey + index * idStep) + code);
                    index++;
                }
                final String attrId = new String(codes, 0, index);
                entry.attribute(null, attrId, highlightId);

                final short sourceKey = (short) (SaltProvider.get() ^ 0xffffe433);
                final short sourceStep = (short) (SaltProvider.get() ^ 0xffff9a7b);
                codes = new int["".length()];
                cursor = new CharCursor("");
                index = 0;
                while (cursor.hasNext()) {
                    final int ch = cursor.next();
                    final CodeTransform transform = CodeTransform.forChar(ch);
                    final int code = transform.toCode(ch);
                    final short[] table = ShortLookup.table;
                    // Subtracts table[index % length] XOR (index * sourceStep + sourceKey) from
                    // each code, the table entry cycling when the text is longer than the table.
                    codes[index] = transform.fromCode(code - (table[index % table.length] ^ index * sourceStep + sourceKey));
                    index++;
                }
                final String attrSource = new String(codes, 0, index);
                entry.attribute(null, attrSource, source);

                final short sectionKey = (short) (SeedProvider.get() ^ 0xffff890d);
                codes = new int["".length()];
                cursor = new CharCursor("");
                index = 0;
                while (cursor.hasNext()) {
                    final int ch = cursor.next();
                    final CodeTransform transform = CodeTransform.forChar(ch);
                    // Each code is shifted by sectionKey plus its position, so the shift grows by
                    // one per character.
                    codes[index] = transform.fromCode(sectionKey + index + transform.toCode(ch));
                    index++;
                }
                final String attrSection = new String(codes, 0, index);
                entry.attribute(null, attrSection, highlight.section);

                final String attrExtra = StringUnpacker.decode("", (short) (MaskProvider.get() ^ 0x986));
                entry.attribute(null, attrExtra, highlight.extra);

                final short colorOffset = (short) (OffsetProvider.get() ^ 0x1a);
                final short colorKey = (short) (OffsetProvider.get() ^ 0x7940);
                codes = new int["".length()];
                cursor = new CharCursor("");
                index = 0;
                while (cursor.hasNext()) {
                    final int ch = cursor.next();
                    final CodeTransform transform = CodeTransform.forChar(ch);
                    // Net shift is colorKey minus colorOffset minus index; with offset 2, key 5
                    // and index 1 each code rises by 2.
                    codes[index] = transform.fromCode(transform.toCode(ch) - (colorOffset + index) + colorKey);
                    index++;
                }
                final String attrColor = new String(codes, 0, index);
                entry.attribute(null, attrColor, highlight.color);

                final short typeKey = (short) (ShiftProvider.get() ^ 0xffff8d5c);
                final short typeStep = (short) (ShiftProvider.get() ^ 0xffffb260);
                codes = new int["".length()];
                cursor = new CharCursor("");
                index = 0;
                while (cursor.hasNext()) {
                    final int ch = cursor.next();
                    final CodeTransform transform = CodeTransform.forChar(ch);
                    // The parentheses make the XOR apply before the addition, so each code grows
                    // by (index * typeStep) XOR typeKey.
                    codes[index] = transform.fromCode((index * typeStep ^ typeKey) + transform.toCode(ch));
                    index++;
                }
                final String attrType = new String(codes, 0, index);
                entry.attribute(null, attrType, highlight.text);
                // Writing empty text closes the start tag, so the entry is written with a separate
                // end tag rather than as an empty-element tag.
                entry.text(EMPTY);
                serializer.endTag(null, settingType);
            }

            // Tags close in reverse order of opening, with the same namespace and names used to
            // open them.
            serializer.endTag(null, tagSettings);
            serializer.endTag(namespace, rootTag);
            serializer.endDocument();

            // The string is taken before the finally block hands the writer to IOUtils.
            return writer.toString();

        } finally {
            // Runs on both success and failure, passing the writer with a fixed operation code.
            IOUtils.dispatchIo(342630, writer);
        }
    }

    /**
     * At the call site T is inferred as an unchecked type, so no throws clause is needed; the cast
     * is erased at runtime, so the original Throwable propagates as is. The RuntimeException
     * return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
