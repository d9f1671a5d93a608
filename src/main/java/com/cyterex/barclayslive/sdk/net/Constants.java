package com.cyterex.barclayslive.sdk.net;

import support.BaseSeed;
import app.live.support.CharCodec;
import app.live.support.CodePointReader;
import app.live.support.KeyTable;
import support.KeyedDecoder;
import support.KeyedTextDecoder;
import app.live.support.MaskSeed;
import app.live.support.OffsetSeed;
import app.live.support.SaltSeed;
import app.live.support.ShiftSeed;
import app.live.support.StepSeed;
import codec.TwoKeyDecoder;
import decoding.XorSeed;

/**
 * String constants decoded once when the class is loaded.
 */
public class Constants {
    public static final String SHIFTED_VALUE;
    public static final String TWO_KEY_VALUE;
    public static final String OFFSET_VALUE;
    public static final String SCALED_VALUE;
    public static final String TABLE_VALUE;
    public static final String KEYED_VALUE;
    public static final String TABLE_SCALED_VALUE;
    public static final String TABLE_OFFSET_VALUE;
    public static final String INDEXED_VALUE;
    public static final String KEYED_TEXT_VALUE;

    static {
        // Each code point is shifted by twice the key plus its index.
        int shiftedBaseSeed = BaseSeed.value();
        int shiftedMask = 0x75fc06cb ^ 0xba1ad344;
        int shiftedBaseKey = ~shiftedMask & shiftedBaseSeed | ~shiftedBaseSeed & shiftedMask;
        int shiftedOffsetSeed = OffsetSeed.value();
        short shiftedKey = (short) ((shiftedOffsetSeed | shiftedBaseKey) & (~shiftedOffsetSeed | ~shiftedBaseKey));
        int[] shiftedCodes = new int["".length()];
        CodePointReader shiftedReader = new CodePointReader("");
        int shiftedIndex = 0;
        while (shiftedReader.hasNext()) {
            int codePoint = shiftedReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int sum = shiftedKey;
            int carry = shiftedKey;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int addend = shiftedKey;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            int total = (sum & shiftedIndex) + (sum | shiftedIndex);
            while (value != 0) {
                int partial = total ^ value;
                value = (total & value) << 1;
                total = partial;
            }
            shiftedCodes[shiftedIndex] = codec.fromValue(total);
            shiftedIndex++;
        }
        SHIFTED_VALUE = new String(shiftedCodes, 0, shiftedIndex);
        int twoKeyFirstMask = BaseSeed.value() ^ 0x30194b5d;
        int twoKeyOffsetSeed = OffsetSeed.value();
        int twoKeySecondMask = ~691253344 & twoKeyOffsetSeed | ~twoKeyOffsetSeed & 0x2933b060;
        int twoKeyFirstSeed = BaseSeed.value();
        int twoKeySecondSeed = BaseSeed.value();
        TWO_KEY_VALUE = TwoKeyDecoder.decode("", (short) ((twoKeyFirstSeed | twoKeyFirstMask) & (~twoKeyFirstSeed | ~twoKeyFirstMask)),
                (short) ((twoKeySecondSeed | twoKeySecondMask) & (~twoKeySecondSeed | ~twoKeySecondMask)));
        // Each code point is reduced by the key plus its index and a fixed bias.
        int offsetBaseSeed = BaseSeed.value();
        int offsetMask = ~1761714474 & 0x5918cfc9 | ~1494798281 & 0x6901a12a;
        int offsetBaseKey = ~offsetMask & offsetBaseSeed | ~offsetBaseSeed & offsetMask;
        int offsetBiasMask = (0x712fb1ab | 0x712ff135) & (~1898951083 | ~1898967349);
        int offsetKeySeed = BaseSeed.value();
        short offsetKey = (short) ((offsetKeySeed | offsetBaseKey) & (~offsetKeySeed | ~offsetBaseKey));
        int offsetBiasSeed = BaseSeed.value();
        short offsetBias = (short) (~offsetBiasMask & offsetBiasSeed | ~offsetBiasSeed & offsetBiasMask);
        int[] offsetCodes = new int["".length()];
        CodePointReader offsetReader = new CodePointReader("");
        int offsetIndex = 0;
        while (offsetReader.hasNext()) {
            int codePoint = offsetReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            offsetCodes[offsetIndex] = codec.fromValue(codec.toValue(codePoint) - ((offsetKey & offsetIndex) + (offsetKey | offsetIndex)) - offsetBias);
            offsetIndex = (offsetIndex & 1) + (offsetIndex | 1);
        }
        OFFSET_VALUE = new String(offsetCodes, 0, offsetIndex);
        // Each code point is reduced by the key XOR its scaled index.
        int scaledMask = 0x4982bf10 ^ 0xb67d0e3e;
        int scaledShiftSeed = ShiftSeed.value();
        int scaledStepMask = (scaledShiftSeed | 0x162665c9) & (~scaledShiftSeed | ~371615177);
        int scaledKeySeed = StepSeed.value();
        short scaledKey = (short) (~scaledMask & scaledKeySeed | ~scaledKeySeed & scaledMask);
        int scaledStepSeed = StepSeed.value();
        short scaledStep = (short) (~scaledStepMask & scaledStepSeed | ~scaledStepSeed & scaledStepMask);
        int[] scaledCodes = new int["".length()];
        CodePointReader scaledReader = new CodePointReader("");
        int scaledIndex = 0;
        while (scaledReader.hasNext()) {
            int codePoint = scaledReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int product = scaledIndex * scaledStep;
            scaledCodes[scaledIndex] = codec.fromValue(value - (~scaledKey & product | ~product & scaledKey));
            scaledIndex = (scaledIndex & 1) + (scaledIndex | 1);
        }
        SCALED_VALUE = new String(scaledCodes, 0, scaledIndex);
        // Each code point is shifted by a table entry XOR twice the key plus its index.
        int tableInnerMask = ~259082810 & 0x4194821c | ~1100251676 & 0xf714a3a;
        int tableMask = ~1323674510 & tableInnerMask | ~tableInnerMask & 0x4ee5ab8e;
        int tableSeed = MaskSeed.value();
        short tableKey = (short) ((tableSeed | tableMask) & (~tableSeed | ~tableMask));
        int[] tableCodes = new int["".length()];
        CodePointReader tableReader = new CodePointReader("");
        int tableIndex = 0;
        while (tableReader.hasNext()) {
            int codePoint = tableReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.VALUES;
            short tableEntry = table[tableIndex % table.length];
            int sum = tableKey + tableKey;
            int carry = tableIndex;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            tableCodes[tableIndex] = codec.fromValue((tableEntry ^ sum) + value);
            int increment = 1;
            while (increment != 0) {
                int partial = tableIndex ^ increment;
                increment = (tableIndex & increment) << 1;
                tableIndex = partial;
            }
        }
        TABLE_VALUE = new String(tableCodes, 0, tableIndex);
        KEYED_VALUE = KeyedDecoder.decode("",
                (short) (XorSeed.value() ^ (~-1895021661 & 0x70f3ed97 | ~1895034263 & 0x8f0c43a3)));
        // Each code point is shifted by a table entry XOR twice the key plus the scaled index.
        int tableScaledInnerMask = (0x1cbf8f6 | 0x355908f3) & (~30144758 | ~895027443);
        int tableScaledMask = (tableScaledInnerMask | 0xcb6d1284) & (~tableScaledInnerMask | ~-882044284);
        int tableScaledStepMask = SaltSeed.value() ^ 0x38cebc35;
        int tableScaledSeed = ShiftSeed.value();
        short tableScaledKey = (short) ((tableScaledSeed | tableScaledMask) & (~tableScaledSeed | ~tableScaledMask));
        short tableScaledStep = (short) (ShiftSeed.value() ^ tableScaledStepMask);
        int[] tableScaledCodes = new int[""
                .length()];
        CodePointReader tableScaledReader = new CodePointReader("");
        int tableScaledIndex = 0;
        while (tableScaledReader.hasNext()) {
            int codePoint = tableScaledReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.VALUES;
            short tableEntry = table[tableScaledIndex % table.length];
            int sum = tableScaledKey;
            int carry = tableScaledKey;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int product = tableScaledIndex * tableScaledStep;
            int total = tableEntry ^ (sum & product) + (sum | product);
            while (value != 0) {
                int partial = total ^ value;
                value = (total & value) << 1;
                total = partial;
            }
            tableScaledCodes[tableScaledIndex] = codec.fromValue(total);
            int increment = 1;
            while (increment != 0) {
                int partial = tableScaledIndex ^ increment;
                increment = (tableScaledIndex & increment) << 1;
                tableScaledIndex = partial;
            }
        }
        TABLE_SCALED_VALUE = new String(tableScaledCodes, 0, tableScaledIndex);
        // Each code point is reduced by a table entry XOR the scaled index plus the key.
        int tableOffsetMaskSeed = MaskSeed.value();
        int tableOffsetInnerMask = (0x5c126616 | 0x34d4bdce) & (~1544709654 | ~886357454);
        int tableOffsetMask = ~tableOffsetInnerMask & tableOffsetMaskSeed | ~tableOffsetMaskSeed & tableOffsetInnerMask;
        int tableOffsetSeed = StepSeed.value();
        short tableOffsetKey = (short) ((tableOffsetSeed | tableOffsetMask) & (~tableOffsetSeed | ~tableOffsetMask));
        short tableOffsetStep = (short) (StepSeed.value() ^ (~-1258755227 & 0x4b072904 | ~1258760452 & 0xb4f8eb65));
        int[] tableOffsetCodes = new int[""
                .length()];
        CodePointReader tableOffsetReader = new CodePointReader("");
        int tableOffsetIndex = 0;
        while (tableOffsetReader.hasNext()) {
            int codePoint = tableOffsetReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.VALUES;
            short tableEntry = table[tableOffsetIndex % table.length];
            int product = tableOffsetIndex * tableOffsetStep;
            tableOffsetCodes[tableOffsetIndex] = codec.fromValue(value - (tableEntry ^ (product & tableOffsetKey) + (product | tableOffsetKey)));
            tableOffsetIndex = (tableOffsetIndex & 1) + (tableOffsetIndex | 1);
        }
        TABLE_OFFSET_VALUE = new String(tableOffsetCodes, 0, tableOffsetIndex);
        // Each code point is shifted by the key plus its index.
        int indexedInnerMask = (0x182c3fa5 | 0x192cc164) & (~405553061 | ~422363492);
        int indexedMask = ~16821378 & indexedInnerMask | ~indexedInnerMask & 0x100ac82;
        int indexedSeed = BaseSeed.value();
        short indexedKey = (short) (~indexedMask & indexedSeed | ~indexedSeed & indexedMask);
        int[] indexedCodes = new int[""
                .length()];
        CodePointReader indexedReader = new CodePointReader("");
        int indexedIndex = 0;
        while (indexedReader.hasNext()) {
            int codePoint = indexedReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int shift = (indexedKey & indexedIndex) + (indexedKey | indexedIndex);
            indexedCodes[indexedIndex] = codec.fromValue((shift & value) + (shift | value));
            indexedIndex = (indexedIndex & 1) + (indexedIndex | 1);
        }
        INDEXED_VALUE = new String(indexedCodes, 0, indexedIndex);
        int keyedTextMask = SaltSeed.value() ^ (0x2f55df01 ^ 0xe864b9be);
        int keyedTextSeed = SaltSeed.value();
        KEYED_TEXT_VALUE = KeyedTextDecoder.decode("",
                (short) ((keyedTextSeed | keyedTextMask) & (~keyedTextSeed | ~keyedTextMask)));
    }
}
