/*
 * Carries a title and a message string, a parent EntryRegistry set once, and a static helper that
 * shows a ProgressDialog. The constructor stores title and message by reflection: for each one it
 * decodes a class name and a public field name at run time, looks the field up and sets it on this
 * instance. getTitle and getMessage read values back the same way, each with its own decoding. Any
 * reflection failure is swallowed, so the constructor may store nothing and the getters then
 * return null.
 */
package fk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import app.live.support.CodePointMapper;
import app.live.support.CodePointReader;
import app.live.support.DeleteClippingsListener;
import app.live.support.EntryRegistry;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SelectionClickListener;
import app.live.support.SettingsToggleListener;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.TermsDialogClickListener;
import app.live.support.VolleyDeliveryTask;

import java.lang.reflect.Field;

// Class and field names are resolved by reflection, so they stay as they are
public class DW {

    public final EntryRegistry parent;
    public String Vu;
    public String uu;

    /**
     * The title is set only when SelectionClickListener's check on it returns false. The message
     * and the cancelable flag are always applied, and the dialog is already showing when it is
     * returned.
     */
    public static AlertDialog showProgress(Activity activity, String title, String message,
                                           boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(activity);
        if (!(boolean) SelectionClickListener.isBlankOrTrue(522959, title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public DW(EntryRegistry entryRegistry, String title, String message) {
        this.parent = entryRegistry;
        int seed = RandomSeeds.nextSeed();
        // XOR of the seed with a constant, written as (x | y) & (~x | ~y); the shift passed to the
        // decoder below is a second XOR in the form ~x & y | ~y & x.
        int classMask = (seed | 0x493e0dee) & (~seed | ~1228803566);
        int classSeed = RandomSeeds.nextSeed();
        String className = SettingsToggleListener.transformText("",
                (short) (~classMask & classSeed | ~classSeed & classMask));
        int fieldMask = ~808561882 & 0x303190fb | ~808554747 & 0x3031acda;
        int fieldShift = (0x1cc2a168 | 0x370a3524) & (~482517352 | ~923415844);
        int fieldSeed = SeedGenerator.getSeedInt();
        String fieldName = DeleteClippingsListener.decodeString("",
                (short) ((fieldSeed | fieldMask) & (~fieldSeed | ~fieldMask)),
                (short) (SeedGenerator.getSeedInt() ^ (fieldShift | 0x2bc8882c) & (~fieldShift | ~734562348)));
        // Any Throwable from loading the class, looking up the field or setting it, including
        // ClassNotFoundException, is caught. Construction therefore always finishes, even when the
        // title is not stored.
        try {
            Class<?> aClass = Class.forName(className);
            Field titleField;
            if (1 != 0) {
                titleField = aClass.getField(fieldName);
            } else {
                titleField = aClass.getDeclaredField(fieldName);
            }
            titleField.setAccessible(true);
            // set needs the field to belong to this object's class or a superclass and to accept a
            // String. If not, it throws IllegalArgumentException, which the catch swallows.
            titleField.set(this, title);
        } catch (Throwable ignored) {
        }
        int messageClassMask = (0x558ac18 | 0x6b90d0e3) & (~89697304 | ~1804652771) ^ 0x6ec83c84;
        int mixMask = ~1480575198 & 0x70f216ed | ~1894913773 & 0x583fc8de;
        int messageClassShift = (mixMask | 0x28cd89bf) & (~mixMask | ~684558783);
        // The offset and shift for the message class name both XOR a HashMixer seed with a mask
        // built from constants.
        short messageClassOffset = (short) (HashMixer.seed() ^ messageClassMask);
        int hashSeed = HashMixer.seed();
        String messageClassName = TermsDialogClickListener.decodeString("", messageClassOffset,
                (short) ((hashSeed | messageClassShift) & (~hashSeed | ~messageClassShift)));
        int messageFieldMask = (0x5fc34adb | 0x6c8741c3) & (~1606634203 | ~1820803523) ^ 0x33442f65;
        int randomSeed = RandomGenerator.nextInt2();
        String messageFieldName = VolleyDeliveryTask.decodeText("",
                (short) ((randomSeed | messageFieldMask) & (~randomSeed | ~messageFieldMask)));
        // Handles failures the same way as the title block: any error leaves the message unset
        // without throwing.
        try {
            Class<?> aClass2 = Class.forName(messageClassName);
            Field messageField;
            if (1 != 0) {
                messageField = aClass2.getField(messageFieldName);
            } else {
                messageField = aClass2.getDeclaredField(messageFieldName);
            }
            messageField.setAccessible(true);
            messageField.set(this, message);
        } catch (Throwable ignored2) {
        }
    }

    public String getTitle() {
        int classMask = 0x7d6eb4d2 ^ 0x829155e9;
        int shiftMask = HashMixer.seed() ^ 0x38cea2bc;
        int firstSeed = MersenneTwister.nextInt();
        short offset = (short) (~classMask & firstSeed | ~firstSeed & classMask);
        int secondSeed = MersenneTwister.nextInt();
        short shift = (short) (~shiftMask & secondSeed | ~secondSeed & shiftMask);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            // Each code gets (position * shift) ^ offset added. With shift 3 and offset 1,
            // position 0 adds 1 and position 2 adds 6 ^ 1 = 7.
            codes[length] = mapper.fromCode((length * shift ^ offset) + mapper.toCode(codePoint));
            length++;
        }
        String className = new String(codes, 0, length);
        int seed = RandomSeeds.nextSeed();
        String fieldValueName = SubscriptionSuccessListener.decryptLiteral("",
                (short) (SeedGenerator.getSeedInt() ^ (~-1228809240 & seed | ~seed & 0xb6c1dbe8)));
        Object fieldValue = null;
        try {
            Class<?> aClass = Class.forName(className);
            Field field;
            if (1 != 0) {
                field = aClass.getField(fieldValueName);
            } else {
                field = aClass.getDeclaredField(fieldValueName);
            }
            field.setAccessible(true);
            // Reads the field from this instance; any lookup or access failure leaves fieldValue
            // null.
            fieldValue = field.get(this);
        } catch (Throwable ignored) {
        }
        // The cast is outside the try, so a non-String field value throws ClassCastException
        // instead of returning null.
        return (String) fieldValue;
    }

    public String getMessage() {
        int seed = RandomSeeds.nextSeed();
        int classMask = (seed | 0x493e39a1) & (~seed | ~1228814753);
        int storedSeed = SeedStore.getCachedInt();
        short offset = (short) ((storedSeed | classMask) & (~storedSeed | ~classMask));
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            // Each code gets offset ^ position added; with offset 4, position 1 adds 5 and
            // position 4 adds 0.
            codes[length] = mapper.fromCode((offset ^ length) + mapper.toCode(codePoint));
            length++;
        }
        String className = new String(codes, 0, length);
        int fieldMask = (0x30e21154 | 0x6aaa05bf) & (~820121940 | ~1789527487);
        String literal = EventsErrorListener3.decodeString("",
                (short) (RandomLong.nextInt() ^ (~-1514695410 & fieldMask | ~fieldMask & 0xa5b7950e)),
                (short) (RandomLong.nextInt() ^ (~-328621571 & 0x13967265 | ~328626789 & 0xec69a1fd)));
        Object fieldValue = null;
        try {
            Class<?> aClass = Class.forName(className);
            Field field;
            if (1 != 0) {
                field = aClass.getField(literal);
            } else {
                field = aClass.getDeclaredField(literal);
            }
            field.setAccessible(true);
            fieldValue = field.get(this);
        } catch (Throwable ignored) {
        }
        // As in getTitle, this returns null when reflection fails and throws only if the field
        // holds a non-String.
        return (String) fieldValue;
    }
}
