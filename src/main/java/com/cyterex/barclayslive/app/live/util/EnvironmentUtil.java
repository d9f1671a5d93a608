/*
 * Runs a set of environment checks on an Android app context and hands back their results through
 * one integer-keyed dispatcher. The static initializer builds four text constants and two key byte
 * arrays once, when the class loads. Each dispatch case takes a Context as its first argument. The
 * cases request a geolocation lookup, compare a digest of the signing certificates with a stored
 * value, scan installed applications for several package names, read or set a stored boolean flag,
 * test the installer package name against a prefix, and compare a derived key with stored key
 * bytes. Most checks reach the PackageManager through reflection, using class and method names
 * built from character codes at run time.
 */
package com.cyterex.barclayslive.app.live.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.geolocation.GeoLocationManager;
import com.cyterex.barclayslive.sdk.inspector.HookDetectionManager;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.AnalystResultListener;
import app.live.support.LocationCallbackAdapter;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.SettingsToggleListener;
import app.live.support.DeleteClippingsListener;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.FavPickErrorListener5;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.AnnotationSaveListener;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.crypto.SecretKey;

/**
 * Stateless holder: every public entry point routes to dispatch, and the only shared state is the
 * set of static final values set in the static block.
 */
public class EnvironmentUtil {

    /**
     * Built once in the static block from FavPickErrorListener5.decode and not read anywhere in
     * this class.
     */
    public static final String packageTag;
    /**
     * Built in the static block by the first character-shifting loop; this class does not read it.
     */
    public static final String classTag;
    /**
     * Built in the static block by the second character-shifting loop; the preferences cases below
     * build their file names separately instead of reading this field.
     */
    public static final String prefsName;
    /**
     * Built in the static block by the third character-shifting loop; this class does not read it.
     */
    public static final String errorTag;
    /**
     * Passed as the third argument to AnnotationSaveListener.deriveKey in case 9.
     */
    public static final byte[] keyBytes;
    /**
     * Reference bytes that case 9 compares with the encoded form of the derived key.
     */
    public static final byte[] expectedKeyBytes;

    /**
     * Receiver for the geolocation request in case 3; dispatch wraps it in a
     * LocationCallbackAdapter, which presumably calls onResult.
     */
    public interface IndianUserCallback {
        void onResult(boolean isIndianUser);

        /**
         * Same integer-keyed dispatch shape as the outer class, so implementations can be driven
         * generically.
         */
        Object dispatch(int id, Object... args);
    }

    static {
        // The 16-bit key comes from XOR-ing a RandomSeeds value with a constant and truncating to
        // short.
        packageTag = FavPickErrorListener5.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffff87a2));

        // Each output code is the input character's offset plus three times key1 plus its
        // position; at position 2 the code is toOffset(ch) + 3*key1 + 2, mapped back with
        // fromOffset.
        short key1 = (short) (RandomLong.nextValue() ^ 0xffffede1);
        // The code array is sized to the source length, so count1 can never run past it.
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CodeTransform transform = CodeTransform.of(ch);
            codes1[count1] = transform.fromOffset(key1 + key1 + key1 + count1 + transform.toOffset(ch));
            count1++;
        }
        // Only the first count1 code points are turned into the string.
        classTag = new String(codes1, 0, count1);

        // The shift here is key2 plus step2 plus the position, so at position 2 the code is
        // toOffset(ch) + key2 + step2 + 2.
        short key2 = (short) (RandomLong.nextValue() ^ 0xffffe6a0);
        short step2 = (short) (RandomLong.nextValue() ^ 0xffffd26a);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CodeTransform transform = CodeTransform.of(ch);
            codes2[count2] = transform.fromOffset(key2 + count2 + transform.toOffset(ch) + step2);
            count2++;
        }
        prefsName = new String(codes2, 0, count2);

        // This loop subtracts instead of adding: at position 2 the code is toOffset(ch) - (key3 +
        // 2) - step3.
        short key3 = (short) (RandomSeeds.nextSeed() ^ 0xffffc82b);
        short step3 = (short) (RandomSeeds.nextSeed() ^ 0xffffbb4f);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.next();
            CodeTransform transform = CodeTransform.of(ch);
            codes3[count3] = transform.fromOffset(transform.toOffset(ch) - (key3 + count3) - step3);
            count3++;
        }
        errorTag = new String(codes3, 0, count3);

        // Placeholder key material
        keyBytes = new byte[]{};
        // Compared as a whole array in case 9, so its length must match the encoded key exactly
        // for that case to return true.
        expectedKeyBytes = new byte[]{};
    }

    /**
     * Chooses a check from the remainder of id, runs it, and returns a Boolean. It returns null
     * for cases 3 and 7, which have no result, and for unknown remainders. Any throwable raised
     * inside propagates unchanged through rethrow.
     */
    public static Object dispatch(int id, Object... args) {
        try {
            Boolean result = null;
            // The divisor is a constant XOR-ed with a MersenneTwister value, so the case chosen
            // depends on that generator's output as well as on id.
            switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 3: {
                    // Requests the device location and reports it to the callback
                    Context appContext = (Context) args[0];
                    IndianUserCallback callback = (IndianUserCallback) args[1];
                    // Gets the GeoLocationManager for this context; the lookup result goes to the
                    // callback asynchronously, so dispatch returns null at once.
                    GeoLocationManager geoManager = GeoLocationManager.getInstance(appContext);
                    LocationCallbackAdapter adapter = new LocationCallbackAdapter(callback);
                    geoManager.getGeoLocation(adapter);
                    break;
                }
                case 4: {
                    // Compares the hash of the app's signing certificates with the expected one
                    Context appContext = (Context) args[0];
                    // Stays false unless a certificate digest matches. Every break out of verify
                    // leaves it false, so a lookup failure reads as a mismatch rather than an
                    // exception.
                    boolean signatureMatches = false;
                    // Labeled block so each failed step can exit straight to the result
                    // assignment.
                    verify: {
                        PackageManager pm;
                        String pkg;
                        try {
                            pm = appContext.getPackageManager();
                            pkg = appContext.getPackageName();
                        } catch (Exception ignored) {
                            break verify;
                        }
                        // Builds the class name for Class.forName: position i subtracts (i*step1
                        // XOR key1) from the character offset.
                        short key1 = (short) (RandomSeeds.nextSeed() ^ 0xffffe79e);
                        short step1 = (short) (RandomSeeds.nextSeed() ^ 0xffffb858);
                        int[] codes1 = new int["".length()];
                        CharCursor cursor1 = new CharCursor("");
                        int count1 = 0;
                        while (cursor1.hasNext()) {
                            int ch = cursor1.next();
                            CodeTransform transform = CodeTransform.of(ch);
                            codes1[count1] = transform.fromOffset(transform.toOffset(ch) - (count1 * step1 ^ key1));
                            count1++;
                        }
                        String className = new String(codes1, 0, count1);
                        Class<?> clsPm;
                        Class[] paramTypes;
                        try {
                            clsPm = Class.forName(className);
                            // Two slots: a class resolved from paramClassName and a primitive int,
                            // matching the invokeArgs below.
                            paramTypes = new Class[2];
                        } catch (Exception ignored) {
                            break verify;
                        }
                        // Name of the first parameter's class, returned by
                        // ClippingCommentSaveListener2.decode.
                        String paramClassName = ClippingCommentSaveListener2.decode("", (short) (SeedStore.getSeed() ^ 0xffff95da));
                        Object[] invokeArgs;
                        try {
                            paramTypes[0] = Class.forName(paramClassName);
                            paramTypes[1] = int.class;
                            // The package name fills the class-typed slot and 64 fills the int
                            // slot.
                            invokeArgs = new Object[]{pkg, 64};
                        } catch (Exception ignored) {
                            break verify;
                        }
                        // Builds the method name: position i subtracts key2 + i from the character
                        // offset.
                        short key2 = (short) (RandomGenerator2.nextInt() ^ 0xffffd483);
                        int[] codes2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int count2 = 0;
                        while (cursor2.hasNext()) {
                            int ch = cursor2.next();
                            CodeTransform transform = CodeTransform.of(ch);
                            codes2[count2] = transform.fromOffset(transform.toOffset(ch) - (key2 + count2));
                            count2++;
                        }
                        String methodName = new String(codes2, 0, count2);
                        Signature[] signatures;
                        int signatureCount;
                        try {
                            // getMethod finds only public methods, matching on the exact parameter
                            // types given.
                            Method method = clsPm.getMethod(methodName, paramTypes);
                            Object invokeResult;
                            try {
                                method.setAccessible(true);
                                // The result is cast to PackageInfo below, so the resolved method
                                // must return one; a ClassCastException there also exits verify.
                                invokeResult = method.invoke(pm, invokeArgs);
                            } catch (InvocationTargetException e) {
                                // Unwraps the reflective wrapper so the catch below sees the real
                                // cause. An Exception cause exits verify; an Error passes through
                                // to the outer Throwable handler.
                                throw e.getCause();
                            }
                            signatures = ((PackageInfo) invokeResult).signatures;
                            // A null signatures array throws NullPointerException on the length
                            // read, which is caught and exits verify.
                            signatureCount = signatures.length;
                        } catch (Exception ignored) {
                            break verify;
                        }
                        // Checks the certificates in order and stops at the first match.
                        for (int index = 0; index < signatureCount; index++) {
                            Signature signature = signatures[index];
                            try {
                                // Trial conversion: if a certificate cannot produce its bytes, the
                                // loop ends and the remaining certificates are not checked.
                                signature.toByteArray();
                            } catch (Exception ignored) {
                                break;
                            }
                            // Builds the digest algorithm name. Each position XORs a
                            // ShortLookup.table entry with 2*key3 + i*step3; the index i %
                            // table.length wraps, so with a 4-entry table position 5 reuses entry
                            // 1.
                            short key3 = (short) (RandomLong.nextValue() ^ 0xffffea7f);
                            short step3 = (short) (RandomLong.nextValue() ^ 0xffffeac2);
                            int[] codes3 = new int["".length()];
                            CharCursor cursor3 = new CharCursor("");
                            int count3 = 0;
                            while (cursor3.hasNext()) {
                                int ch = cursor3.next();
                                CodeTransform transform = CodeTransform.of(ch);
                                int offset = transform.toOffset(ch);
                                short[] table = ShortLookup.table;
                                codes3[count3] = transform.fromOffset((table[count3 % table.length] ^ key3 + key3 + count3 * step3) + offset);
                                count3++;
                            }
                            String algorithm = new String(codes3, 0, count3);
                            String hash;
                            try {
                                // Any failure here, including an unknown algorithm name, ends the
                                // loop with no match.
                                MessageDigest digest = MessageDigest.getInstance(algorithm);
                                digest.update(signature.toByteArray());
                                // NO_WRAP leaves out line breaks, so the digest text can be
                                // compared directly with the stored string.
                                hash = Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
                            } catch (Exception ignored) {
                                break;
                            }
                            // Builds the expected digest text: position i subtracts (table entry
                            // XOR (i*step4 + key4)) from the character offset.
                            short key4 = (short) (MersenneTwister.nextInt() ^ 0xfffff056);
                            short step4 = (short) (MersenneTwister.nextInt() ^ 0xffffa39d);
                            int[] codes4 = new int["".length()];
                            CharCursor cursor4 = new CharCursor("");
                            int count4 = 0;
                            while (cursor4.hasNext()) {
                                int ch = cursor4.next();
                                CodeTransform transform = CodeTransform.of(ch);
                                int offset = transform.toOffset(ch);
                                short[] table = ShortLookup.table;
                                codes4[count4] = transform.fromOffset(offset - (table[count4 % table.length] ^ count4 * step4 + key4));
                                count4++;
                            }
                            String expectedHash = new String(codes4, 0, count4);
                            // equals on the newly built string, so a null hash could not throw
                            // here; reaching this line needs a non-null hash.
                            if (expectedHash.equals(hash)) {
                                signatureMatches = true;
                                break;
                            }
                        }
                    }
                    result = signatureMatches;
                    break;
                }
                case 5: {
                    // Looks for known packages among the installed applications
                    Context appContext = (Context) args[0];
                    // Called with a fixed id before the scan; its return value is ignored.
                    HookDetectionManager.staticDispatch(300556, appContext);
                    PackageManager pm = appContext.getPackageManager();
                    short key1 = (short) (MersenneTwister.nextInt() ^ 0xffffe267);
                    int[] codes1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int ch = cursor1.next();
                        CodeTransform transform = CodeTransform.of(ch);
                        codes1[count1] = transform.fromOffset(key1 + count1 + transform.toOffset(ch));
                        count1++;
                    }
                    // The class name is built as offset + key1 + position; a missing class throws
                    // and leaves through rethrow, since this case has no local catch.
                    Class<?> clsPm = Class.forName(new String(codes1, 0, count1));
                    Class[] paramTypes = {int.class};
                    // The single int argument matches paramTypes; the cast below expects the call
                    // to return a List.
                    Object[] invokeArgs = {128};
                    short key2 = (short) (HashMixer.value() ^ 0xb0a);
                    int[] codes2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int count2 = 0;
                    while (cursor2.hasNext()) {
                        int ch = cursor2.next();
                        CodeTransform transform = CodeTransform.of(ch);
                        // Method name: each position adds (key2 XOR i) to the character offset.
                        codes2[count2] = transform.fromOffset((key2 ^ count2) + transform.toOffset(ch));
                        count2++;
                    }
                    Method method = clsPm.getMethod(new String(codes2, 0, count2), paramTypes);
                    Object appList;
                    try {
                        method.setAccessible(true);
                        appList = method.invoke(pm, invokeArgs);
                    } catch (InvocationTargetException e) {
                        // Unwraps the cause so callers get the PackageManager exception itself
                        // instead of the reflective wrapper.
                        throw e.getCause();
                    }
                    // Raw iterator; each element is cast to ApplicationInfo, and any other element
                    // type would throw ClassCastException.
                    Iterator itr = ((List) appList).iterator();
                    boolean found = false;
                    // Each candidate name is rebuilt on every pass through the loop, and the loop
                    // ends at the first installed package that matches any of them.
                    while (itr.hasNext()) {
                        ApplicationInfo appInfo = (ApplicationInfo) itr.next();
                        String packageName = appInfo.packageName;
                        short key3 = (short) (MersenneTwister.nextInt() ^ 0xffffd96b);
                        short step3 = (short) (MersenneTwister.nextInt() ^ 0xffffd7f4);
                        int[] codes3 = new int["".length()];
                        CharCursor cursor3 = new CharCursor("");
                        int count3 = 0;
                        while (cursor3.hasNext()) {
                            int ch = cursor3.next();
                            CodeTransform transform = CodeTransform.of(ch);
                            // Position i maps to offset - (key3 + i) + step3.
                            codes3[count3] = transform.fromOffset(transform.toOffset(ch) - (key3 + count3) + step3);
                            count3++;
                        }
                        // Compared before the log tag is built, but only acted on afterwards, so
                        // the tag exists for the debug line.
                        boolean firstMatch = packageName.equals(new String(codes3, 0, count3));
                        short key4 = (short) (RandomGenerator2.nextInt() ^ 0xffffdda2);
                        short step4 = (short) (RandomGenerator2.nextInt() ^ 0xfffff4e9);
                        int[] codes4 = new int["".length()];
                        CharCursor cursor4 = new CharCursor("");
                        int count4 = 0;
                        while (cursor4.hasNext()) {
                            int ch = cursor4.next();
                            CodeTransform transform = CodeTransform.of(ch);
                            codes4[count4] = transform.fromOffset((count4 * step4 ^ key4) + transform.toOffset(ch));
                            count4++;
                        }
                        // Tag shared by every debug line in this loop; position i adds (i*step4
                        // XOR key4).
                        String logTag = new String(codes4, 0, count4);
                        if (firstMatch) {
                            // The message for this match comes from
                            // SubscriptionSuccessListener.decode.
                            BLog.logDebug(logTag,
                                    SubscriptionSuccessListener.decode("", (short) (SeedStore.getSeed() ^ 0xffffe62f)));
                            found = true;
                            break;
                        }
                        // Second candidate: position i adds 2*key5 + i to the offset.
                        short key5 = (short) (SeedStore.getSeed() ^ 0xffff8edd);
                        int[] codes5 = new int["".length()];
                        CharCursor cursor5 = new CharCursor("");
                        int count5 = 0;
                        while (cursor5.hasNext()) {
                            int ch = cursor5.next();
                            CodeTransform transform = CodeTransform.of(ch);
                            codes5[count5] = transform.fromOffset(key5 + key5 + count5 + transform.toOffset(ch));
                            count5++;
                        }
                        // packageName is read again from appInfo; it is the same field as the
                        // local packageName above.
                        if (appInfo.packageName.equals(new String(codes5, 0, count5))) {
                            short key6 = (short) (MersenneTwister.nextInt() ^ 0xffffc2d8);
                            int[] codes6 = new int["".length()];
                            CharCursor cursor6 = new CharCursor("");
                            int count6 = 0;
                            while (cursor6.hasNext()) {
                                int ch = cursor6.next();
                                CodeTransform transform = CodeTransform.of(ch);
                                // Message for the second candidate: position i subtracts (key6 XOR
                                // i).
                                codes6[count6] = transform.fromOffset(transform.toOffset(ch) - (key6 ^ count6));
                                count6++;
                            }
                            BLog.logDebug(logTag, new String(codes6, 0, count6));
                            found = true;
                            break;
                        }
                        // Third candidate: position i maps to offset + key7 + i - step7.
                        short key7 = (short) (SeedGenerator.getSeedInt() ^ 0x49a6);
                        short step7 = (short) (SeedGenerator.getSeedInt() ^ 0x3670);
                        int[] codes7 = new int["".length()];
                        CharCursor cursor7 = new CharCursor("");
                        int count7 = 0;
                        while (cursor7.hasNext()) {
                            int ch = cursor7.next();
                            CodeTransform transform = CodeTransform.of(ch);
                            codes7[count7] = transform.fromOffset(key7 + count7 + transform.toOffset(ch) - step7);
                            count7++;
                        }
                        if (appInfo.packageName.equals(new String(codes7, 0, count7))) {
                            BLog.logDebug(logTag,
                                    ClippingsLoader.decode("", (short) (HashMixer.value() ^ 0x47fb)));
                            found = true;
                            break;
                        }
                        // Fourth candidate: position i subtracts 3*key8 + i.
                        short key8 = (short) (SeedGenerator.getSeedInt() ^ 0x5b9c);
                        int[] codes8 = new int["".length()];
                        CharCursor cursor8 = new CharCursor("");
                        int count8 = 0;
                        while (cursor8.hasNext()) {
                            int ch = cursor8.next();
                            CodeTransform transform = CodeTransform.of(ch);
                            codes8[count8] = transform.fromOffset(transform.toOffset(ch) - (key8 + key8 + key8 + count8));
                            count8++;
                        }
                        boolean fourthMatch = appInfo.packageName.equals(new String(codes8, 0, count8));
                        // One message built here serves the fourth, fifth and sixth candidates;
                        // position i adds 3*key9 + i.
                        short key9 = (short) (MersenneTwister.nextInt() ^ 0xffffffa7);
                        int[] codes9 = new int["".length()];
                        CharCursor cursor9 = new CharCursor("");
                        int count9 = 0;
                        while (cursor9.hasNext()) {
                            int ch = cursor9.next();
                            CodeTransform transform = CodeTransform.of(ch);
                            codes9[count9] = transform.fromOffset(key9 + key9 + key9 + count9 + transform.toOffset(ch));
                            count9++;
                        }
                        String message = new String(codes9, 0, count9);
                        if (fourthMatch) {
                            BLog.logDebug(logTag, message);
                            found = true;
                            break;
                        }
                        // Fifth candidate from AuthHeaderInterceptor.decode with two derived keys;
                        // it logs the shared message.
                        if (appInfo.packageName.equals(AuthHeaderInterceptor.decode("", (short) (HashMixer.value() ^ 0x6b0d),
                                (short) (HashMixer.value() ^ 0x6a4e)))) {
                            BLog.logDebug(logTag, message);
                            found = true;
                            break;
                        }
                        // Sixth candidate from TrackingRunnable.decode; it is the last test for
                        // each package.
                        if (appInfo.packageName.equals(TrackingRunnable.decode("",
                                (short) (RandomGenerator.nextInt() ^ 0x3981), (short) (RandomGenerator.nextInt() ^ 0x2dde)))) {
                            BLog.logDebug(logTag, message);
                            found = true;
                            break;
                        }
                    }
                    // True when some installed package matched a candidate, false when the list
                    // ran out, including when it was empty.
                    result = found;
                    break;
                }
                case 6: {
                    // Reads the stored flag
                    Context appContext = (Context) args[0];
                    // Preferences file name: position i subtracts (i*step XOR key).
                    short key = (short) (RandomGenerator2.nextInt() ^ 0xffff8fba);
                    short step = (short) (RandomGenerator2.nextInt() ^ 0xffffeb77);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CodeTransform transform = CodeTransform.of(ch);
                        codes[count] = transform.fromOffset(transform.toOffset(ch) - (count * step ^ key));
                        count++;
                    }
                    // Mode 0 is Context.MODE_PRIVATE; a missing key reads as false, so the flag
                    // stays false until case 7 stores a value.
                    result = appContext.getSharedPreferences(new String(codes, 0, count), 0)
                            .getBoolean(ClippingCommentSaveListener2.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffb384)), false);
                    break;
                }
                case 7:
                    // Stores the flag
                    ((Context) args[0])
                            .getSharedPreferences(SettingsToggleListener.decode("", (short) (MersenneTwister.nextInt() ^ 0xffff9318)), 0).edit()
                            .putBoolean(DeleteClippingsListener.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffbf46),
                                    (short) (RandomSeeds.nextSeed() ^ 0xffff9f76)), true).apply();
                    // Leaves result null, so the caller gets null.
                    break;
                case 8: {
                    // Checks whether the installer package name has the expected prefix
                    Context appContext = (Context) args[0];
                    PackageManager pm = appContext.getPackageManager();
                    String pkg = appContext.getPackageName();
                    short key1 = (short) (RandomGenerator2.nextInt() ^ 0xffffbf0b);
                    short step1 = (short) (RandomGenerator2.nextInt() ^ 0xffffb73f);
                    int[] codes1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int ch = cursor1.next();
                        CodeTransform transform = CodeTransform.of(ch);
                        int offset = transform.toOffset(ch);
                        short[] table = ShortLookup.table;
                        // Class name for the reflective lookup: position i subtracts (table entry
                        // XOR (i*step1 + key1)), with the table index wrapping by table.length.
                        codes1[count1] = transform.fromOffset(offset - (table[count1 % table.length] ^ count1 * step1 + key1));
                        count1++;
                    }
                    Class<?> clsPm = Class.forName(new String(codes1, 0, count1));
                    // One class-typed parameter, filled with this app's own package name.
                    Class[] paramTypes = {Class.forName(VolleyDeliveryTask.decode("",
                            (short) (MersenneTwister.nextInt() ^ 0xffffee25)))};
                    Object[] invokeArgs = {pkg};
                    // The method name comes from AnalystResultListener.decode; the result is cast
                    // to String below.
                    Method method = clsPm.getMethod(AnalystResultListener.decode("",
                            (short) (RandomSeeds.nextSeed() ^ 0xffff8a02)), paramTypes);
                    Object invokeResult;
                    try {
                        method.setAccessible(true);
                        invokeResult = method.invoke(pm, invokeArgs);
                    } catch (InvocationTargetException e) {
                        // Unwraps the cause so it reaches the outer handler without the reflective
                        // wrapper.
                        throw e.getCause();
                    }
                    String installer = (String) invokeResult;
                    boolean expectedInstaller;
                    // A null name counts as a failed check instead of throwing on startsWith.
                    if (installer != null) {
                        short key2 = (short) (RandomGenerator2.nextInt() ^ 0xffffe7bb);
                        short step2 = (short) (RandomGenerator2.nextInt() ^ 0xffff81e8);
                        int[] codes2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int count2 = 0;
                        while (cursor2.hasNext()) {
                            int ch = cursor2.next();
                            CodeTransform transform = CodeTransform.of(ch);
                            // Prefix text: position i maps to offset - (key2 + i) + step2.
                            codes2[count2] = transform.fromOffset(transform.toOffset(ch) - (key2 + count2) + step2);
                            count2++;
                        }
                        // Prefix test, so any installer name that begins with the built text
                        // passes.
                        expectedInstaller = installer.startsWith(new String(codes2, 0, count2));
                    } else {
                        expectedInstaller = false;
                    }
                    result = expectedInstaller;
                    break;
                }
                case 9:
                    // Compares the key derived from the given text with the expected key
                    result = Arrays.equals(((SecretKey) AnnotationSaveListener.deriveKey(210390, (String) args[0], keyBytes)).getEncoded(),
                            expectedKeyBytes);
                    break;
                // Remainders with no case return null without running any check.
                default:
                    return null;
            }
            // Boolean for cases 4, 5, 6, 8 and 9; null for cases 3 and 7.
            return result;
        } catch (Throwable t) {
            // rethrow never returns; the throw keyword lets the compiler treat this line as the
            // end of the method.
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast to T is erased at run time, so the original throwable reaches the caller
     * unwrapped. Checked exceptions therefore pass through without being declared. The
     * RuntimeException return type exists only so callers can write throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Passes the id and arguments straight to dispatch; it has the same results and throws the
     * same way.
     */
    public static Object dispatchStatic(int id, Object... args) {
        return dispatch(id, args);
    }

    /**
     * Another name for dispatch with the same behaviour.
     */
    public static Object perform(int id, Object... args) {
        return dispatch(id, args);
    }
}
