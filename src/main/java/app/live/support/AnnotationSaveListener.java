/*
 * Handles the server's answer to saving a highlight or note shown in a ViewPublicationFragment.
 * onResult passes the returned id and response into handleSaveResult, which stores the id on the
 * fragment's selected highlight, adds that highlight to the fragment's list, shows a toast, clears
 * the selection and rebuilds the toolbar. Every entry point, dispatch included, goes through
 * handleSaveResult. handleSaveResult picks its branch from the opcode reduced by a modulus built
 * from MersenneTwister.nextInt(), and passes results it does not claim to the superclass dispatch.
 * The static deriveKey stands apart: it turns a passphrase and a 32-byte salt into a SecretKeySpec
 * by password-based key derivation through SecretKeyFactory.
 */
package app.live.support;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.util.FragmentSuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import android.widget.Toast;

public class AnnotationSaveListener extends FragmentSuccessListener {

    /**
     * The fragment whose selection, highlight list, toasts and toolbar this listener updates.
     */
    public final ViewPublicationFragment publicationFragment;

    /**
     * Only a reduced opcode of 3 acts here. In that case args[0] must be the Integer id and
     * args[1] the JSONObject response, and the response itself is never read.
     */
    private Object handleSaveResult(int opcode, Object... args) {
        int variant = opcode % (0x83C49A4C ^ MersenneTwister.nextInt());
        switch (variant) {
            case 3: {
                Integer id = (Integer) args[0];
                JSONObject response = (JSONObject) args[1];
                // When no highlight is selected, for example because the selection was already
                // cleared, the result is dropped and no toast is shown.
                if (this.publicationFragment.selectedHighlight != null) {
                    String logTag = ViewPublicationFragment.logTag;
                    Object[] logArgs = {this.publicationFragment.selectedHighlight.toString()};
                    // The verbose log message is built character by character from shift and
                    // offset, then logged with the selected highlight's text as its argument.
                    short shift = (short) (MersenneTwister.nextInt() ^ 0xffffd1a7);
                    short offset = (short) (MersenneTwister.nextInt() ^ 0xfffff733);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int i = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.nextChar();
                        CodeTransform t = CodeTransform.forIndex(c);
                        codes[i] = t.mapChar(shift + i + t.keyOffset(c) - offset);
                        i++;
                    }
                    BLog.logVerbose(logTag, new String(codes, 0, i), logArgs);

                    // The order matters. The id is stored before the highlight joins the list, and
                    // the selection is cleared only after the toast choice has read its note.
                    this.publicationFragment.selectedHighlight.highlightId = id;
                    this.publicationFragment.highlights.add(this.publicationFragment.selectedHighlight);
                    // A highlight with a non-empty note counts as an annotation; a null or empty
                    // note gets the plain highlight toast.
                    if (this.publicationFragment.selectedHighlight.note != null && !this.publicationFragment.selectedHighlight.note.equals("")) {
                        this.publicationFragment.showToast(R.string.annotation_save, Toast.LENGTH_SHORT);
                    } else {
                        this.publicationFragment.showToast(R.string.highlight_save, Toast.LENGTH_SHORT);
                    }
                    // The selection is cleared before setupToolbar runs, so the toolbar is rebuilt
                    // with no highlight selected.
                    this.publicationFragment.selectedHighlight = null;
                    this.publicationFragment.setupToolbar();
                }
                return null;
            }
            default:
                // Unclaimed results go to FragmentSuccessListener's dispatch with the reduced
                // value, not with the original opcode.
                return super.dispatch(variant, args);
        }
    }

    /**
     * label and argLabel go to the superclass unchanged; only the fragment is kept here.
     */
    public AnnotationSaveListener(ViewPublicationFragment fragment, String label, Fragment argLabel) {
        super(label, argLabel);
        this.publicationFragment = fragment;
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return handleSaveResult(opcode, args);
    }

    /**
     * Returns null for any reduced key other than 5, and also when the factory lookup, the
     * derivation or the key spec throws, so callers must check for null. A salt of the wrong
     * length throws IllegalArgumentException instead.
     */
    public static Object deriveKey(int key, Object... args) {
        switch (key % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 5: {
                String passphrase = (String) args[0];
                byte[] saltBytes = (byte[]) args[1];
                // The salt must be exactly 32 bytes. The error message joins a built prefix, the
                // number 32 and a built suffix.
                if (saltBytes.length != 32) {
                    String prefix = Bypass.transform("", (short) (HashMixer.seed() ^ 0x198));
                    StringBuilder builder = new StringBuilder(prefix).append(32);
                    short shift = (short) (MersenneTwister.nextInt() ^ 0xffffd6b1);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int i = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.nextChar();
                        CodeTransform t = CodeTransform.forIndex(c);
                        codes[i] = t.mapChar(t.keyOffset(c) - (shift ^ i));
                        i++;
                    }
                    throw new IllegalArgumentException(builder.append(new String(codes, 0, i)).toString());
                }
                byte[] derivedBytes = null;
                // The spec asks for 300000 iterations and a 256-bit key, that is 32 bytes of key
                // material.
                PBEKeySpec pbeKeySpec = new PBEKeySpec(passphrase.toCharArray(), saltBytes, 300000, 256);
                // The factory algorithm name is built from two RandomGenerator values. An
                // unavailable name makes getInstance throw, and the method then returns null.
                short sAlgo = (short) (RandomGenerator.nextInt2() ^ 0x4a36);
                short iAlgo = (short) (RandomGenerator.nextInt2() ^ 0x4fe7);
                int[] buf = new int["".length()];
                int i = 0;
                CharCursor cursor = new CharCursor("");
                while (cursor.hasNext()) {
                    int c = cursor.nextChar();
                    CodeTransform t = CodeTransform.forIndex(c);
                    buf[i] = t.mapChar((i * iAlgo ^ sAlgo) + t.keyOffset(c));
                    i++;
                }
                String algorithm = new String(buf, 0, i);
                try {
                    SecretKeyFactory kf = SecretKeyFactory.getInstance(algorithm);
                    derivedBytes = kf.generateSecret(pbeKeySpec).getEncoded();
                } catch (Exception e) {
                    return null;
                }
                // The algorithm name attached to the SecretKeySpec is built separately, cycling
                // through MaskTable.masks by index.
                short sEnc = (short) (SeedGenerator.getSeedInt() ^ 0x462d);
                int[] bufEnc = new int["".length()];
                int j = 0;
                CharCursor cursor2 = new CharCursor("");
                while (cursor2.hasNext()) {
                    int c = cursor2.nextChar();
                    CodeTransform t = CodeTransform.forIndex(c);
                    int base = t.keyOffset(c);
                    short[] masks = MaskTable.masks;
                    bufEnc[j] = t.mapChar(base - (masks[j % masks.length] ^ sEnc + j));
                    j++;
                }
                String encAlg = new String(bufEnc, 0, j);
                try {
                    return new SecretKeySpec(derivedBytes, encAlg);
                } catch (Exception e) {
                    return null;
                }
            }
            default:
                return null;
        }
    }

    @Override
    public void onResult(Object obj, JSONObject response) {
        // The callback's object is passed on as the id, so when case 3 runs it must be an Integer
        // or the cast throws.
        handleSaveResult(420773, obj, response);
    }
}
