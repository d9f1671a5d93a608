/*
 * A TextView that turns on subpixel text rendering when constructed and, outside the layout
 * editor, applies a font through Calligraphy using an asset path it builds at runtime. A static
 * block builds eight public glyph strings when the class loads. Each walks a source string's code
 * points through CodeTransform and shifts each value by a key made from a Seed* reading, fixed
 * constants and the character's index. All three constructors send the same key to a private
 * switch whose branch is picked by the key's remainder against a DispatchKey-derived value.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.SeedGenerator;
import app.live.support.SeedMask;
import support.SeedMixer;
import support.SeedOffset;
import support.SeedShift;
import support.SeedStep;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import app.live.support.StringDecoder;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

public class IconFontTextView extends TextView {

    public static final String iconFontGlyph1;
    public static final String iconFontGlyph2;
    public static final String iconFontGlyph3;
    public static final String iconFontGlyph4;
    public static final String iconFontGlyph5;
    public static final String iconFontGlyph6;
    public static final String iconFontGlyph7;
    public static final String iconFontGlyph8;

    // Decode the icon glyphs
    static {
        // The patterns ~a & b | ~b & a and (a | b) & (~a | ~b) used throughout both equal a ^ b.
        // The short cast keeps only the low 16 bits of each key.
        int glyph1Seed = SeedMixer.get();
        int glyph1Base = ~-1730641406 & 0x5fe9ba43 | ~1609153091 & 0x98d88202;
        short glyph1Key = (short) (SeedMask.get() ^ (~glyph1Base & glyph1Seed | ~glyph1Seed & glyph1Base));
        // The array is sized to the char count, which is never less than the code point count, so
        // every output value fits.
        int[] glyph1Codes = new int["".length()];
        CharCursor glyph1Cursor = new CharCursor("");
        int glyph1Length = 0;
        while (glyph1Cursor.hasNext()) {
            int codePoint = glyph1Cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            // The carry loop adds carry into sum bit by bit. For 5 + 3: sum 6 carry 2, then sum 4
            // carry 4, then sum 0 carry 8, then sum 8 carry 0. Here it yields twice the key.
            int sum = glyph1Key;
            int carry = glyph1Key;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // (a & b) + (a | b) equals a + b; for 6 and 3 that is 2 + 7 = 9. So each value is
            // lowered by twice the key plus the index, e.g. key 3 at index 2 subtracts 8.
            glyph1Codes[glyph1Length] = transform.fromValue(value - ((sum & glyph1Length) + (sum | glyph1Length)));
            glyph1Length++;
        }
        // Only the first glyph1Length entries are used, because surrogate pairs yield fewer code
        // points than chars.
        iconFontGlyph1 = new String(glyph1Codes, 0, glyph1Length);
        // The second glyph is produced by StringDecoder with a 16-bit key.
        iconFontGlyph2 = StringDecoder.decode("", (short) (SeedShift.get() ^ (0x13101f08 | 0xecefe323) & (~319823624 | ~-319823069)));
        int glyph3Base = (0x1ec4cd4c | 0x2aaf193c) & (~516214092 | ~716118332);
        int glyph3Mask = (glyph3Base | 0x346baf37) & (~glyph3Base | ~879472439);
        int glyph3Seed = SeedGenerator.get();
        short glyph3Key = (short) (~glyph3Mask & glyph3Seed | ~glyph3Seed & glyph3Mask);
        int[] glyph3Codes = new int["".length()];
        CharCursor glyph3Cursor = new CharCursor("");
        int glyph3Length = 0;
        while (glyph3Cursor.hasNext()) {
            int codePoint = glyph3Cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            // (k & k) + (k | k) + k is three times the key. The two carry loops then add the index
            // and the value, so key 1, index 2 and value 100 give 105.
            int sum = (glyph3Key & glyph3Key) + (glyph3Key | glyph3Key) + glyph3Key;
            int carry = glyph3Length;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            while (value != 0) {
                int partial = sum ^ value;
                value = (sum & value) << 1;
                sum = partial;
            }
            glyph3Codes[glyph3Length] = transform.fromValue(sum);
            glyph3Length++;
        }
        iconFontGlyph3 = new String(glyph3Codes, 0, glyph3Length);
        int glyph4Base = 0x6ca2e9b6 ^ 0x40422620;
        int glyph4Mask = ~-752912683 & glyph4Base | ~glyph4Base & 0xd31f76d5;
        int glyph4Seed = SeedShift.get();
        int glyph4SecondSeed = SeedShift.get();
        // SeedShift is read three times in a fixed order: the first reading feeds the step and the
        // second feeds the key.
        short glyph4Key = (short) ((glyph4SecondSeed | glyph4Mask) & (~glyph4SecondSeed | ~glyph4Mask));
        short glyph4Step = (short) (SeedShift.get() ^ (~1265984254 & glyph4Seed | ~glyph4Seed & 0x4b7562fe));
        int[] glyph4Codes = new int["".length()];
        CharCursor glyph4Cursor = new CharCursor("");
        int glyph4Length = 0;
        while (glyph4Cursor.hasNext()) {
            int codePoint = glyph4Cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            int sum = glyph4Key;
            int carry = glyph4Length;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // total becomes sum plus value, and the step is added next, so each output is value +
            // key + index + step.
            int total = (sum & value) + (sum | value);
            int step = glyph4Step;
            while (step != 0) {
                int partial = total ^ step;
                step = (total & step) << 1;
                total = partial;
            }
            glyph4Codes[glyph4Length] = transform.fromValue(total);
            // (i & 1) + (i | 1) equals i + 1, advancing the index.
            glyph4Length = (glyph4Length & 1) + (glyph4Length | 1);
        }
        iconFontGlyph4 = new String(glyph4Codes, 0, glyph4Length);
        int glyph5Base = ~-8569241 & 0x82ee48 | ~8580680 & ~0x82c198;
        int glyph5Mix = 0x19d0c86 ^ 0xca30b9c;
        int glyph5Mask = (glyph5Mix | 0xf2c1fda4) & (~glyph5Mix | ~-222167644);
        int glyph5Seed = SeedStore.get();
        short glyph5Key = (short) (~glyph5Base & glyph5Seed | ~glyph5Seed & glyph5Base);
        int glyph5SecondSeed = SeedStore.get();
        short glyph5Step = (short) ((glyph5SecondSeed | glyph5Mask) & (~glyph5SecondSeed | ~glyph5Mask));
        int[] glyph5Codes = new int["".length()];
        CharCursor glyph5Cursor = new CharCursor("");
        int glyph5Length = 0;
        while (glyph5Cursor.hasNext()) {
            int codePoint = glyph5Cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            int sum = glyph5Key;
            int carry = glyph5Length;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // Each output is the value minus (key + index) minus the step.
            glyph5Codes[glyph5Length] = transform.fromValue(value - sum - glyph5Step);
            glyph5Length = (glyph5Length & 1) + (glyph5Length | 1);
        }
        iconFontGlyph5 = new String(glyph5Codes, 0, glyph5Length);
        int glyph6Base = SeedShift.get() ^ 0xb48a9fca;
        int glyph6Mask = (0x475d5811 | 0x475d1c71) & (~1197299729 | ~1197284465);
        int glyph6Seed = SeedMixer.get();
        short glyph6Key = (short) ((glyph6Seed | glyph6Base) & (~glyph6Seed | ~glyph6Base));
        int glyph6SecondSeed = SeedMixer.get();
        short glyph6Step = (short) ((glyph6SecondSeed | glyph6Mask) & (~glyph6SecondSeed | ~glyph6Mask));
        int[] glyph6Codes = new int["".length()];
        CharCursor glyph6Cursor = new CharCursor("");
        int glyph6Length = 0;
        while (glyph6Cursor.hasNext()) {
            int codePoint = glyph6Cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            // The value is lowered by key XOR (index × step). With key 5, step 2 and index 3,
            // scaled is 6 and 5 ^ 6 = 3 is subtracted.
            int scaled = glyph6Length * glyph6Step;
            glyph6Codes[glyph6Length] = transform.fromValue(value - (~glyph6Key & scaled | ~scaled & glyph6Key));
            glyph6Length++;
        }
        iconFontGlyph6 = new String(glyph6Codes, 0, glyph6Length);
        int glyph7Base = SeedOffset.get() ^ 0x2933b94c;
        short glyph7Key = (short) (SeedMixer.get() ^ glyph7Base);
        int[] glyph7Codes = new int["".length()];
        CharCursor glyph7Cursor = new CharCursor("");
        int glyph7Length = 0;
        while (glyph7Cursor.hasNext()) {
            int codePoint = glyph7Cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            short[] table = ShortLookup.table;
            // The lookup wraps with the modulus, so any index stays inside the table.
            short tableValue = table[glyph7Length % table.length];
            int sum = (glyph7Key & glyph7Key) + (glyph7Key | glyph7Key);
            int carry = glyph7Length;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // sum holds twice the key plus the index; it is XORed with the table entry, and the
            // loop below adds the value.
            int total = tableValue ^ sum;
            while (value != 0) {
                int partial = total ^ value;
                value = (total & value) << 1;
                total = partial;
            }
            glyph7Codes[glyph7Length] = transform.fromValue(total);
            // The carry loop adds 1 to the index.
            int increment = 1;
            while (increment != 0) {
                int partial = glyph7Length ^ increment;
                increment = (glyph7Length & increment) << 1;
                glyph7Length = partial;
            }
        }
        iconFontGlyph7 = new String(glyph7Codes, 0, glyph7Length);
        int glyph8Base = (0xdf6a4c2 | 0xf20908a0) & (~234267842 | ~-234288992);
        int glyph8Seed = SeedStep.get();
        short glyph8Key = (short) (~glyph8Base & glyph8Seed | ~glyph8Seed & glyph8Base);
        int[] glyph8Codes = new int["".length()];
        CharCursor glyph8Cursor = new CharCursor("");
        int glyph8Length = 0;
        while (glyph8Cursor.hasNext()) {
            int codePoint = glyph8Cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            int sum = glyph8Key;
            int carry = glyph8Length;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // Each output is the value minus (key + index).
            glyph8Codes[glyph8Length] = transform.fromValue(value - sum);
            int increment = 1;
            while (increment != 0) {
                int partial = glyph8Length ^ increment;
                increment = (glyph8Length & increment) << 1;
                glyph8Length = partial;
            }
        }
        iconFontGlyph8 = new String(glyph8Codes, 0, glyph8Length);
    }

    public IconFontTextView(Context context) {
        super(context);

        applyIconFont(120225);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyIconFont(120225);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyIconFont(120225);
    }

    /**
     * Only remainder 5 does work; every other remainder leaves the view unchanged. The method
     * always returns null.
     */
    private Object applyIconFont(int key, Object... args) {
        Object returnValue = null;
        // Resolve the method key against the runtime dispatch key
        switch (key % (0x83c49a4c ^ DispatchKey.get())) {
            case 5:
                setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

                // isInEditMode is true in layout editor previews, which skip the font lookup and
                // the Calligraphy call.
                if (!isInEditMode()) {
                    Context context = getContext();
                    short fontKey = (short) (SeedOffset.get() ^ 0xffffa95b);
                    short fontStep = (short) (SeedOffset.get() ^ 0xffff837b);
                    int[] fontPathCodes = new int["".length()];
                    CharCursor fontPathCursor = new CharCursor("");
                    int fontPathLength = 0;
                    while (fontPathCursor.hasNext()) {
                        int codePoint = fontPathCursor.next();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        int value = transform.toValue(codePoint);
                        short[] table = ShortLookup.table;
                        // + binds tighter than ^, so the table entry is XORed with (2 × key +
                        // index × step) and the value is then added. For table entry 1, key 2 and
                        // index 0: 1 ^ 4 = 5, plus the value.
                        fontPathCodes[fontPathLength] = transform.fromValue((table[fontPathLength % table.length] ^ fontKey + fontKey + fontPathLength * fontStep) + value);
                        fontPathLength++;
                    }
                    CalligraphyUtils.applyFontToTextView(context, IconFontTextView.this,
                            new String(fontPathCodes, 0, fontPathLength));
                }
                break;
            default:
                break;
        }

        return returnValue;
    }

    public Object dispatch(int key, Object... args) {
        return applyIconFont(key, args);
    }
}
