/*
 * Keeps a comment modal's done button enabled only while there is something to commit: typed text
 * or an existing comment. The keyed dispatch routes index 631 to the text callback and passes
 * every other index up to the parent watcher. A separate static method reads a boolean from the
 * publication click listener and writes it into a static field found by reflection, but only on
 * newer SDK levels.
 */
package app.live.support;

import android.os.Build;
import android.text.Editable;

import com.cyterex.barclayslive.app.live.ui.generic.DefaultTextWatcher;
import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;

import java.lang.reflect.Field;

public class ClippingCommentWatcher extends DefaultTextWatcher{

    public final ClippingCommentModal modal;

    public ClippingCommentWatcher(ClippingCommentModal modal) {
        this.modal = modal;
    }

    @Override
    public Object dispatch(int key, Object... args) {
        // The key is reduced modulo a divisor derived from the dispatch key value; the parent
        // receives this reduced index, not the raw key.
        int index = key % (0x83c49a4c ^ DispatchKey.value());
        switch (index) {
            case 631:
                afterTextChanged((Editable) args[0]);
                return null;
            default:
                return super.dispatch(index, args);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from the modal's own field, not from the Editable passed in. Example: a
        // blank field with no saved comment disables the button, while a blank field when the
        // modal already holds a comment still enables it.
        if (modal.commentEditText.getText().toString().isEmpty() && !modal.hasComment) {
            modal.doneButton.setEnabled(false);
        } else {
            modal.doneButton.setEnabled(true);
        }
    }

    public static void setReflectiveFlag() {
        // Runs only at or above an SDK level derived from the mask value; below it nothing is
        // written.
        if (Build.VERSION.SDK_INT >= (KeyMask.value() ^ 0x97396615)) {
            boolean enabled = ViewPublicationClickListener.isFeatureEnabled();
            String targetName = ClassNameDecoder.decode("", (short) (KeyShift.value() ^ (0xa977a6ba ^ 0x56887bb1)));
            int fieldSalt = KeySeed.value() ^ (0x53f2d814 ^ 0x1accbc6a);
            String fieldName = FieldNameDecoder.decode("", (short) (KeySeed.value() ^ fieldSalt));
            try {
                Class<?> classInstance = Class.forName(targetName);
                Field field;
                if (0 != 0) {
                    field = classInstance.getField(fieldName);
                } else {
                    // A declared-field lookup also finds non-public statics, which is why
                    // setAccessible follows.
                    field = classInstance.getDeclaredField(fieldName);
                }
                field.setAccessible(true);
                // The null target means the field is static. Any failure, such as a missing class
                // or field or a type mismatch, is swallowed and the field keeps its value.
                field.set(null, enabled);
            } catch (Throwable e) {
                // suppress error for reflective calls
            }
        }
    }
}
