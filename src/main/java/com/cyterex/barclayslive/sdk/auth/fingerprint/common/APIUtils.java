/*
 * Decides which fingerprint API the device can use by probing the platform FingerprintManager
 * first and the Samsung Pass SDK second, and reports the answer as a FingerprintAPIType. Callers
 * reach the probes directly or through dispatch, which maps an integer selector to one of them.
 * Each probe catches its own failures, logs a message rebuilt at run time from encoded text, and
 * answers false instead of throwing. No state is kept between calls, so every lookup repeats the
 * probes.
 */
package com.cyterex.barclayslive.sdk.auth.fingerprint.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintAPIType;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;

import app.live.support.CharCodec;
import app.live.support.CharCursor;
import app.live.support.DispatchKey;
import support.HardwareCheckKey;
import support.HardwareErrorKey;
import support.HardwareMessageDecoder;
import app.live.support.KeyTable;
import support.PermissionDecoder;
import support.PermissionKey;
import support.PermissionMessageDecoder;
import support.ServiceNameDecoder;
import support.SpassErrorKey;
import support.SpassMessageDecoder;
import support.SpassStatusKey;
import support.SpassUnsupportedKey;
import app.live.support.StringDecoder;
import app.live.support.TagDecoder;
import support.TagKey;

public final class APIUtils {
    /**
     * Log tag for every message from this class, produced once by TagDecoder when the class is
     * initialized, using a key derived from TagKey.
     */
    public static String logTag = TagDecoder.decode("", (short) (TagKey.key() ^ 0x725a));


    /**
     * Always throws UnsupportedOperationException, so the class is usable only through its static
     * methods; the loop below assembles the exception message before the throw.
     */
    public APIUtils() {
        short key = (short) (TagKey.key() ^ 0x7450);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        // decode the message character by character
        while (cursor.hasNext()) {
            int current = cursor.next();
            CharCodec codec = CharCodec.forChar(current);
            // Each character becomes a value through its own CharCodec, the value is reduced by
            // the key XORed with the character's position, and the same codec maps it back, so
            // equal characters at different positions come out differently.
            codes[index] = codec.fromValue(codec.toValue(current) - (key ^ index));
            index++;
        }
        throw new UnsupportedOperationException(new String(codes, 0, index));
    }

    // routes a selector to one of the checks below
    public static Object dispatch(int selector, Object... args) {
        // The selector is reduced modulo a number derived from DispatchKey.key(); remainders 3, 4
        // and 5 pick a probe, each expecting a Context in args[0], and any other remainder yields
        // null.
        switch (selector % (0x83c49a4c ^ DispatchKey.key())) {
            case 3:
                return getFingerprintAPIType((Context) args[0]);
            case 4:
                return isGoogleAPISupported((Context) args[0]);
            case 5:
                return isSamsungAPISupported((Context) args[0]);
            default:
                return null;
        }
    }

    /**
     * Answers true only when the fingerprint permission is granted and FingerprintManager reports
     * hardware; enrolled fingerprints are not checked here.
     */
    public static boolean isGoogleAPISupported(Context context) {
        String serviceName = ServiceNameDecoder.decode("", (short) (HardwareCheckKey.key() ^ 0x6bca),
                (short) (HardwareCheckKey.key() ^ 0x280a));
        try {
            // If the lookup returns null, isHardwareDetected throws NullPointerException, and
            // another type makes the cast throw; the catch below turns either into false.
            FingerprintManager fingerprintManager =
                    (FingerprintManager) context.getSystemService(serviceName);
            String permission = PermissionDecoder.decode("", (short) (PermissionKey.key() ^ 0xffffb1e6));
            // checkCallingOrSelfPermission also accepts a permission held by an IPC caller, not
            // only by this app.
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                if (fingerprintManager.isHardwareDetected()) {
                    return true;
                } else {
                    BLog.logDebug(logTag, HardwareMessageDecoder.decode("", (short) (HardwareCheckKey.key() ^ 0x4b76)));
                    return false;
                }
            } else {
                // A denied permission and missing hardware each log their own debug message before
                // returning false.
                BLog.logDebug(logTag, PermissionMessageDecoder.decode("", (short) (HardwareCheckKey.key() ^ 0x2507)));
                return false;
            }
        } catch (Exception exception) {
            short first = (short) (HardwareErrorKey.key() ^ 0xffff983a);
            short second = (short) (HardwareErrorKey.key() ^ 0xffffc2e9);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            // decode the message character by character
            while (cursor.hasNext()) {
                int current = cursor.next();
                CharCodec codec = CharCodec.forChar(current);
                // Both keys and the position are added to the character's value, so the shift
                // grows by one per character.
                codes[index] = codec.fromValue(first + index + codec.toValue(current) + second);
                index++;
            }
            BLog.logVerbose(logTag, new String(codes, 0, index));
        }
        // Reached only after the catch block, since both branches of the try return.
        return false;
    }

    /**
     * Google is tried first, so a device passing both probes is reported as GOOGLE; SAMSUNG is
     * chosen only when the Google probe fails, and NONE when both fail.
     */
    private static FingerprintAPIType getFingerprintAPIType(Context context) {
        FingerprintAPIType apiType;
        if (isGoogleAPISupported(context)) {
            apiType = FingerprintAPIType.GOOGLE;
        } else if (isSamsungAPISupported(context)) {
            apiType = FingerprintAPIType.SAMSUNG;
        } else {
            apiType = FingerprintAPIType.NONE;
        }

        return apiType;
    }

    /**
     * Answers true when Spass initializes with the context and isFeatureEnabled(0) is true; every
     * failure path logs and falls through to false.
     */
    private static boolean isSamsungAPISupported(Context context) {
        try {
            Spass spass = new Spass();
            spass.initialize(context);
            if (spass.isFeatureEnabled(0)) {
                return true;
            } else {
                BLog.logVerbose(logTag, SpassMessageDecoder.decode("", (short) (SpassStatusKey.key() ^ 0xffffd0e6),
                        (short) (SpassStatusKey.key() ^ 0xffffa617)));
                return false;
            }
        } catch (SsdkUnsupportedException e) {
            // The exception is appended to the text, so its toString ends up in the debug line.
            BLog.logDebug(logTag, StringDecoder.decode("", (short) (SpassUnsupportedKey.key() ^ 0xfffff830)) + e);
        } catch (UnsupportedOperationException e) {
            short key = (short) (SpassUnsupportedKey.key() ^ 0xffff886b);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            // decode the message character by character
            while (cursor.hasNext()) {
                int current = cursor.next();
                CharCodec codec = CharCodec.forChar(current);
                int value = codec.toValue(current);
                short[] table = KeyTable.values;
                // Because + binds tighter than ^, the table entry is XORed with key + key + index
                // and that result is added to the value; with a table of length n the entries
                // repeat, so position n reuses entry 0.
                codes[index] = codec.fromValue((table[index % table.length] ^ key + key + index) + value);
                index++;
            }
            BLog.logDebug(logTag, new String(codes, 0, index));
        } catch (Exception e) {
            // Any other failure is logged with the exception as its cause; each character is
            // reduced by (index * second) XOR first, and since * runs before ^, position 0 is
            // shifted by first alone.
            short first = (short) (SpassErrorKey.key() ^ 0x6635);
            short second = (short) (SpassErrorKey.key() ^ 0x5436);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            // decode the message character by character
            while (cursor.hasNext()) {
                int current = cursor.next();
                CharCodec codec = CharCodec.forChar(current);
                codes[index] = codec.fromValue(codec.toValue(current) - (index * second ^ first));
                index++;
            }
            BLog.logDebugWithCause(logTag, new String(codes, 0, index), e);
        }
        // Every catch branch ends here.
        return false;
    }

}
