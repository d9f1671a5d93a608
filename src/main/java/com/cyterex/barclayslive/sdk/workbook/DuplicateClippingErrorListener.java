/*
 * Shows an alert dialog for request errors whose code matches one decoded value, and leaves every
 * other error to the base AlertErrorListener. Both onError and dispatch funnel into handle, which
 * reduces the id by a modulus built from RandomGenerator2.seed() and switches on the remainder.
 * Any other remainder goes to the base class's dispatch.
 */
package com.cyterex.barclayslive.sdk.workbook;

import android.app.AlertDialog;
import android.content.Context;

import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.base.AlertErrorListener;
import com.cyterex.live.R;

import app.live.support.ClippingCommentSaveListener2;
import app.live.support.DuplicateClippingDismissListener;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.VolleyDeliveryTask;

public class DuplicateClippingErrorListener extends AlertErrorListener {

    /**
     * Set once when the class loads, from two shorts that mix runtime seed values with constant
     * masks.
     */
    public static final String decodedValue;
    /**
     * Kept so handle can build the dialog later; the same context also goes to the base
     * constructor.
     */
    public Context context4;

    static {
        int keyMask = 0x190ba09f ^ 0x52181cb4;
        int offsetBaseSeed = RandomLong.nextInt();
        int offsetMask = ~953088315 & offsetBaseSeed | ~offsetBaseSeed & 0x38cef93b;
        short key = (short) (RandomGenerator.nextInt2() ^ (keyMask | 0xb4ec53d9) & (~keyMask | ~-1259580455));
        int offsetSeed = RandomGenerator.nextInt2();
        decodedValue = ClippingCommentSaveListener2.decodeString("", key, (short) ((offsetSeed | offsetMask) & (~offsetSeed | ~offsetMask)));
    }

    public DuplicateClippingErrorListener(Context context) {
        super(context);
        this.context4 = context;

    }

    // Routes a dispatched call; 766 handles the duplicate-publication error, the rest goes to the base class.
    private Object handle(int id, Object... args) {
        // The modulus depends on a runtime seed, so which ids reach case 766 is decided by that
        // seed and the constant together.
        int op = id % (0x83c49a4c ^ RandomGenerator2.seed());
        switch (op) {
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                String errCode = error.errorCode;
                // equals is called on the decoded text rather than on errCode, so a null errCode
                // takes the else branch instead of throwing.
                if(VolleyDeliveryTask.decodeText("",(short)(RandomGenerator2.initSeedInt() ^ 0xffffd394)).equals(errCode)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(context4);
                    builder.setTitle(R.string.WORKBOK_DUPLICATE_PUBLICATION_ERROR_TITLE);
                    builder.setMessage(R.string.WORKBOK_DUPLICATE_PUBLICATION_ERROR_MESSAGE);
                    builder.setPositiveButton(R.string.ERROR_MESSAGE_CONFIRM, new DuplicateClippingDismissListener(this));
                    builder.create().show();
                }else{
                    // Calls the base onError directly; calling this.onError here would re-enter
                    // handle and loop without end.
                    super.onError(error);
                }
                return null;
            }
            default:
                // The base dispatch receives the reduced op, not the original id.
                return super.dispatch(op, args);
        }
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return handle(id, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        // The error is passed as args[0] because case 766 casts that slot to
        // BarclaysLiveRequestError.
        handle(385470, error);
    }

}
