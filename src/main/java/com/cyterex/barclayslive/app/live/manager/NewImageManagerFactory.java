/*
 * Holds a process-wide image manager in a static field and hands out either that manager or a
 * lazily built fallback. getInstance forwards a fixed selector to dispatchInstance. That switch
 * picks a case from the remainder against a divisor computed from KeyProvider.nextInt() on each
 * call. Its cases read the stored instance, clear it, return it or the fallback, or create it from
 * a Context. Only the fallback's creation is guarded by a lock; the other cases read and write the
 * static field without synchronization.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.content.Context;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import support.ImageManagerHolder;
import app.live.support.ImageManagerImpl;
import app.live.support.ImageVisibilityManager;
import app.live.support.KeyProvider;
import support.KeyProviderE;
import support.OffsetDecoder;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.SettingsFilterClickListener;
import app.live.support.ShortLookup;
import app.live.support.StringResourceIds;
import app.live.support.TextCodec;

public class NewImageManagerFactory {

    public static String logTag;
    /**
     * Null until the context-taking case creates it, and set back to null by the releasing case.
     */
    public static ImageManagerImpl instance;

    // Decodes the log tag.
    static {
        logTag = "";
        // The key is HashMixer's value XORed with a constant and truncated to 16 bits.
        short key = (short) (HashMixer.nextInt() ^ 0x7b5d);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.forCodePoint(c);
            int value = transform.toValue(c);
            short[] keys = ShortLookup.keys;
            // Addition binds tighter than XOR here, so the table entry is XORed with key plus
            // position. With key 10 at position 1, the entry is XORed with 11, and the index wraps
            // around the table's length.
            codes[i] = transform.fromValue(value - (keys[i % keys.length] ^ key + i));
            i++;
        }
        logTag = new String(codes, 0, i);
    }

    public static NewImageManager getInstance() {
        // The reached case must return a NewImageManager or null; the releasing and creating cases
        // both return null.
        return (NewImageManager) dispatchInstance(132247);
    }

    public static Object dispatchInstance(int what, Object... args) {
        switch (what % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 1:
                // Returns the stored manager as is, which may be null.
                Object newInstance = instance;
                return newInstance;
            case 4:
                // Releases the current image manager.
                if (null != instance) {
                    instance = null;
                } else {
                    // When nothing is stored, this case only logs at info level and changes no
                    // state.
                    BLog.logInfo(logTag,
                            OffsetDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffe61b)),
                            new Object[0]);
                }
                return null;
            case 5:
                newInstance = instance;
                // The fallback is used only when no manager is stored. It lives in
                // ImageManagerHolder, apart from instance, so releasing instance leaves it in
                // place.
                if (newInstance == null) {
                    // Lazily creates the shared fallback manager.
                    if (ImageManagerHolder.instance == null) {
                        // The second null check inside the lock means that threads racing past the
                        // first check still create only one ImageVisibilityManager.
                        synchronized (ImageVisibilityManager.class) {
                            if (ImageManagerHolder.instance == null) {
                                ImageManagerHolder.instance = new ImageVisibilityManager();
                            }
                        }
                    }
                    newInstance = ImageManagerHolder.instance;
                }
                return newInstance;
            case 6:
                Context context = (Context) args[0];
                // A manager is created only once; later calls with a context just log at info
                // level and leave the existing one in place.
                if (instance == null) {
                    short key = (short) (KeyProviderE.nextInt() ^ 0x5e3d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int i = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform transform = CodeTransform.forCodePoint(c);
                        // Each code point is shifted down by the key XORed with its position.
                        codes[i] = transform.fromValue(transform.toValue(c) - (key ^ i));
                        i++;
                    }
                    BLog.logInfo(logTag, new String(codes, 0, i));
                    instance = new ImageManagerImpl(context);
                    // Each time a manager is created, this also installs a fresh StringResourceIds
                    // as the loader provider that SettingsFilterClickListener reads.
                    SettingsFilterClickListener.imageLoaderProvider = new StringResourceIds();
                } else {
                    BLog.logInfo(logTag,
                            TextCodec.decode(
                                    "",
                                    (short) (RandomGenerator.nextInt2() ^ 0xaeb),
                                    (short) (RandomGenerator.nextInt2() ^ 0x2a44)));
                }
                return null;
            default:
                return null;
        }
    }

}
