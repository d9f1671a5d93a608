package com.cyterex.barclayslive.sdk.auth.fingerprint.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;
import com.cyterex.live.R;

import app.live.support.FingerprintCancelListener;
import app.live.support.FingerprintHideRunnable;
import app.live.support.FingerprintHintTask;
import app.live.support.FingerprintSuccessTask;
import app.live.support.MersenneTwister;

/** The fingerprint dialog: an icon and a status line that show the reader's hint, errors and success. */
public class FingerprintStatusHelper {

    public static final String TAG = FingerprintStatusHelper.class.getSimpleName();
    public static final String logTag = TAG;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AlertDialog dialog;
    public final ImageView statusIcon;
    public final TextView statusText;

    public FingerprintStatusHelper(Context context, FingerprintService.FingerPrintDialogCallback callback) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fingerprint_dialog, null);
        this.statusIcon = view.findViewById(R.id.fingerprintIcon);
        this.statusText = view.findViewById(R.id.fingerprintStatus);
        this.dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .setNegativeButton(R.string.button_cancel, new FingerprintCancelListener(this, callback))
                .create();
    }

    /** 7: (helper, text) shows the text as the status. */
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 7:
                ((FingerprintStatusHelper) args[0]).statusText.setText((String) args[1]);
                return null;
            default:
                return null;
        }
    }

    /** Back to the hint, dialog hidden. */
    public void refresh() {
        handler.post(new FingerprintHintTask(this));
        handler.post(new FingerprintHideRunnable(this));
    }

    public void showSuccess() {
        handler.post(new FingerprintSuccessTask(this));
    }
}
