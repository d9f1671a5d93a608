/*
 * Holds a folder's updated active flag, which is a boxed Boolean and may be null, and its label.
 * toString builds its text in three stages: a prefix from PairKeyDecoder followed by active, then
 * a segment decoded inline and followed by label, then a suffix decoded inline with a different
 * key formula.
 */
package com.cyterex.barclayslive.app.live.workbook;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.KeyOffset;
import app.live.support.KeyShift;
import app.live.support.PairKeyDecoder;
import app.live.support.SeedStore;

/**
 * Pojo contains data updated for a Folder
 */

public class FolderUpdatedData {
    public final Boolean active;
    public final String label;

    public FolderUpdatedData(Boolean active, String label) {
        this.active = active;
        this.label = label;
    }

    public Boolean getActive() {
        return active;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(PairKeyDecoder.decode("",
                (short) (KeyOffset.get() ^ 0xffffde04), (short) (KeyOffset.get() ^ 0xffffa36e))).append(active);

        // Decodes an encoded string literal
        short base = (short) (KeyShift.get() ^ 0x34db);
        // Both keys for the middle segment come from KeyShift.get(), so that segment depends on
        // the value held there.
        short offset = (short) (KeyShift.get() ^ 0x7a2e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.forCode(code);
            // Each code point is mapped through its CodeTransform, lowered by base plus its
            // position plus offset, and mapped back; with base 3 and offset 2, the character at
            // position 1 is lowered by 6.
            codes[length] = transform.fromValue(transform.toValue(code) - (base + length) - offset);
            length++;
        }
        // The label follows the middle segment, so the text reads prefix, active, segment, label.
        StringBuilder withLabel = builder.append(new String(codes, 0, length)).append(label);

        // Decodes an encoded string literal
        short mask = (short) (SeedStore.get() ^ 0xffff9cee);
        short step = (short) (SeedStore.get() ^ 0xffffd04c);
        int[] suffixCodes = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int code = suffixCursor.next();
            CodeTransform transform = CodeTransform.forCode(code);
            // The shift is (position * step) ^ mask, with * applied before ^; with step 5 and mask
            // 1, position 0 shifts by 1 and position 2 by 10 ^ 1 = 11.
            suffixCodes[suffixLength] = transform.fromValue(transform.toValue(code) - (suffixLength * step ^ mask));
            suffixLength++;
        }
        return withLabel.append(new String(suffixCodes, 0, suffixLength)).toString();
    }
}
