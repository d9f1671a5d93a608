/*
 * Adds one dispatch case to DialogDismissClickListener that finishes the activity held by a
 * VersionCheckHandler, and sends all other actions to the parent. A static helper builds a class
 * name and a field name at runtime through two TextCodec loops, reads that static field
 * reflectively, and returns it as a ReflectiveHolder, or null if the lookup or the read fails.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.versioncheck.VersionCheckHandler;

import java.lang.reflect.Field;

/** Finishes the version-check activity. */
public class VersionCheckFinisher2 extends DialogDismissClickListener {
    public final VersionCheckHandler handler;

    public VersionCheckFinisher2(VersionCheckHandler handler) {
        super();
        this.handler = handler;
    }

    public static ReflectiveHolder loadReflectedInstance() {
        int seed = MersenneTwister.nextInt();
        int mask = 0x34c6a82d ^ 0x48fdb6f4;
        // (~mask & seed | ~seed & mask) equals seed ^ mask; the result is XORed with
        // SeedCache.currentSeed() and truncated to a short.
        short classKey = (short) (SeedCache.currentSeed() ^ (~mask & seed | ~seed & mask));
        int[] classChars = new int["".length()];
        CharCursor classCursor = new CharCursor("");
        int classLength = 0;
        // decodes the class name
        while (classCursor.hasNext()) {
            int codePoint = classCursor.posNext();
            TextCodec codec = TextCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] offsets = ShiftTable.OFFSETS;
            short offset = offsets[classLength % offsets.length];
            int shift = classKey + classLength;
            // (offset | shift) & (~offset | ~shift) equals offset ^ shift, and that amount is
            // subtracted from each decoded code point.
            classChars[classLength] = codec.encode(value - ((offset | shift) & (~offset | ~shift)));
            classLength++;
        }
        String className = new String(classChars, 0, classLength);
        int fieldMask = (~571324776 & 0x250941bd | ~621363645 & 0x220db968) ^ 0x704b563;
        int fieldSeed = SeedGenerator.getSeedInt();
        // The same (a | b) & (~a | ~b) form gives fieldSeed ^ fieldMask, truncated to a short.
        short fieldKey = (short) ((fieldSeed | fieldMask) & (~fieldSeed | ~fieldMask));
        int[] fieldChars = new int["".length()];
        CharCursor fieldCursor = new CharCursor("");
        int fieldLength = 0;
        // decodes the field name
        while (fieldCursor.hasNext()) {
            int codePoint = fieldCursor.posNext();
            TextCodec codec = TextCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            int sum = fieldKey;
            int carry = fieldKey;
            // adds the key to itself bit by bit
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // (sum & i) + (sum | i) equals sum + i, so each code point gains twice the key plus
            // its position.
            fieldChars[fieldLength] = codec.encode((sum & fieldLength) + (sum | fieldLength) + value);
            fieldLength++;
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        Object instance = null;
        // Any Throwable from loading the class, finding or reading the field is swallowed.
        // get(null) reads a static field; a non-static one fails and also leaves null.
        try {
            Class<?> holderClass = Class.forName(className);
            Field field;
            if (0 != 0) {
                field = holderClass.getField(fieldName);
            } else {
                field = holderClass.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            instance = field.get(null);
        } catch (Throwable e) {
            // the instance stays null when the field cannot be read
        }
        // The cast sits outside the try, so a field holding another type throws ClassCastException
        // to the caller.
        return (ReflectiveHolder) instance;
    }

    private Object dispatchVersionCheckFinish(int selector, Object... args) {
        int action = selector % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (action) {
            case 1:
                // Finishes the activity stored in the handler.
                handler.activity.finish();
                return null;
            default:
                // The reduced action, not the raw selector, goes to the parent dispatch.
                return super.dispatch(action, args);
        }
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return this.dispatchVersionCheckFinish(selector, args);
    }
}
