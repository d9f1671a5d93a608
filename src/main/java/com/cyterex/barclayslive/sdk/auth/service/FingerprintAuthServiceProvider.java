/*
 * Runs fingerprint sign-in, terms-of-use acceptance, registration and unregistration, and passes
 * logout-style calls on to its superclass. Every public method and the dispatch override send a
 * fixed call code to handle, which reduces it with a key-derived divisor and picks a case. The
 * sign-in, terms-of-use and unregistration cases hand runnables to the inherited executor.
 * Registration is posted to the main looper instead. Results reach callers only through their
 * callbacks. The static dispatcher builds new instances or returns the tag that is decoded once
 * when the class loads.
 */
package com.cyterex.barclayslive.sdk.auth.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.callback.AuthCallback;
import com.cyterex.barclayslive.sdk.auth.callback.FingerprintRegistrationCallback;
import com.cyterex.barclayslive.sdk.auth.callback.FingerprintUnregistrationCallback;
import com.cyterex.barclayslive.sdk.auth.callback.LogoutCallback;
import com.cyterex.barclayslive.sdk.auth.callback.TouCallback;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyUtils;
import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;

import app.live.support.AuthLogoutTask;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.FingerprintAuthListener2;
import app.live.support.FingerprintAuthRunnable2;
import app.live.support.FingerprintRegistrationTask;
import app.live.support.FingerprintTouRunnable;
import app.live.support.FingerprintUnregisterTask;
import app.live.support.SeedSource;
import app.live.support.ShortLookup;

import java.security.Signature;

public final class FingerprintAuthServiceProvider extends AuthLogoutTask {

    /**
     * Set only by the static initializer and read back by staticDispatch; its content depends on
     * SeedSource at class-load time.
     */
    public static String sdkTag;

    /**
     * Built once in the constructor; the task objects created in handle receive this provider, so
     * this service outlives each individual operation.
     */
    public final FingerprintService fingerprintService;

    // Decodes the tag when the class is loaded
    static {
        sdkTag = "";
        // Both seed and step come from SeedSource XORed with different constants, so changing
        // either constant changes every decoded character.
        short seed = (short) (SeedSource.value() ^ 0xffffd004);
        short step = (short) (SeedSource.value() ^ 0xffffba9f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            int decoded = transform.decode(ch);
            short[] table = ShortLookup.table;
            // Because ^ binds looser than + and *, the subtracted amount is table[i mod len] ^
            // (index*step + seed). For example, index 2 uses table[2] XOR (2*step + seed), and the
            // table entry cycles once index passes the table length.
            codes[index] = transform.encode(decoded - (table[index % table.length] ^ index * step + seed));
            index++;
        }
        // The array is sized to the source length and index counts one entry per source character,
        // so only filled slots become the string.
        sdkTag = new String(codes, 0, index);
    }

    public FingerprintAuthServiceProvider(Context context,
                                          AuthEngine authEngine,
                                          FingerprintService.FingerPrintDialogCallback dialogCallback) {
        super(authEngine);
        // The superclass receives the engine, and the service comes from a fixed-code static call
        // that is cast to FingerprintService.
        fingerprintService = (FingerprintService) FingerprintService.staticDispatch(204388, context, dialogCallback);
    }

    // Runs the operation selected by the call code
    private Object handle(int code, Object... args) {
        // The divisor is recomputed from DispatchKey on every call. Java's remainder takes the
        // dividend's sign, so the positive codes used below yield non-negative case numbers.
        int index = code % (0x83c49a4c ^ DispatchKey.value());
        switch (index) {
            case 1: {
                // Arguments are positional and must follow authenticateFingerprint's order; a null
                // retry flag would fail when unboxed.
                AuthEngine.Domain domain = (AuthEngine.Domain) args[0];
                String username = (String) args[1];
                String lang = (String) args[2];
                CancellationSignal cancel = (CancellationSignal) args[3];
                boolean isRetry = (Boolean) args[4];
                AuthCallback callback = (AuthCallback) args[5];
                try {
                    // When the signature cannot be initialised, only callback.onError runs; no
                    // listener or runnable is created.
                    Signature challengeSignature = KeyUtils.initSignature(lang);
                    FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(challengeSignature);

                    // The listener keeps the callback, user, lang, signature and domain so the
                    // outcome can be reported after the sensor responds.
                    FingerprintAuthListener2 authListener = new FingerprintAuthListener2(this,callback, username,lang,challengeSignature,domain);


                    FingerprintAuthRunnable2 runnable = new FingerprintAuthRunnable2(this,cryptoObject, cancel, authListener, isRetry);
                    // Running on the executor lets handle return at once; the cancellation signal
                    // is how the caller stops a pending scan.
                    executor.execute(runnable);
                } catch (KeyToolsException e) {
                    // Error initialising signature
                    callback.onError(e);
                }
                break;
            }
            case 2: {
                TouCallback callback = (TouCallback) args[0];
                // Only the callback is needed; the runnable gets the provider itself for any
                // further state.
                FingerprintTouRunnable tRunnable = new FingerprintTouRunnable(this,callback);
                executor.execute(tRunnable);
                break;
            }
            case 4: {
                // Cases 4 to 7 do no work here; they forward fixed codes to the superclass,
                // passing the LogoutCallback where one is expected.
                super.dispatch(108202, (LogoutCallback) args[0]);
                break;
            }
            case 5: {
                super.dispatch(312577);
                break;
            }
            case 6: {
                super.dispatch(426787);
                break;
            }
            case 7: {
                super.dispatch(318590, (LogoutCallback) args[0]);
                break;
            }
            case 8: {
                String acsUrl = (String) args[0];
                String tou = (String) args[1];
                FingerprintRegistrationCallback callback = (FingerprintRegistrationCallback) args[2];

                Runnable regRunnable = new FingerprintRegistrationTask(this,acsUrl, tou, callback);

                // Registration goes to the main thread's queue, so it runs after handle returns,
                // even when the caller is already on the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(regRunnable);
                break;
            }
            case 9: {
                AuthEngine.Domain domain = (AuthEngine.Domain) args[0];
                String token = (String) args[1];
                String email = (String) args[2];
                FingerprintUnregistrationCallback callback = (FingerprintUnregistrationCallback) args[3];
                // Token, domain and email go to the task together with the callback, and the task
                // runs off the calling thread on the executor.
                final FingerprintUnregisterTask unregRunnable = new FingerprintUnregisterTask(this,token, domain, email, callback);
                executor.execute(unregRunnable);
                break;
            }
            default:
                // The superclass gets the reduced case number, not the original code, together
                // with the same arguments.
                return super.dispatch(index, args);
        }
        // Every case handled here returns null; callers learn outcomes from their callbacks.
        return null;
    }

    public static Object dispatchStatic(int code, Object... args) {
        return staticDispatch(code, args);
    }

    public static Object staticDispatch(int code, Object... args) {
        Object result;
        // This uses the same reduction as handle; codes that reach no case return null instead of
        // throwing.
        switch (code % (0x83c49a4c ^ DispatchKey.value())) {
            case 10:
                result = sdkTag;
                break;
            case 14: {
                Context context = (Context) args[0];
                AuthEngine authEngine = (AuthEngine) args[1];
                FingerprintService.FingerPrintDialogCallback dialogCallback = (FingerprintService.FingerPrintDialogCallback) args[2];
                // Arguments must be a Context, an AuthEngine and a dialog callback in that order,
                // or the casts throw ClassCastException.
                result = new FingerprintAuthServiceProvider(context, authEngine, dialogCallback);
                break;
            }
            default:
                return null;
        }
        return result;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        // Any dispatch call on an instance lands in handle, so instance calls route by the same
        // code table.
        return handle(code, args);
    }

    public void authenticateFingerprint(AuthEngine.Domain domain, String username,  String lang, CancellationSignal cancel, boolean isRetry, final AuthCallback callback) {
        // Which case a fixed code reaches depends on the DispatchKey-derived divisor, so these
        // codes must change together with that key.
        handle(438804, domain, username, lang, cancel, isRetry, callback);
    }

    public void acceptTou(TouCallback callback) {
        handle(438805, callback);
    }

    public void registerFingerprint(final String acsUrl,
                                    String tou,
                                    FingerprintRegistrationCallback callback) {
        handle(120228, acsUrl, tou, callback);
    }

    public void unregisterFingerprint(AuthEngine.Domain domain, String token, String email, FingerprintUnregistrationCallback callback) {
        handle(30064, domain, token, email, callback);
    }

}
