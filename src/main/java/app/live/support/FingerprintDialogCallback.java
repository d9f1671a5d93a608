/*
 * Implements the fingerprint dialog interface with hide and dismiss methods that route op codes
 * through handleFingerprint, whose branches do nothing. A static helper reads a text file line by
 * line.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;

import java.io.BufferedReader;
import java.io.FileReader;

public class FingerprintDialogCallback implements FingerprintService.FingerprintDialogInterface {
    @Override
    public Object dispatch(final int op, final Object... args) {
        return handleFingerprint(op, args);
    }

    @Override
    public void hide() {
        handleFingerprint(537587);
    }

    @Override
    public void dismiss() {
        handleFingerprint(121349);
    }

    private Object handleFingerprint(final int op, final Object... args) {
        // Remainders 1129 and 2608 share an empty branch, so hide and dismiss return null whatever
        // remainder results.
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1129:
            case 2608:
                break;
        }
        return null;
    }
    public static String readFileText(final String fileName) {
        final StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(fileName));
            try {
                String line = "";
                // readLine strips line terminators, so lines are joined with no separators. After
                // each line, a string decoded with a fresh KeySeed key is also appended.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    final short key = (short) (KeySeed.nextInt() ^ 0x29f0);
                    final int[] codePoints = new int["".length()];
                    final CodePointReader decoder = new CodePointReader("");
                    int index = 0;
                    while (decoder.hasNext()) {
                        final int codePoint = decoder.next();
                        final CharMapping mapping = CharMapping.of(codePoint);
                        // Each code point is shifted within its character mapping by three times
                        // the key plus its position.
                        codePoints[index] = mapping.fromIndex(mapping.toIndex(codePoint) + 3 * key + index);
                        index++;
                    }
                    sb.append(new String(codePoints, 0, index));
                }
            } finally {
                reader.close();
            }
        } catch (Throwable ex) {
            // Any failure leaves the text read so far.
        }
        return sb.toString();
    }
}
