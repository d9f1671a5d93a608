/*
 * Keeps one shared instance, created and cleared through dispatchStatic, built from the
 * application context with an AsyncJSONCache and a HookDetectorEngine. Constructing it starts a
 * rogue-package scan at once. The scan runs the detector directly when the rogue-packages data
 * file is already stored, and otherwise returns a RoguePackagesRequest carrying the same
 * listeners. Another branch reruns the scan with fresh listeners, and another shows a dialog
 * naming a package that can only be closed through HookDetectionExitListener. Callers reach every
 * action through dispatch or staticDispatch with an operation code.
 */
package com.cyterex.barclayslive.sdk.inspector;

import android.app.AlertDialog;
import android.content.Context;

import com.cyterex.barclayslive.app.common.framework.base.CurrentActivityHolder;
import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.HookDetectionErrorListener;
import app.live.support.HookDetectionExitListener;
import app.live.support.HookDetectorEnvironmentProvider;
import app.live.support.HookReportListener;
import app.live.support.MersenneTwister;
import app.live.support.RoguePackagesRequest;
import app.live.support.RoguePackageChecker;

import java.util.List;

public class HookDetectionManager {

    public static String TAG;

    /**
     * Set and cleared only inside dispatchStatic.
     */
    public static HookDetectionManager sInstance = null;

    public final Context appContext;

    public final AsyncJSONCache cache;

    public final HookDetectorEngine detector;

    public HookDetectionManager(Context context) {

        // Stores the application context rather than the one passed in, so the manager is not tied
        // to an activity's lifetime.
        appContext = context.getApplicationContext();

        cache = new AsyncJSONCache(context);

        // The provider receives this before the constructor returns, so at that point only
        // appContext and cache are assigned.
        detector = new HookDetectorEngine(context, new HookDetectorEnvironmentProvider(this, context));

        // The scan runs last, after detector and cache are set, and its returned Cancellable is
        // not kept.
        scanForRoguePackages(new RoguePackageChecker(this),
                new HookDetectionErrorListener(this));

    }


    /**
     * Returns the chosen branch's result cast to Cancellable: the detector's result, a
     * RoguePackagesRequest, or null when no case matches.
     */
    private Cancellable scanForRoguePackages(SuccessListener<List<RoguePackages>> listener, ErrorListener errListener) {
        return (Cancellable) handle(384711, listener, errListener);
    }

    // The operation code selects the static action: read the tag, drop or create the instance.
    public static Object dispatchStatic(int d, Object... args) {
        switch (d % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 4:
                sInstance = null;
                break;
            case 6:
                // args[0] is used only when no instance exists yet; otherwise the existing
                // instance stays and the argument is ignored.
                Context applicationContext = (Context) args[0];
                if (sInstance == null) {
                    sInstance = new HookDetectionManager(applicationContext);
                }
                break;

            case 1:
                return TAG;

        }
        return null;
    }

    // The operation code selects the action: scan, rescan or warn about a rogue package.
    private Object handle(int d, Object... args) {
        switch (d % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 7:
                SuccessListener<List<RoguePackages>> listener = (SuccessListener<List<RoguePackages>>)
                        args[0];
                ErrorListener errListener = (ErrorListener) args[1];
                HookReportListener onHookReportListener = new HookReportListener(this, listener);
                // Whether the data file is stored decides between detecting now from local data
                // and fetching the file first. Both paths report through a HookReportListener that
                // wraps the caller's listener.
                if (DataFileProvider.RoguePackages.dataFile.isStored(appContext)) {
                    return detector.detect(onHookReportListener, errListener);
                }
                return new RoguePackagesRequest(this, DataFileProvider.RoguePackages.dataFile, listener, onHookReportListener, errListener);

            case 8:
                // Starts a new scan with fresh listeners and discards its result.
                scanForRoguePackages(new RoguePackageChecker(this),
                        new HookDetectionErrorListener(this));
                break;

            case 5:
                final String roguePackageName = (String) args[0];
                // The dialog is built on the activity that CurrentActivityHolder returns, since an
                // Android dialog needs an activity window, while strings still come from
                // appContext.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder((Context) CurrentActivityHolder.dispatch(204378));
                alertBuilder.setTitle(appContext.getString(R.string.login_dialog_malicious_title));
                alertBuilder.setMessage(
                        appContext.getString(R.string.login_dialog_malicious_message, roguePackageName));

                // Back and outside touches can't dismiss the dialog, so it closes only through the
                // OK button's HookDetectionExitListener.
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton(R.string.button_ok, new HookDetectionExitListener(this));
                AlertDialog alertDialog = alertBuilder.create();
                alertDialog.show();
                break;

        }
        return null;
    }


    public Object dispatch(int d, Object... args) {
        return handle(d, args);
    }

    static {
        TAG = "";
        // Each TAG character is mapChar(keyOffset − (seed + index) − seed2).
        short seedInt = (short) (HashMixer.seed() ^ 0x66ef);
        short seedInt2 = (short) (HashMixer.seed() ^ 0x59fb);
        int[] iArr = new int["".length()];
        CharCursor CharCursor = new CharCursor("");
        int i = 0;
        while (CharCursor.hasNext()) {
            int nextChar = CharCursor.nextChar();
            CodeTransform InstrumentedPackage = CodeTransform.forIndex(nextChar);
            iArr[i] = InstrumentedPackage.mapChar(((InstrumentedPackage.keyOffset(nextChar) - (seedInt + i)) - seedInt2));
            i++;
        }
        TAG = new String(iArr, 0, i);
    }

    /**
     * Alias that forwards to dispatchStatic with the same arguments.
     */
    public static Object staticDispatch(int d, Object... args) {
        return dispatchStatic(d, args);
    }
}
