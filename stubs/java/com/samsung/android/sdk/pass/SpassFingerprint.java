// Stand-in for Samsung Pass's fingerprint reader (com.samsung.android.sdk.pass, not served): a reader with no
// registered finger; an identification that is started finishes at once as failed.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {

    public static final int STATUS_AUTHENTIFICATION_SUCCESS = 0;
    public static final int STATUS_AUTHENTIFICATION_FAILED = 16;

    /** Told of the reader's progress and of the verdict. */
    public interface IdentifyListener {
        void onReady();

        void onStarted();

        void onCompleted();

        void onFinished(int result);
    }

    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() {
        return false;
    }

    public void startIdentify(IdentifyListener listener) {
        listener.onReady();
        listener.onStarted();
        listener.onFinished(STATUS_AUTHENTIFICATION_FAILED);
        listener.onCompleted();
    }

    public void startIdentifyWithDialog(Context context, IdentifyListener listener, boolean usePassword) {
        startIdentify(listener);
    }

    public void cancelIdentify() {
    }
}
