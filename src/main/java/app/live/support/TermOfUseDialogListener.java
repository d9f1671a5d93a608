package app.live.support;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.ui.tou.FingerprintTermOfUseModal;

/**
 * Dismisses the dialog that reports a click, whichever button was pressed, by forwarding the click
 * under a code into a private switch. A static helper creates, shows and returns a ProgressDialog
 * that cannot be cancelled, for the given activity.
 */
public class TermOfUseDialogListener implements DialogInterface.OnClickListener {

    public final FingerprintTermOfUseModal modal;

    public TermOfUseDialogListener(final FingerprintTermOfUseModal modal) {
        this.modal = modal;
    }

    private Object onDialogClick(final int code, Object... args) {
        // The modulus maps the onClick() code onto its case label
        switch (code % (0x83c49a4c ^ SwitchSeed.value())) {
            case 3389: {
                var _di = (DialogInterface) args[0];
                // The button id is read but never used, so positive, negative and neutral clicks
                // all just dismiss the dialog.
                var _id = (int) args[1];
                _di.dismiss();
                break;
            }
        }
        return null;
    }

    /**
     * Case 2 expects an Activity in args[0]. Any other remainder returns null without creating a
     * dialog.
     */
    public static Object dispatchStatic(final int code, Object... args) {

        switch (code % (0x83c49a4c ^ SwitchSeed.value())) {
            case 2: {
                var activity = (Activity) args[0];
                var progressDialog = new ProgressDialog(activity);
                // The title is set to an empty string.
                progressDialog.setTitle("");
                short seed = (short) (BiasSeed.value() ^ 0xffff941e);
                short step = (short) (BiasSeed.value() ^ 0xffffb975);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // The added offset is seed plus step plus the position.
                    codes[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint) + step);
                    length++;
                }
                progressDialog.setMessage(new String(codes, 0, length));
                // Because the dialog cannot be cancelled, back presses and outside taps leave it
                // open, so the caller must keep the returned dialog and dismiss it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                return progressDialog;
            }
        }
        return null;
    }

    /**
     * Forwards to the same private switch that onClick uses.
     */
    public Object dispatch(int code, Object... args) {
        return onDialogClick(code, args);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        onDialogClick(21422, dialog, which);
    }
}
