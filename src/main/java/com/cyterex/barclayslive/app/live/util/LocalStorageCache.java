/*
 * Reads and writes whole files as byte arrays in the LOCAL_CACHE folder, which it locates through
 * FileStorageManager using the stored Context. The public methods readFile, writeFile and
 * ensureFolder each pass a fixed action code to execute. execute picks a branch from the remainder
 * of that code modulo a value derived from MersenneTwister.value(), and any other remainder yields
 * null. dispatchStatic turns a file name into a File the same way. Read and write failures are
 * logged under TAG and returned as null or false instead of being thrown.
 */
package com.cyterex.barclayslive.app.live.util;

import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.model.generic.FolderType;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator2;
import app.live.support.SubscriptionNavigationListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalStorageCache {
    public static String TAG;
    public final Context context;

    static {
        TAG = "";
        // Decode the log tag character by character with a shifting key
        short key = (short) (RandomGenerator2.value() ^ 0xffffecda);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            // The shift grows by one per character: with key 2, the character at index 1 has
            // 2+2+2+1 = 7 subtracted from its code.
            codes[index] = transform.fromCode(transform.toCode(ch) - (key + key + key + index));
            index++;
        }
        TAG = new String(codes, 0, index);
    }

    public LocalStorageCache(Context context) {
        this.context = context;
    }

    private Object execute(int action, Object... args) {
        Object result = null;
        // The branch depends on a value computed at run time, so an action code reaches a branch
        // only through its remainder here.
        switch (action % (0x83c49a4c ^ MersenneTwister.value())) {
            case 1:
                {
                    FileStorageManager.call(180334, context, FolderType.LOCAL_CACHE);
                    break;
                }
            case 2:
                {
                    String fileName = (String) args[0];
                    try {
                        // The File comes from dispatchStatic. If that returns null, file.length()
                        // throws, and the catch below turns this into a null result.
                        File file = (File) dispatchStatic(132248, this, fileName);
                        int length = (int) file.length();
                        byte[] data = new byte[length];
                        // result points at the same array that the loop below fills, so every byte
                        // copied into it is returned.
                        result = data;
                        byte[] buffer = new byte[length];
                        try (FileInputStream stream = new FileInputStream(file)) {
                            int read = stream.read(data, 0, length);
                            // A single read may return fewer bytes than asked. The loop reads the
                            // rest into buffer and copies each chunk at offset length - remaining;
                            // for example, length 10 with a first read of 6 copies the next 4
                            // bytes starting at offset 6.
                            if (read < length) {
                                // Keep reading until the whole file has been copied
                                int chunk;
                                for (int remaining = length - read; remaining > 0; remaining -= chunk) {
                                    chunk = stream.read(buffer, 0, remaining);
                                    System.arraycopy(buffer, 0, result, length - remaining, chunk);
                                }
                            }
                        }
                        break;
                    } catch (Exception e) {
                        Object[] logArgs = {fileName, e};
                        BLog.logInfo(TAG,
                                SubscriptionNavigationListener.decode("",
                                (short) (RandomGenerator2.value() ^ 0xffffa606)), logArgs);
                        // Any exception here, not only an I/O one, makes readFile return null.
                        result = null;
                        break;
                    }
                }
            case 3:
                {
                    String fileName = (String) args[0];
                    byte[] data = (byte[]) args[1];
                    boolean written;
                    try {
                        // The stream is closed before written is set, so a failure while closing
                        // also counts as a failed write.
                        try (FileOutputStream stream = new FileOutputStream((File) dispatchStatic(132248, this, fileName))) {
                            stream.write(data);
                        }
                        written = true;
                    } catch (IOException e) {
                        BLog.logInfo(TAG,
                                AuthHeaderInterceptor.decode("",
                                (short) (RandomGenerator2.value() ^ 0xffff9b72), (short) (RandomGenerator2.value() ^ 0xffffdfca)), fileName);
                        written = false;
                    }
                    result = written;
                    break;
                }
            default:
                return null;
        }
        return result;
    }

    public static Object dispatchStatic(int action, Object... args) {
        switch (action % (0x83c49a4c ^ MersenneTwister.value())) {
            case 6:
                {
                    LocalStorageCache cache = (LocalStorageCache) args[0];
                    // The raw name first goes through FileStorageManager action 541006, and only
                    // the returned name is resolved inside LOCAL_CACHE.
                    String fileName = (String) FileStorageManager.call(541006, (String) args[1]);
                    return (File) FileStorageManager.call(132256, cache.context, FolderType.LOCAL_CACHE, fileName);
                }
            default:
                return null;
        }
    }

    public Object dispatch(int action, Object... args) {
        return execute(action, args);
    }

    public byte[] readFile(String fileName) {
        return (byte[]) execute(288530, fileName);
    }

    public void ensureFolder() {
        // Calls FileStorageManager with the context and LOCAL_CACHE and discards the result.
        execute(300551);
    }

    public boolean writeFile(String fileName, byte[] data) {
        return (Boolean) execute(72135, fileName, data);
    }
}
