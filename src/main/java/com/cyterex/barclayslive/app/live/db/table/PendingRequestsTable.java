/*
 * Holds six static string constants, a table name and five column names, all built once by the
 * static initializer when the class loads. Each name comes either from an inline loop that shifts
 * every code point of a source string by a key-derived amount, or from a decoder call given
 * key-derived shorts. The keys come from the MaskKey, ShiftKey, SeedKey, MixKey and OffsetKey
 * helpers or from MersenneTwister, so every name depends on what those return at load time.
 */
package com.cyterex.barclayslive.app.live.db.table;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.LiteralDecoder;
import support.MaskKey;
import app.live.support.MersenneTwister;
import app.live.support.MixKey;
import support.OffsetKey;
import app.live.support.SeedKey;
import app.live.support.ShiftKey;
import app.live.support.StringDecoder;
import app.live.support.TextDecoder;

public final class PendingRequestsTable {

    /**
     * Every field here is final and assigned only in the static block below, so each must be set
     * exactly once there.
     */
    public static final String TABLE_NAME;

    public static final String ID_COLUMN;

    public static final String CREATED_AT_COLUMN;

    public static final String STATUS_COLUMN;

    public static final String REQUEST_TYPE_COLUMN;

    public static final String PAYLOAD_COLUMN;

    // All names are decoded once, when the class is loaded
    static {
        int tableKey = MaskKey.value() ^ (0x8924999 ^ 0xbe53cb28);
        short tableShift = (short) (ShiftKey.value() ^ tableKey);
        // The output array is sized by the source length, so the loop can emit at most one code
        // per source character.
        int[] tableCodes = new int["".length()];
        CharCursor tableCursor = new CharCursor("");
        int tableLength = 0;
        while (tableCursor.hasNext()) {
            int c = tableCursor.next();
            CodeTransform transform = CodeTransform.of(c);
            // Each code's value drops by three times the shift plus its index; with shift 2, the
            // code at index 1 drops by 7.
            tableCodes[tableLength] = transform.fromValue(
                    transform.toValue(c) - (tableShift + tableShift + tableShift + tableLength));
            tableLength++;
        }
        TABLE_NAME = new String(tableCodes, 0, tableLength);

        int idKey = SeedKey.value() ^ (0x10e50edc ^ 0xf93cbde5);
        short idShift = (short) (ShiftKey.value() ^ idKey);
        int[] idCodes = new int["".length()];
        CharCursor idCursor = new CharCursor("");
        int idLength = 0;
        while (idCursor.hasNext()) {
            int c = idCursor.next();
            CodeTransform transform = CodeTransform.of(c);
            // Unlike the table-name loop, this one adds three times the shift plus the index, so
            // the same shift moves codes the other way.
            idCodes[idLength] = transform.fromValue(
                    transform.toValue(c) + idShift + idShift + idShift + idLength);
            idLength++;
        }
        ID_COLUMN = new String(idCodes, 0, idLength);

        int createdKey = 0x3b0b67ec ^ 0x2539f798 ^ 0xe1cd249f;
        int createdMask = 0x151b0ae2 ^ 0x35e54f30;
        int createdSeed = SeedKey.value();
        CREATED_AT_COLUMN = StringDecoder.decode("", (short) (createdSeed ^ createdKey),
                (short) (SeedKey.value() ^ (createdMask ^ 0xdf019645)));

        int statusKey = SeedKey.value() ^ 0xe9d9a078;
        int statusMask = 0xedb7802 ^ 0x4faa8709 ^ 0x41718eb6;
        short statusShift = (short) (MixKey.value() ^ statusKey);
        short statusOffset = (short) (MixKey.value() ^ statusMask);
        int[] statusCodes = new int["".length()];
        CharCursor statusCursor = new CharCursor("");
        int statusLength = 0;
        while (statusCursor.hasNext()) {
            int c = statusCursor.next();
            CodeTransform transform = CodeTransform.of(c);
            // Each code drops by the shift plus its index and then by the offset; shift 4 and
            // offset 1 at index 2 remove 7.
            statusCodes[statusLength] = transform.fromValue(
                    transform.toValue(c) - (statusShift + statusLength) - statusOffset);
            statusLength++;
        }
        STATUS_COLUMN = new String(statusCodes, 0, statusLength);

        // MersenneTwister is drawn here and again for the payload name, in this order during class
        // loading, so the shifts for these last two names depend on what each draw returns.
        int typeSeed = MersenneTwister.nextInt();
        int typeKey = 0xc207077 ^ 0x701b1786;
        int typeMask = 0x15d5c3d0 ^ 0x1d25de2c ^ 0xf70f87fb;
        short typeShift = (short) (MaskKey.value() ^ (typeSeed ^ typeKey));
        REQUEST_TYPE_COLUMN = TextDecoder.decode("", typeShift, (short) (MaskKey.value() ^ typeMask));

        int payloadSeed = MersenneTwister.nextInt();
        int payloadKey = payloadSeed ^ (0x7180e519 ^ 0xf244085a);
        PAYLOAD_COLUMN = LiteralDecoder.decode("", (short) (OffsetKey.value() ^ payloadKey));
    }
}
