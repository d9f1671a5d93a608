/*
 * Manages the app's files on the device. It builds per-environment and per-user folders under the
 * app's files directory, and it finds, reads, writes and deletes cached JSON and publication
 * files. It also checks cache age, adds up folder sizes, reads bundled assets as text and unzips
 * archives into new timestamped folders. Three dispatchers each take an operation number, divide
 * it by a divisor computed at run time and run the case that matches the remainder:
 * dispatchFileOps, dispatchPathOps and invokeFileOp. A remainder one of them does not handle goes
 * to the next one, and many cases call back in with other numbers for their sub-steps. The named
 * static methods at the end forward to invokeFileOp with fixed numbers, and checked exceptions
 * come out of all of them through rethrow without being declared.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.content.Context;
import android.content.res.AssetManager;

import com.cyterex.barclayslive.app.live.model.generic.FolderType;
import com.cyterex.barclayslive.app.live.model.generic.LoadTime;
import com.cyterex.barclayslive.app.live.offline.OfflineUtils;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.util.IOUtils;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.sdk.watch.Tile;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.AnalystResultListener;
import app.live.support.SearchResultsListener;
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
import app.live.support.ByteKey;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.TermsDialogClickListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.TextCodec;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Every member is static and the class keeps no per-call state of its own, so the only state
 * shared between calls is the set of constants filled in by the static block. Everything else
 * comes from the arguments, from Session and from the files on disk.
 */
public class FileStorageManager {

    /**
     * The nine final constants get their values exactly once, in the static block at the end of
     * the class, from texts built at run time. Because they are final, nothing can change them
     * after the class has been initialized.
     */
    public static final String defaultFolderName;
    /**
     * Unlike the constants around it, this tag is not final. The static block assigns it twice,
     * and the second value is the one that stays. Every log call in the class passes it as the
     * tag.
     */
    public static String LOG_TAG;
    public static final String extensionSuffix;
    public static final String markerText;
    public static final String pathSeparator;
    public static final String entrySeparator;
    public static final String zipExtension;
    public static final String hiddenPrefix;
    public static final String sessionSeparator;
    public static final String fileNameSuffix;

    /**
     * Handles operation codes 3 to 14 and hands every other code to {@link #dispatchPathOps}.
     */
    public static Object dispatchFileOps(int operation, Object... args) {
        // Any Throwable raised in a case, checked or unchecked, is caught at the bottom and handed
        // to rethrow, which throws the same object again. Callers therefore see the original
        // exception even though this method declares none.
        try {
            Object result = null;
            // the divisor is only known at run time
            int caseId = operation % (0x83c49a4c ^ MersenneTwister.nextInt());
            // The switch runs on the remainder, not on the raw operation number. The six-digit
            // numbers used in calls throughout the class reach a case only through their
            // remainder, and a remainder outside 3 to 14 goes to dispatchPathOps.
            switch (caseId) {
                // Deletes each private file that the context lists by name. The result of
                // deleteFile is not checked, so a name that cannot be deleted is passed over
                // without a log and the loop goes on. The case always returns null.
                case 3: {
                    Context context = (Context) args[0];
                    String[] names = context.fileList();
                    for (int index = 0; index < names.length; index++) {
                        context.deleteFile(names[index]);
                    }
                    break;
                }
                // Empties the folder that invokeFileOp returns for this context and folder type,
                // but only one level deep. Each writable direct child is deleted. The folder must
                // exist as a directory and be writable, otherwise nothing happens, and the result
                // is null either way.
                case 4: {
                    File folder = (File) invokeFileOp(571063, (Context) args[0], (FolderType) args[1]);
                    if (folder != null && folder.isDirectory() && folder.canWrite()) {
                        for (File child : folder.listFiles()) {
                            if (child != null && child.canWrite()) {
                                // File.delete returns false for a directory that still has
                                // content, so subfolders with files in them stay where they are.
                                // Only empty subfolders and plain files go.
                                child.delete();
                            }
                        }
                    }
                    break;
                }
                // Empties a folder tree while keeping the folder itself. Each subdirectory is
                // handled before it is deleted, and a child that cannot be deleted is logged with
                // its path. A null folder, a missing path or a path that is not a directory is
                // logged and gives null.
                case 5: {
                    File folder = (File) args[0];
                    if (folder == null) {
                        BLog.logDebug(LOG_TAG, TextCodec.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffff81ed),
                                (short) (RandomSeeds.nextSeed() ^ 0xffffb09b)));
                        break;
                    }
                    // An existing directory that the process cannot write to fails the inner test
                    // and leaves the case without any log. Only a missing path or a non-directory
                    // reaches the message at the end of the case.
                    if (folder.exists() && folder.isDirectory()) {
                        if (folder.isDirectory() && folder.canWrite()) {
                            File[] children = folder.listFiles();
                            // listFiles returns null on an I/O error, or when the path stopped
                            // being a directory after the checks above. This guard makes such a
                            // folder count as having no children.
                            if (children != null) {
                                for (File child : children) {
                                    if (child != null) {
                                        if (child.isDirectory()) {
                                            // Each subdirectory is first passed to invokeFileOp
                                            // with 589083, the same call that case 6 makes on an
                                            // existing target folder. Only then is the delete
                                            // below tried, because File.delete returns false for a
                                            // directory that is not empty.
                                            invokeFileOp(589083, child);
                                        }
                                        // Only writable children are tried. A failed delete is
                                        // logged with the child's path, while a read-only child is
                                        // skipped without a log. Because the subdirectory call
                                        // above runs first, a directory it emptied can be removed
                                        // here in the same pass.
                                        if (child.canWrite() && !child.delete()) {
                                            String prefix;
                                            {
                                                // Builds a log prefix at run time. CharCursor yields
                                                // one code at a time. The CodeTransform chosen for
                                                // that code maps it, subtracts an offset of seed +
                                                // seed + count, and turns the value back into a
                                                // char. At position 0 the offset is 2 × seed and at
                                                // position 1 it is 2 × seed + 1, so the same input
                                                // code turns into a different char at each position.
                                                // count ends as the length of the built text.
                                                short seed = (short) (MersenneTwister.nextInt() ^ 0xffffc62c);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int count = 0;
                                                while (cursor.hasNext()) {
                                                    int code = cursor.nextChar();
                                                    CodeTransform transform = CodeTransform.forIndex(code);
                                                    codes[count] = transform.toChar(transform.mapChar(code) - (seed + seed + count));
                                                    count++;
                                                }
                                                prefix = new String(codes, 0, count);
                                            }
                                            BLog.logInfo(LOG_TAG,
                                                    new StringBuilder(prefix).append(child.getAbsolutePath()).toString());
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // Reached when the path does not exist or is not a directory. The message is
                    // built with the same per-character loop as above, with three seeds instead of
                    // two, and is logged at debug level.
                    String message;
                    {
                        short seed = (short) (MersenneTwister.nextInt() ^ 0xffffee7f);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(transform.mapChar(code) - (seed + seed + seed + count));
                            count++;
                        }
                        message = new String(codes, 0, count);
                    }
                    BLog.logDebug(LOG_TAG, message);
                    break;
                }
                // Unpacks a named stored archive for the current user. The context and name are
                // checked first, then the name is tested against a chain of refused parts. Next
                // come the archive lookup, the environment folder, the user folder and a new
                // timestamped target folder. Finally the archive is unzipped into that folder, and
                // the result is the path that unzipInto returns. Any refusal or missing piece ends
                // with a log and null, while an I/O failure during unzipping is rethrown.
                case 6: {
                    Context context = (Context) args[0];
                    String assetName = (String) args[1];
                    result = null;
                    // The context is checked first because both Session and the file lookups below
                    // need it. A null context logs a message and gives null.
                    if (context == null) {
                        String message;
                        {
                            short seed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffe9f1);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar(seed + seed + seed + count + transform.mapChar(code));
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        BLog.logDebug(LOG_TAG, message);
                        break;
                    }
                    // StringUtils.isBlank treats null, empty and whitespace-only names alike, so
                    // all three stop here with a debug log.
                    if (StringUtils.isBlank(assetName)) {
                        BLog.logDebug(LOG_TAG, AuthHeaderInterceptor.decrypt("",
                                (short) (MersenneTwister.nextInt() ^ 0xfffff3b2), (short) (MersenneTwister.nextInt() ^ 0xffff83ab)));
                        break;
                    }
                    // names containing any of these parts are refused
                    String rejected;
                    {
                        // Each refused part is built just before its own check, with seeds from
                        // HashMixer here and from other generators further on. Once a check fails,
                        // the parts nested inside it are never built.
                        short seed = (short) (HashMixer.mixInt() ^ 0x4ca2);
                        short step = (short) (HashMixer.mixInt() ^ 0x1a76);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(transform.mapChar(code) - (seed + count) - step);
                            count++;
                        }
                        rejected = new String(codes, 0, count);
                    }
                    // A name that contains any one of the built parts skips everything down to the
                    // log at the end of the case. The result is then null and no exception is
                    // thrown, unlike the asset reader in dispatchPathOps.
                    if (!assetName.contains(rejected)) {
                        {
                            short seed = (short) (RandomGenerator.nextInt2() ^ 0x6876);
                            short step = (short) (RandomGenerator.nextInt2() ^ 0x740);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar(transform.mapChar(code) - (count * step ^ seed));
                                count++;
                            }
                            // rejected is reused for the next part. The earlier value is no longer
                            // needed once its contains check has passed.
                            rejected = new String(codes, 0, count);
                        }
                        // Three more parts are tested in one condition. Because && stops at the
                        // first part found in the name, the helper calls to its right are not made
                        // for a refused name.
                        if (!assetName.contains(rejected)
                                && !assetName.contains(ClippingCommentSaveListener2.decode("", (short) (RandomGenerator.nextInt2() ^ 0x50a4)))
                                && !assetName.contains(SettingsToggleListener.transformText("", (short) (RandomLong.nextInt() ^ 0xffff8071)))) {
                            {
                                short seed = (short) (RandomGenerator.nextInt2() ^ 0x2897);
                                short step = (short) (RandomGenerator.nextInt2() ^ 0x61a1);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(code);
                                    int mapped = transform.mapChar(code);
                                    short[] table = ShortLookup.table;
                                    // The table index count % table.length wraps around, so if the
                                    // table has n entries, position n reuses entry 0. Because +
                                    // binds tighter than ^, the term is entry XOR (seed + seed +
                                    // count × step), not entry XOR seed plus the rest. Moving the
                                    // parentheses would change every built character.
                                    codes[count] = transform.toChar((table[count % table.length] ^ seed + seed + count * step) + mapped);
                                    count++;
                                }
                                rejected = new String(codes, 0, count);
                            }
                            if (!assetName.contains(rejected)) {
                                {
                                    short seed = (short) (RandomSeeds.nextSeed() ^ 0xffffacfc);
                                    short step = (short) (RandomSeeds.nextSeed() ^ 0xffffe7ed);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int count = 0;
                                    while (cursor.hasNext()) {
                                        int code = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(code);
                                        int mapped = transform.mapChar(code);
                                        short[] table = ShortLookup.table;
                                        // Same table lookup as the part before, but this time the
                                        // term is subtracted, and it is entry XOR (count × step +
                                        // seed), again because + binds tighter than ^.
                                        codes[count] = transform.toChar(mapped - (table[count % table.length] ^ count * step + seed));
                                        count++;
                                    }
                                    rejected = new String(codes, 0, count);
                                }
                                // The last three refused parts. Only a name that passed all of
                                // them is used to look up the stored archive.
                                if (!assetName.contains(rejected)
                                        && !assetName.contains(VolleyDeliveryTask.decode("", (short) (HashMixer.mixInt() ^ 0x4585)))
                                        && !assetName.contains(AnalystResultListener.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0x61da)))) {
                                    // Looks up the stored archive file for this name with the
                                    // ARCHIVE type. A missing file, or one with length zero, skips
                                    // the unzip and goes to the verbose log at the end of this
                                    // branch, giving null.
                                    File archive = (File) invokeFileOp(126255, context, assetName, PublicationType.ARCHIVE);
                                    if (archive != null && archive.exists() && archive.length() != 0L) {
                                        // The base folder comes from the session's current
                                        // environment, so the same asset name unpacks under a
                                        // different tree for each environment. A null folder is
                                        // logged and ends the case with null.
                                        File environmentDir = (File) invokeFileOp(72144, context, new Session(context).getEnvironment());
                                        if (environmentDir == null) {
                                            String message;
                                            {
                                                short seed = (short) (MersenneTwister.nextInt() ^ 0xffffc135);
                                                short step = (short) (MersenneTwister.nextInt() ^ 0xffff80a3);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int count = 0;
                                                while (cursor.hasNext()) {
                                                    int code = cursor.nextChar();
                                                    CodeTransform transform = CodeTransform.forIndex(code);
                                                    codes[count] = transform.toChar(transform.mapChar(code) - (seed + count) + step);
                                                    count++;
                                                }
                                                message = new String(codes, 0, count);
                                            }
                                            BLog.logDebug(LOG_TAG, message);
                                            break;
                                        }
                                        // A blank user suffix ends the case with a log. The suffix
                                        // is what keeps one user's unpacked files apart from
                                        // another's on the same device.
                                        String userSuffix = new Session(context).getUserSuffix();
                                        if (StringUtils.isBlank(userSuffix)) {
                                            String message;
                                            {
                                                short seed = (short) (RandomLong.nextInt() ^ 0xffffe33a);
                                                short step = (short) (RandomLong.nextInt() ^ 0xffffed81);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int count = 0;
                                                while (cursor.hasNext()) {
                                                    int code = cursor.nextChar();
                                                    CodeTransform transform = CodeTransform.forIndex(code);
                                                    codes[count] = transform.toChar((count * step ^ seed) + transform.mapChar(code));
                                                    count++;
                                                }
                                                message = new String(codes, 0, count);
                                            }
                                            BLog.logDebug(LOG_TAG, message);
                                            break;
                                        }
                                        // FolderType.UNZIPPED enters the concatenation through its
                                        // toString. The folder name is that text, a built
                                        // separator and then the user suffix.
                                        String userFolderName = FolderType.UNZIPPED
                                                + SubscriptionSuccessListener.decryptLiteral("", (short) (MersenneTwister.nextInt() ^ 0xffff9ef9))
                                                + userSuffix;
                                        // userDir is not created here. The mkdirs call on the
                                        // target below creates it along with the timestamped
                                        // folder, because mkdirs makes every missing parent.
                                        File userDir = new File(environmentDir, userFolderName);
                                        String prefix;
                                        {
                                            short seed = (short) (RandomLong.nextInt() ^ 0xffffa621);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int count = 0;
                                            while (cursor.hasNext()) {
                                                int code = cursor.nextChar();
                                                CodeTransform transform = CodeTransform.forIndex(code);
                                                codes[count] = transform.toChar(seed + seed + count + transform.mapChar(code));
                                                count++;
                                            }
                                            prefix = new String(codes, 0, count);
                                        }
                                        // the folder name carries the current time
                                        String targetFolderName = new StringBuilder(prefix).append(System.currentTimeMillis())
                                                .toString();
                                        // Each unpacking goes into a new folder named after the
                                        // current time in milliseconds, so two runs on the same
                                        // asset do not write into each other's folder. Two runs in
                                        // the same millisecond would share the name, and the else
                                        // branch below then empties the existing folder first.
                                        File targetDir = new File(userDir, targetFolderName);
                                        if (!targetDir.exists()) {
                                            // mkdirs can return false when another thread created
                                            // the folder in the meantime. exists() is therefore
                                            // checked again before the failure is logged with the
                                            // path and the case ends with null.
                                            if (!targetDir.mkdirs() && !targetDir.exists()) {
                                                Object[] pathArgs = {targetDir.getAbsolutePath()};
                                                BLog.logDebug(LOG_TAG,
                                                        SearchResultsListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffff920e)),
                                                        pathArgs);
                                                break;
                                            }
                                        } else {
                                            // If the folder already exists, it is passed to the
                                            // same call the emptying step above uses on
                                            // subdirectories. A failure there is only logged, and
                                            // unzipping goes ahead into whatever is left.
                                            try {
                                                invokeFileOp(589083, targetDir);
                                            } catch (Exception e) {
                                                BLog.logDebugWithCause(LOG_TAG, TextCodec.decode("",
                                                        (short) (RandomSeeds.nextSeed() ^ 0xffffedde),
                                                        (short) (RandomSeeds.nextSeed() ^ 0xffffe94b)), e);
                                            }
                                        }
                                        try {
                                            // result takes the path that unzipInto returns, which
                                            // can be null if no entry gave one. The break skips
                                            // the archive-missing log below.
                                            result = unzipInto(archive, targetDir);
                                            break;
                                        } catch (IOException e) {
                                            BLog.logDebugWithCause(LOG_TAG,
                                                    ClippingsLoader.decode("", (short) (SeedStore.getCachedInt2() ^ 0xffffd23f)), e);
                                            invokeFileOp(589083, targetDir);
                                            throw e;
                                        }
                                    }
                                    // Reached when the archive file was missing or empty. The
                                    // asset name is passed as an argument to the verbose log.
                                    String message;
                                    {
                                        short seed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffe6a0);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int count = 0;
                                        while (cursor.hasNext()) {
                                            int code = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(code);
                                            codes[count] = transform.toChar(transform.mapChar(code) - (seed + seed + seed + count));
                                            count++;
                                        }
                                        message = new String(codes, 0, count);
                                    }
                                    BLog.logVerbose(LOG_TAG, message, assetName);
                                    break;
                                }
                            }
                        }
                    }
                    // Reached only when the name contained a refused part. Every other path in
                    // this case has already ended with a break or a throw, so here the case logs
                    // and returns null.
                    String message;
                    {
                        short seed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb3b1);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(seed + seed + seed + count + transform.mapChar(code));
                            count++;
                        }
                        message = new String(codes, 0, count);
                    }
                    BLog.logDebug(LOG_TAG, message);
                    break;
                }
                // Returns true when the file for this name exists. The lookup is invokeFileOp with
                // 336629, the same one cases 28, 35 and 43 use, and it runs twice, once for the
                // null test and once for exists(). A null File gives false. The arguments come
                // name first, then context.
                case 7: {
                    String name = (String) args[0];
                    Context context = (Context) args[1];
                    result = (File) invokeFileOp(336629, context, name) == null ? false
                            : ((File) invokeFileOp(336629, context, name)).exists();
                    break;
                }
                // Same existence test through the other name-to-file lookup, 553027, which cases
                // 20, 29, 34 and 44 also use.
                case 8: {
                    String name = (String) args[0];
                    Context context = (Context) args[1];
                    result = (File) invokeFileOp(553027, context, name) == null ? false
                            : ((File) invokeFileOp(553027, context, name)).exists();
                    break;
                }
                // Resolves the unpacked asset to a File. It calls extractAsset and checks that the
                // returned path exists, returning the File only in that case. Null names, null
                // paths, missing files and caught exceptions all end in a log and null.
                case 9: {
                    Context context = (Context) args[0];
                    String assetName = (String) args[1];
                    // The missing-file message is built up front because two paths use it: the
                    // branch for a file that does not exist and the exception handler.
                    String missingMessage;
                    {
                        short seed = (short) (RandomGenerator.nextInt2() ^ 0x5457);
                        short step = (short) (RandomGenerator.nextInt2() ^ 0x4b0e);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(seed + count + transform.mapChar(code) + step);
                            count++;
                        }
                        missingMessage = new String(codes, 0, count);
                    }
                    File file = null;
                    result = null;
                    // Only null is refused here. An empty or blank name goes on to extractAsset.
                    if (assetName == null) {
                        BLog.logInfo(LOG_TAG, TrackingRunnable.decode("",
                                (short) (MersenneTwister.nextInt() ^ 0xffffe501), (short) (MersenneTwister.nextInt() ^ 0xffffdab5)));
                        break;
                    }
                    try {
                        // extractAsset returns a path or null. Its IOException, and any
                        // NullPointerException raised while resolving, are caught below instead of
                        // being passed to the caller.
                        String path = extractAsset(context, assetName);
                        if (path == null) {
                            String message;
                            {
                                short seed = (short) (SeedGenerator.getSeedInt() ^ 0x1e2f);
                                short step = (short) (SeedGenerator.getSeedInt() ^ 0x5fa1);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(code);
                                    codes[count] = transform.toChar(transform.mapChar(code) - (count * step ^ seed));
                                    count++;
                                }
                                message = new String(codes, 0, count);
                            }
                            BLog.logVerbose(LOG_TAG, message);
                            break;
                        }
                        // file is assigned even when the path does not exist. result is only set
                        // at the end of the case, though, so a missing file still gives null
                        // because that branch breaks first.
                        file = new File(path);
                        if (!file.exists()) {
                            BLog.logVerbose(LOG_TAG, missingMessage);
                            break;
                        }
                        String message;
                        {
                            short seed = (short) (SeedStore.getCachedInt2() ^ 0xffff9ddc);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                int mapped = transform.mapChar(code);
                                short[] table = ShortLookup.table;
                                codes[count] = transform.toChar((table[count % table.length] ^ seed + seed + count) + mapped);
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        BLog.logVerbose(LOG_TAG, message, file.getAbsolutePath());
                    } catch (IOException | NullPointerException e) {
                        e.printStackTrace();
                        BLog.logVerbose(LOG_TAG, missingMessage);
                    }
                    result = file;
                    break;
                }
                // Total size of a folder tree. The folder is handed to the same call that case 11
                // makes for its subfolders, starting at depth 0, and the boxed Long is unwrapped.
                case 10:
                    result = ((Long) invokeFileOp(288539, (File) args[0], 0)).longValue();
                    break;
                // Adds up the lengths of every file under a folder, following subfolders through a
                // recursive call. A null or missing folder gives 0, and so does any level deeper
                // than the cap.
                case 11: {
                    File folder = (File) args[0];
                    int depth = (Integer) args[1];
                    long total = 0L;
                    // Depth starts at 0 for the top folder and goes up by one per level. Folders
                    // down to depth 100 are counted, and a folder at depth 101 contributes 0,
                    // which bounds the recursion.
                    if (folder != null && folder.exists() && depth <= 100) {
                        File[] children = folder.listFiles();
                        if (children != null) {
                            for (File child : children) {
                                if (child != null) {
                                    long length;
                                    if (child.isFile()) {
                                        length = child.length();
                                    } else {
                                        // Entries that are neither file nor directory, such as
                                        // ones deleted after the listing, add nothing to the
                                        // total.
                                        if (!child.isDirectory()) {
                                            continue;
                                        }
                                        // The recursive call goes back through invokeFileOp with
                                        // depth + 1, the same number case 10 starts with, and the
                                        // answer comes back as a boxed Long.
                                        length = (Long) invokeFileOp(288539, child, depth + 1);
                                    }
                                    // Example: two files of 10 and 20 bytes, plus a subfolder
                                    // holding one 5-byte file, give 10 + 20 + 5 = 35.
                                    total += length;
                                }
                            }
                        }
                    }
                    result = total;
                    break;
                }
                // The folder for one environment, directly under the app's files directory. It is
                // created if missing, and the case gives null when it can be neither found nor
                // made.
                case 12: {
                    Context context = (Context) args[0];
                    Environment environment = (Environment) args[1];
                    File filesDir = context.getFilesDir();
                    // The name is the environment label lower-cased with the default locale, so an
                    // environment labelled Live maps to a folder named live under getFilesDir.
                    String name = environment.getLabel().toLowerCase();
                    File file = new File(filesDir, name);
                    result = file;
                    // result is set first and cleared only when the folder neither exists nor can
                    // be made, after logging its path. Callers therefore get a folder that existed
                    // at that moment, or null.
                    if (!file.exists() && !file.mkdirs() && !file.exists()) {
                        String prefix;
                        {
                            short seed = (short) (HashMixer.mixInt() ^ 0xe69);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar(transform.mapChar(code) - (seed + count));
                                count++;
                            }
                            prefix = new String(codes, 0, count);
                        }
                        BLog.logDebug(LOG_TAG, new StringBuilder(prefix).append(file.getAbsolutePath()).toString());
                        result = null;
                    }
                    break;
                }
                // Builds the File for a named cache entry in the current environment's folder. The
                // name is a built prefix followed by the given name. Nothing is created or checked
                // on disk, and any exception gives null.
                case 13: {
                    Context context = (Context) args[0];
                    String name = (String) args[1];
                    String prefix;
                    {
                        short seed = (short) (MersenneTwister.nextInt() ^ 0xfffffc8f);
                        short step = (short) (MersenneTwister.nextInt() ^ 0xffff9c46);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            int mapped = transform.mapChar(code);
                            short[] table = ShortLookup.table;
                            codes[count] = transform.toChar((table[count % table.length] ^ seed + seed + count * step) + mapped);
                            count++;
                        }
                        prefix = new String(codes, 0, count);
                    }
                    try {
                        File environmentDir = (File) invokeFileOp(72144, context, new Session(context).getEnvironment());
                        // The file goes directly inside the environment folder. Only its path is
                        // built; the file itself is neither created nor checked.
                        String fileName = new StringBuilder(prefix).append(name).toString();
                        File file = new File(environmentDir, fileName);
                        result = file;
                        String message;
                        {
                            short seed = (short) (HashMixer.mixInt() ^ 0xa58);
                            short step = (short) (HashMixer.mixInt() ^ 0x3cb1);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                int mapped = transform.mapChar(code);
                                short[] table = ShortLookup.table;
                                codes[count] = transform.toChar(mapped - (table[count % table.length] ^ count * step + seed));
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        BLog.logVerbose(LOG_TAG, message, name, file.getAbsolutePath());
                        // The break skips the failure handling below. Any exception in the try
                        // ends in the second log, with the name, and result is set back to null.
                        break;
                    } catch (Exception e) {
                        // reported below
                    }
                    String message;
                    {
                        short seed = (short) (RandomSeeds.nextSeed() ^ 0xfffff22e);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(seed + count + transform.mapChar(code));
                            count++;
                        }
                        message = new String(codes, 0, count);
                    }
                    BLog.logVerbose(LOG_TAG, message, name);
                    result = null;
                    break;
                }
                // A File for a name inside the folder for a given folder type, after the name
                // passes four refusal checks. A missing input or a refused name is logged and
                // gives null.
                case 14: {
                    Context context = (Context) args[0];
                    FolderType type = (FolderType) args[1];
                    String name = (String) args[2];
                    result = null;
                    // All three inputs must be present. A blank name covers null, empty and
                    // whitespace-only.
                    if (context != null && type != null && !StringUtils.isBlank(name)) {
                        // names containing or starting with any of these parts are refused
                        String rejected;
                        {
                            short seed = (short) (SeedStore.getCachedInt2() ^ 0xffffebb1);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar((seed ^ count) + transform.mapChar(code));
                                count++;
                            }
                            rejected = new String(codes, 0, count);
                        }
                        // Two parts are refused anywhere in the name, with contains, and two more
                        // only at its start, with startsWith. The checks are nested, so a part is
                        // built only after the one before it has passed.
                        if (!name.contains(rejected) && !name.contains(EventsErrorListener3.decodeString("",
                                (short) (MersenneTwister.nextInt() ^ 0xffffb606), (short) (MersenneTwister.nextInt() ^ 0xffff8a2a)))) {
                            {
                                short seed = (short) (MersenneTwister.nextInt() ^ 0xffffdcdd);
                                short step = (short) (MersenneTwister.nextInt() ^ 0xffffb751);
                                int[] codes = new int[" ".length()];
                                CharCursor cursor = new CharCursor(" ");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(code);
                                    codes[count] = transform.toChar((count * step ^ seed) + transform.mapChar(code));
                                    count++;
                                }
                                rejected = new String(codes, 0, count);
                            }
                            if (!name.startsWith(rejected)) {
                                {
                                    short seed = (short) (MersenneTwister.nextInt() ^ 0xfffff100);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int count = 0;
                                    while (cursor.hasNext()) {
                                        int code = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(code);
                                        int mapped = transform.mapChar(code);
                                        short[] table = ShortLookup.table;
                                        codes[count] = transform.toChar(mapped - (table[count % table.length] ^ seed + count));
                                        count++;
                                    }
                                    rejected = new String(codes, 0, count);
                                }
                                if (!name.startsWith(rejected)) {
                                    // The folder comes from the same folder-type lookup case 4
                                    // uses. A null folder gives null without a log. Otherwise the
                                    // result is a File under it with the name as given, neither
                                    // created nor checked for existence.
                                    File folder = (File) invokeFileOp(571063, context, type);
                                    if (folder == null) {
                                        break;
                                    }
                                    result = new File(folder, name);
                                    break;
                                }
                            }
                        }
                        // Reached only when the name was refused. It is logged after a built
                        // prefix and result stays null.
                        String prefix;
                        {
                            short seed = (short) (SeedStore.getCachedInt2() ^ 0xffffb25b);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar(seed + seed + count + transform.mapChar(code));
                                count++;
                            }
                            prefix = new String(codes, 0, count);
                        }
                        BLog.logDebug(LOG_TAG, new StringBuilder(prefix).append(name).toString());
                        break;
                    }
                    // Reached when the context, the type or the name was missing.
                    BLog.logDebug(LOG_TAG, SearchResultsListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x44af)));
                    break;
                }
                default:
                    return dispatchPathOps(caseId, args);
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Handles operation codes 15 to 26 and hands 27 to 44 to invokeFileOp; unknown codes give {@code null}.
     */
    public static Object dispatchPathOps(int operation, Object... args) {
        // Same structure as dispatchFileOps: the remainder picks the case, and any Throwable
        // leaves through rethrow unchanged. Unlike the other two dispatchers, its default branch
        // passes on only 27 to 44.
        try {
            Object result = null;
            switch (operation % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                // The File for a user's cached item in the environment folder, named by the user
                // suffix, a built separator and the given file name. Only a null suffix is
                // refused, unlike cases 18 and 19, which also refuse empty and blank ones.
                case 15: {
                    Context context = (Context) args[0];
                    String filename = (String) args[1];
                    Session session = new Session(context);
                    if (session.getUserSuffix() == null) {
                        result = null;
                        break;
                    }
                    Object[] logArgs = new Object[2];
                    logArgs[0] = filename;
                    File cacheDir = (File) invokeFileOp(72144, context, new Session(context).getEnvironment());
                    // For suffix U and file name F, the name is U, the built separator and then F.
                    // An empty suffix would give a name that starts with the separator.
                    String fileName = session.getUserSuffix()
                            + TextCodec.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffd4bc),
                            (short) (RandomGenerator2.initSeedInt() ^ 0xffffd88c)) + filename;
                    File imageFile = new File(cacheDir, fileName);
                    result = imageFile;
                    // The user identifier goes into its own verbose log. logArgs receives the path
                    // only after the File has been built, which is why its second slot is filled
                    // late.
                    Object[] userArgs = {session.getUserIdentifier()};
                    BLog.logVerbose(LOG_TAG, ClippingsLoader.decode("", (short) (HashMixer.mixInt() ^ 0)), userArgs);
                    logArgs[1] = imageFile.getAbsolutePath();
                    String message;
                    {
                        short seed = (short) (SeedGenerator.getSeedInt() ^ 0x6222);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(transform.mapChar(code) - (seed + seed + seed + count));
                            count++;
                        }
                        message = new String(codes, 0, count);
                    }
                    BLog.logVerbose(LOG_TAG, message, logArgs);
                    break;
                }
                // Turns an input text into a digest-based key. The input goes through two
                // transformations, is hashed with an algorithm whose name is built at run time,
                // and each digest byte is formatted and appended. A null input is logged and gives
                // null.
                case 16: {
                    String input = (String) args[0];
                    if (input == null) {
                        String message;
                        {
                            short seed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffec02);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar(seed + seed + seed + count + transform.mapChar(code));
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        BLog.logInfo(LOG_TAG, message, new Object[0]);
                        result = null;
                        break;
                    }
                    // The inner call's result feeds the outer one, and the outer result is the
                    // text that gets hashed. If either step gives null, getBytes throws and the
                    // exception leaves through rethrow.
                    String cacheKey = (String) invokeFileOp(288560, (String) invokeFileOp(577092, input));
                    String algorithm = AuthHeaderInterceptor.decrypt("", (short) (MersenneTwister.nextInt() ^ 0xfffffc9f),
                            (short) (MersenneTwister.nextInt() ^ 0xffffbdf5));
                    try {
                        // getBytes uses the platform default charset, which is UTF-8 on Android,
                        // so the digest is taken over the key's UTF-8 bytes.
                        byte[] digestBytes = MessageDigest.getInstance(algorithm).digest(cacheKey.getBytes());
                        StringBuilder hexBuilder = new StringBuilder();
                        for (byte digestByte : digestBytes) {
                            String formatPattern;
                            {
                                short seed = (short) (RandomLong.nextInt() ^ 0xfffff25c);
                                short step = (short) (RandomLong.nextInt() ^ 0xffffaf95);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(code);
                                    codes[count] = transform.toChar(transform.mapChar(code) - (seed + count) - step);
                                    count++;
                                }
                                formatPattern = new String(codes, 0, count);
                            }
                            // & 0xff turns the signed byte into a value from 0 to 255 before
                            // formatting, so a byte of -1 is formatted as 255. The result has one
                            // formatted piece per digest byte, in digest order.
                            hexBuilder.append(String.format(formatPattern, Integer.valueOf(digestByte & 0xff)));
                        }
                        result = hexBuilder.toString();
                        break;
                    } catch (NoSuchAlgorithmException e) {
                        String text = HelpSectionsLoadListener.decryptString("",
                                (short) (RandomGenerator2.initSeedInt() ^ 0xffffc4d5), (short) (RandomGenerator2.initSeedInt() ^ 0xffffe2b0));
                        throw new RuntimeException(text);
                    }
                }
                // Builds a publication file name: the slug after another transformation, a built
                // separator, then the type's file suffix. Nothing on disk is touched, and a null
                // publicationType fails at getFileSuffix.
                case 17: {
                    String slug = (String) args[0];
                    PublicationType publicationType = (PublicationType) args[1];
                    StringBuilder builder = new StringBuilder().append((String) invokeFileOp(541006, slug));
                    String separator;
                    {
                        short seed = (short) (RandomSeeds.nextSeed() ^ 0xffffc8af);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            int mapped = transform.mapChar(code);
                            short[] table = ShortLookup.table;
                            codes[count] = transform.toChar((table[count % table.length] ^ seed + seed + count) + mapped);
                            count++;
                        }
                        separator = new String(codes, 0, count);
                    }
                    result = builder.append(separator).append(publicationType.getFileSuffix()).toString();
                    break;
                }
                // The per-user folder for a folder type inside the environment folder. It is
                // created if missing. A missing context, missing type, blank suffix, null
                // environment folder or failed mkdirs each give null.
                case 18: {
                    Context context = (Context) args[0];
                    FolderType folderType = (FolderType) args[1];
                    result = null;
                    if (context != null && folderType != null) {
                        Session session = new Session(context);
                        String userSuffix = session.getUserSuffix();
                        if (StringUtils.isBlank(userSuffix)) {
                            BLog.logDebug(LOG_TAG, SettingsToggleListener.transformText("", (short) (RandomGenerator.nextInt2() ^ 0x7436)));
                            break;
                        }
                        // A null environment folder ends the case without a log of its own.
                        File dir = (File) invokeFileOp(72144, context, session.getEnvironment());
                        if (dir == null) {
                            break;
                        }
                        // The folder type enters the name through its toString, followed by a
                        // built separator and the user suffix. Case 6 builds its folder name in
                        // the same order from FolderType.UNZIPPED.
                        String folderName = folderType
                                + DeleteClippingsListener.decode("", (short) (RandomLong.nextInt() ^ 0xffffcbf9),
                                (short) (RandomLong.nextInt() ^ 0xfffffdb1)) + userSuffix;
                        File targetDir = new File(dir, folderName);
                        // The second exists check covers another thread creating the folder
                        // between the first check and mkdirs.
                        if (!targetDir.exists() && !targetDir.mkdirs() && !targetDir.exists()) {
                            String prefix = TermsDialogClickListener.decodeString("",
                                    (short) (MersenneTwister.nextInt() ^ 0xffff9954), (short) (MersenneTwister.nextInt() ^ 0xffffe5e5));
                            BLog.logDebug(LOG_TAG, new StringBuilder(prefix).append(targetDir.getAbsolutePath()).toString());
                            break;
                        }
                        result = targetDir;
                        break;
                    }
                    String message;
                    {
                        short seed = (short) (RandomGenerator.nextInt2() ^ 0xcf3);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(seed + count + transform.mapChar(code));
                            count++;
                        }
                        message = new String(codes, 0, count);
                    }
                    BLog.logDebug(LOG_TAG, message);
                    break;
                }
                // Same as the case above, with one more built text after the user suffix. This
                // gives a separate folder next to the plain per-user one, created the same way.
                case 19: {
                    Context context = (Context) args[0];
                    FolderType folderType = (FolderType) args[1];
                    result = null;
                    if (context != null && folderType != null) {
                        Session session = new Session(context);
                        String userSuffix = session.getUserSuffix();
                        if (StringUtils.isBlank(userSuffix)) {
                            BLog.logDebug(LOG_TAG, AnalystResultListener.decodeText("", (short) (RandomSeeds.nextSeed() ^ 0xffffabb5)));
                            break;
                        }
                        File dir = (File) invokeFileOp(72144, context, session.getEnvironment());
                        if (dir == null) {
                            break;
                        }
                        String cacheFolderName = folderType
                                + EventsErrorListener3.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffff8766),
                                (short) (RandomSeeds.nextSeed() ^ 0xffffbd21)) + userSuffix
                                + NavigationServiceInitializer.decode("", (short) (RandomGenerator.nextInt2() ^ 0x794f),
                                (short) (RandomGenerator.nextInt2() ^ 0x203a));
                        File cacheDir = new File(dir, cacheFolderName);
                        if (!cacheDir.exists() && !cacheDir.mkdirs() && !cacheDir.exists()) {
                            String prefix;
                            {
                                short seed = (short) (RandomSeeds.nextSeed() ^ 0xffff8f1e);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(code);
                                    int mapped = transform.mapChar(code);
                                    short[] table = ShortLookup.table;
                                    codes[count] = transform.toChar(mapped - (table[count % table.length] ^ seed + count));
                                    count++;
                                }
                                prefix = new String(codes, 0, count);
                            }
                            BLog.logDebug(LOG_TAG, new StringBuilder(prefix).append(cacheDir.getAbsolutePath()).toString());
                            break;
                        }
                        result = cacheDir;
                        break;
                    }
                    BLog.logDebug(LOG_TAG, ByteKey.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff8d17)));
                    break;
                }
                // The last-modified time of the named cache file. File.lastModified returns 0 for
                // a file that does not exist, so a missing file and a null File both give 0.
                case 20: {
                    String key = (String) args[0];
                    File file = (File) invokeFileOp(553027, (Context) args[1], key);
                    result = file == null ? 0L : file.lastModified();
                    break;
                }
                // Appends a built suffix to a non-blank name. A blank name is logged and gives
                // null.
                case 21: {
                    String name = (String) args[0];
                    if (StringUtils.isBlank(name)) {
                        String message;
                        {
                            short seed = (short) (HashMixer.mixInt() ^ 0x1e1a);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar(transform.mapChar(code) - (seed ^ count));
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        BLog.logDebug(LOG_TAG, message, new Object[0]);
                        result = null;
                        break;
                    }
                    // Nothing checks whether the name already ends with the suffix, so running the
                    // case twice appends the suffix twice.
                    StringBuilder builder = new StringBuilder().append(name);
                    String suffix;
                    {
                        short seed = (short) (SeedStore.getCachedInt2() ^ 0xffffc408);
                        short step = (short) (SeedStore.getCachedInt2() ^ 0xffffb9fc);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(seed + count + transform.mapChar(code) - step);
                            count++;
                        }
                        suffix = new String(codes, 0, count);
                    }
                    result = builder.append(suffix).toString();
                    break;
                }
                // Takes the part of a name between two built separators. For a name laid out as
                // head, first separator, middle, second separator, rest, the result is middle. A
                // blank name gives null without a log.
                case 22: {
                    String name = (String) args[0];
                    boolean blank = StringUtils.isBlank(name);
                    result = null;
                    if (blank) {
                        break;
                    }
                    String firstSeparator;
                    {
                        short seed = (short) (HashMixer.mixInt() ^ 0x1535);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(transform.mapChar(code) - (seed + seed + count));
                            count++;
                        }
                        firstSeparator = new String(codes, 0, count);
                    }
                    try {
                        // split treats its argument as a regular expression and drops trailing
                        // empty strings. A name without the first separator, or one that only ends
                        // with it, has no element at index 1. The exception that follows is caught
                        // below, logged, and the result is null.
                        String tail = name.split(firstSeparator)[1];
                        String secondSeparator;
                        {
                            short seed = (short) (RandomGenerator.nextInt2() ^ 0x23d);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar(transform.mapChar(code) - (seed + seed + seed + count));
                                count++;
                            }
                            secondSeparator = new String(codes, 0, count);
                        }
                        // When the tail lacks the second separator, split returns the whole tail
                        // as element 0, and that is returned unchanged.
                        result = tail.split(secondSeparator)[0];
                        break;
                    } catch (Exception e) {
                        String message;
                        {
                            short seed = (short) (RandomSeeds.nextSeed() ^ 0xfffffabb);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar(seed + seed + seed + count + transform.mapChar(code));
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        BLog.logDebugWithCause(LOG_TAG, message, e);
                    }
                    break;
                }
                // A File inside the folder for the given folder type, named by a call that takes
                // the slug and the type. No existence check is made. A null folder gives a path
                // relative to the working directory, because new File with a null parent acts like
                // the one-argument constructor.
                case 23: {
                    Context publicationFileContext = (Context) args[0];
                    FolderType publicationFileFolderType = (FolderType) args[1];
                    String publicationSlug = (String) args[2];
                    PublicationType publicationType = (PublicationType) args[3];
                    File userDir = (File) invokeFileOp(571063, publicationFileContext, publicationFileFolderType);
                    String fileName = (String) invokeFileOp(390732, publicationSlug, publicationType);
                    result = new File(userDir, fileName);
                    break;
                }
                // Finds a publication file for a slug. It looks under PUBLICATIONS first and then
                // under DOWNLOADS, returning the File only if it exists. A null slug, a file
                // missing from both folders or any exception gives null with a log.
                case 24: {
                    Context context = (Context) args[0];
                    String slug = (String) args[1];
                    PublicationType publicationType = (PublicationType) args[2];
                    String missingMessage;
                    {
                        short seed = (short) (MersenneTwister.nextInt() ^ 0xffffeff1);
                        short step = (short) (MersenneTwister.nextInt() ^ 0xffffeb1f);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(seed + count + transform.mapChar(code) + step);
                            count++;
                        }
                        missingMessage = new String(codes, 0, count);
                    }
                    result = null;
                    if (slug == null) {
                        BLog.logInfo(LOG_TAG, TrackingRunnable.decode("",
                                (short) (RandomGenerator.nextInt2() ^ 0x40e5), (short) (RandomGenerator.nextInt2() ^ 0x66bd)));
                        break;
                    }
                    try {
                        // PUBLICATIONS is searched first and DOWNLOADS only when that copy is
                        // missing, so a file present in both resolves to the PUBLICATIONS one.
                        File file = (File) invokeFileOp(12045, context, FolderType.PUBLICATIONS, slug, publicationType);
                        String message;
                        {
                            short seed = (short) (SeedStore.getCachedInt2() ^ 0xffffe05d);
                            short step = (short) (SeedStore.getCachedInt2() ^ 0xffff8322);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar(transform.mapChar(code) - (count * step ^ seed));
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        BLog.logVerbose(LOG_TAG, message, file.getAbsolutePath());
                        if (file == null || !file.exists()) {
                            // look in the second folder
                            FolderType fallbackType = FolderType.DOWNLOADS;
                            Object[] fallbackArgs = new Object[1];
                            file = (File) invokeFileOp(12045, context, fallbackType, slug, publicationType);
                            String fallbackMessage = ClippingCommentSaveListener2.decode("", (short) (RandomLong.nextInt() ^ 0xffffe645));
                            fallbackArgs[0] = file.getAbsolutePath();
                            BLog.logVerbose(LOG_TAG, fallbackMessage, fallbackArgs);
                        }
                        // A file still missing after the fallback is logged with the prebuilt
                        // message and gives null.
                        if (file == null || !file.exists()) {
                            BLog.logVerbose(LOG_TAG, missingMessage);
                            break;
                        }
                        String foundMessage;
                        {
                            short seed = (short) (SeedGenerator.getSeedInt() ^ 0x63fe);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar(transform.mapChar(code) - (seed + count));
                                count++;
                            }
                            foundMessage = new String(codes, 0, count);
                        }
                        BLog.logVerbose(LOG_TAG, foundMessage, file.getAbsolutePath());
                        result = file;
                        break;
                    } catch (Exception e) {
                        BLog.logVerbose(LOG_TAG, missingMessage);
                        e.printStackTrace();
                    }
                    break;
                }
                // A File in the folder for the given folder type. For slug S, extension E and type
                // suffix T, its name is S, a built label, E, a further built text, then T. Nothing
                // is created on disk.
                case 25: {
                    Context fileContext = (Context) args[0];
                    FolderType folderType = (FolderType) args[1];
                    PublicationType publicationType = (PublicationType) args[2];
                    String publicationSlug = (String) args[3];
                    String fileExtension = (String) args[4];
                    File baseDir = (File) invokeFileOp(559042, fileContext, folderType);
                    StringBuilder builder = new StringBuilder().append(publicationSlug);
                    String innerLabel;
                    {
                        short seed = (short) (RandomGenerator.nextInt2() ^ 0x4e6a);
                        short step = (short) (RandomGenerator.nextInt2() ^ 0x2c2a);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            int mapped = transform.mapChar(code);
                            short[] table = ShortLookup.table;
                            codes[count] = transform.toChar((table[count % table.length] ^ seed + seed + count * step) + mapped);
                            count++;
                        }
                        innerLabel = new String(codes, 0, count);
                    }
                    String pubFileName = builder.append(innerLabel).append(fileExtension)
                            .append(TermsDialogClickListener.decodeString("\f", (short) (RandomGenerator2.initSeedInt() ^ 0xffff8b22),
                                    (short) (RandomGenerator2.initSeedInt() ^ 0xffffbf97)))
                            .append(publicationType.getFileSuffix()).toString();
                    result = new File(baseDir, pubFileName);
                    break;
                }
                // Reads a bundled asset as one text. Bad input throws instead of being logged:
                // IllegalArgumentException for a null context or a blank name, and
                // SecurityException at the end of the case for a refused name.
                case 26: {
                    String assetName = (String) args[0];
                    Context context = (Context) args[1];
                    if (context == null) {
                        String nullMsg = DeleteClippingsListener.decode("",
                                (short) (MersenneTwister.nextInt() ^ 0xffff9a11), (short) (MersenneTwister.nextInt() ^ 0xffffb500));
                        throw new IllegalArgumentException(nullMsg);
                    }
                    if (StringUtils.isBlank(assetName)) {
                        String blankMsg = SettingsToggleListener.transformText("",
                                (short) (RandomGenerator2.initSeedInt() ^ 0xffff8cc5));
                        throw new IllegalArgumentException(blankMsg);
                    }
                    // names containing or starting with any of these parts are refused
                    String rejected;
                    {
                        short seed = (short) (HashMixer.mixInt() ^ 0x1229);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(seed + count + transform.mapChar(code));
                            count++;
                        }
                        rejected = new String(codes, 0, count);
                    }
                    // The name is tested against ten built parts across nested checks, some
                    // refused anywhere with contains and some only at the start with startsWith.
                    // Only a name that passes all ten is opened.
                    if (!assetName.contains(rejected)
                            && !assetName.contains(AnalystResultListener.decodeText("", (short) (SeedStore.getCachedInt2() ^ 0xffffd447)))
                            && !assetName.startsWith(EventsErrorListener3.decodeString("",
                            (short) (RandomGenerator2.initSeedInt() ^ 0xffffbcd5), (short) (RandomGenerator2.initSeedInt() ^ 0xffffdd38)))) {
                        {
                            short seed = (short) (SeedStore.getCachedInt2() ^ 0xffffa7b8);
                            short step = (short) (SeedStore.getCachedInt2() ^ 0xffff8885);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar((count * step ^ seed) + transform.mapChar(code));
                                count++;
                            }
                            rejected = new String(codes, 0, count);
                        }
                        if (!assetName.startsWith(rejected)
                                && !assetName.contains(SubscriptionSuccessListener.decryptLiteral("", (short) (RandomLong.nextInt() ^ 0xffffbd20)))) {
                            {
                                short seed = (short) (SeedStore.getCachedInt2() ^ 0xffffdc16);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(code);
                                    codes[count] = transform.toChar(seed + seed + count + transform.mapChar(code));
                                    count++;
                                }
                                rejected = new String(codes, 0, count);
                            }
                            if (!assetName.contains(rejected)) {
                                {
                                    short seed = (short) (MersenneTwister.nextInt() ^ 0xffffb370);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int count = 0;
                                    while (cursor.hasNext()) {
                                        int code = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(code);
                                        codes[count] = transform.toChar(transform.mapChar(code) - (seed ^ count));
                                        count++;
                                    }
                                    rejected = new String(codes, 0, count);
                                }
                                if (!assetName.contains(rejected)) {
                                    {
                                        short seed = (short) (RandomGenerator.nextInt2() ^ 0x2b95);
                                        short step = (short) (RandomGenerator.nextInt2() ^ 0x18a0);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int count = 0;
                                        while (cursor.hasNext()) {
                                            int code = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(code);
                                            codes[count] = transform.toChar(seed + count + transform.mapChar(code) - step);
                                            count++;
                                        }
                                        rejected = new String(codes, 0, count);
                                    }
                                    if (!assetName.contains(rejected)
                                            && !assetName.contains(ClippingsLoader.decode("", (short) (SeedStore.getCachedInt2() ^ 0xffffa51b)))
                                            && !assetName.contains(FavPickErrorListener5.decode("", (short) (RandomGenerator.nextInt2() ^ 0x6e15)))) {
                                        BLog.logVerbose(LOG_TAG,
                                                SubscriptionNavigationListener.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffd5b0)));
                                        // The asset is opened from the app's packaged assets
                                        // through the AssetManager, and the reader decodes it as
                                        // UTF-8.
                                        AssetManager assets = context.getResources().getAssets();
                                        StringBuilder builder = new StringBuilder();
                                        InputStream stream = null;
                                        BufferedReader reader = null;
                                        try {
                                            stream = assets.open(assetName);
                                            reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
                                            long total = 0L;
                                            while (true) {
                                                String line = reader.readLine();
                                                if (line == null) {
                                                    break;
                                                }
                                                // Each line counts its length plus one for the line
                                                // break that readLine strips, so three lines of 4
                                                // characters count 15. The limit, 10485760, is 10 ×
                                                // 1024 × 1024 and is counted in chars rather than
                                                // bytes.
                                                total += (long) (line.length() + 1);
                                                // stop after 10 MB of text
                                                if (total > 10485760L) {
                                                    String message = AuthHeaderInterceptor.decrypt("",
                                                            (short) (SeedGenerator.getSeedInt() ^ 0x420e),
                                                            (short) (SeedGenerator.getSeedInt() ^ 0x42a6));
                                                    BLog.logInfo(LOG_TAG,
                                                            new StringBuilder().append(message).append(assetName).toString());
                                                    // Once the limit is passed, the current line is not
                                                    // appended and reading stops. The text gathered so
                                                    // far is still returned, so the caller gets a
                                                    // shortened result rather than an error.
                                                    break;
                                                }
                                                builder.append(line);
                                                String lineEnd;
                                                {
                                                    short seed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffdbfc);
                                                    short step = (short) (RandomGenerator2.initSeedInt() ^ 0xffff8bdd);
                                                    int[] codes = new int["".length()];
                                                    CharCursor cursor = new CharCursor("");
                                                    int count = 0;
                                                    while (cursor.hasNext()) {
                                                        int code = cursor.nextChar();
                                                        CodeTransform transform = CodeTransform.forIndex(code);
                                                        codes[count] = transform.toChar(transform.mapChar(code) - (seed + count) - step);
                                                        count++;
                                                    }
                                                    lineEnd = new String(codes, 0, count);
                                                }
                                                // A built line ending is appended after every line,
                                                // the last one included, so the result's line breaks
                                                // are this text whatever the asset itself used.
                                                builder.append(lineEnd);
                                            }
                                            result = builder.toString();
                                        } catch (IOException e) {
                                            String message;
                                            {
                                                short seed = (short) (RandomGenerator.nextInt2() ^ 0x5916);
                                                short step = (short) (RandomGenerator.nextInt2() ^ 0x49f7);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int count = 0;
                                                while (cursor.hasNext()) {
                                                    int code = cursor.nextChar();
                                                    CodeTransform transform = CodeTransform.forIndex(code);
                                                    codes[count] = transform.toChar(transform.mapChar(code) - (count * step ^ seed));
                                                    count++;
                                                }
                                                message = new String(codes, 0, count);
                                            }
                                            BLog.logDebugWithCause(LOG_TAG,
                                                    new StringBuilder().append(message).append(assetName).toString(), e);
                                            // The IOException is logged with the asset name and
                                            // rethrown, and readAsset declares it.
                                            throw e;
                                        } finally {
                                            // In finally, both objects go to IOUtils.invokeIoOp,
                                            // reader first and then stream, after success and
                                            // failure alike. Either may still be null if opening
                                            // failed.
                                            IOUtils.invokeIoOp(342630, reader);
                                            IOUtils.invokeIoOp(342630, stream);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    String message;
                    {
                        short seed = (short) (HashMixer.mixInt() ^ 0x593b);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            int mapped = transform.mapChar(code);
                            short[] table = ShortLookup.table;
                            codes[count] = transform.toChar((table[count % table.length] ^ seed + seed + count) + mapped);
                            count++;
                        }
                        message = new String(codes, 0, count);
                    }
                    // Reached only when a check refused the name. The SecurityException leaves
                    // through rethrow with a built message.
                    throw new SecurityException(message);
                }
                default: {
                    // codes 27 to 44 are invokeFileOp's, which DataFile reaches through dispatchFileOps
                    int code = operation % (0x83c49a4c ^ MersenneTwister.nextInt());
                    // Only 27 to 44 are passed on. A number that none of the three dispatchers
                    // handles returns null here instead of circling through invokeFileOp and
                    // dispatchFileOps without end.
                    return code >= 27 && code <= 44 ? invokeFileOp(code, args) : null;
                }
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Handles operation codes 27 to 44 and hands every other code to {@link #dispatchFileOps}.
     */
    public static Object invokeFileOp(int operation, Object... args) {
        // Same pattern as the other dispatchers: the remainder picks the case, anything not
        // handled here goes to dispatchFileOps, and any Throwable leaves through rethrow.
        try {
            Object result = null;
            int caseId = operation % (0x83c49a4c ^ MersenneTwister.nextInt());
            switch (caseId) {
                // Turns a tile's identifier into a text through another operation. A null tile is
                // logged and gives null.
                case 27: {
                    Tile tile = (Tile) args[0];
                    if (tile == null) {
                        String message;
                        {
                            short seed = (short) (RandomSeeds.nextSeed() ^ 0xffffd3bf);
                            short step = (short) (RandomSeeds.nextSeed() ^ 0xffffd61d);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                int mapped = transform.mapChar(code);
                                short[] table = ShortLookup.table;
                                codes[count] = transform.toChar(mapped - (table[count % table.length] ^ count * step + seed));
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        BLog.logDebug(LOG_TAG, message, new Object[0]);
                        result = null;
                        break;
                    }
                    result = (String) invokeFileOp(240461, tile.getIdentifier());
                    break;
                }
                // True when the named cache file is missing, or older than LoadTime.CACHE.millis.
                // With a limit of 60000 and a file changed 90000 ms ago, 90000 > 60000 gives true.
                // The lookup is the same one cases 7 and 35 use.
                case 28: {
                    String name = (String) args[0];
                    File file = (File) invokeFileOp(336629, (Context) args[1], name);
                    result = !file.exists() || System.currentTimeMillis() - file.lastModified() > LoadTime.CACHE.millis;
                    break;
                }
                // Same staleness test, but with LoadTime.USER_CACHE.millis, the other name-to-file
                // lookup, and a null File treated as stale.
                case 29: {
                    String name = (String) args[0];
                    File file = (File) invokeFileOp(553027, (Context) args[1], name);
                    result = file == null || !file.exists() || System.currentTimeMillis() - file.lastModified() > LoadTime.USER_CACHE.millis;
                    break;
                }
                // True only when a stored file for the publication exists. That needs a context, a
                // publication, a non-blank id and a non-null type, and any missing piece is logged
                // and gives false.
                case 30: {
                    Context context = (Context) args[0];
                    Publication publication = (Publication) args[1];
                    boolean exists = false;
                    if (context != null && publication != null) {
                        String id = publication.getId();
                        if (StringUtils.isBlank(id)) {
                            BLog.logDebug(LOG_TAG, VolleyDeliveryTask.decode("", (short) (SeedStore.getCachedInt2() ^ 0xffffe3e8)));
                        } else {
                            PublicationType type = publication.type;
                            if (type == null) {
                                String message;
                                {
                                    short seed = (short) (HashMixer.mixInt() ^ 0x564e);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int count = 0;
                                    while (cursor.hasNext()) {
                                        int code = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(code);
                                        codes[count] = transform.toChar((seed ^ count) + transform.mapChar(code));
                                        count++;
                                    }
                                    message = new String(codes, 0, count);
                                }
                                BLog.logDebug(LOG_TAG, message);
                            } else {
                                // The revision is added to the id through
                                // OfflineUtils.appendEncodedPath before the lookup, so each
                                // revision maps to its own file and a file from another revision
                                // does not count.
                                String revision = publication.revision;
                                File file = (File) invokeFileOp(12045, context, FolderType.PUBLICATIONS,
                                        OfflineUtils.appendEncodedPath(id, revision), type);
                                if (file != null && file.exists()) {
                                    exists = true;
                                }
                            }
                        }
                    } else {
                        BLog.logDebug(LOG_TAG, EventsErrorListener3.decodeString("",
                                (short) (RandomGenerator.nextInt2() ^ 0x25cb), (short) (RandomGenerator.nextInt2() ^ 0x2fed)));
                    }
                    result = exists;
                    break;
                }
                // True when the name, lower-cased, ends with one of six built endings, tested in
                // turn. A null name gives false. Because only the name is lower-cased, an ending
                // that contains upper-case letters could never match.
                case 31: {
                    String name = (String) args[0];
                    boolean matches = false;
                    if (name != null) {
                        String lowerName = name.toLowerCase();
                        if (lowerName.endsWith(NavigationServiceInitializer.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffa9f2),
                                (short) (RandomSeeds.nextSeed() ^ 0xffff91bc)))
                                || lowerName.endsWith(SubscriptionSuccessListener.decryptLiteral("", (short) (SeedGenerator.getSeedInt() ^ 0x6eb1)))) {
                            matches = true;
                        } else {
                            String ending;
                            {
                                short seed = (short) (HashMixer.mixInt() ^ 0x11e1);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(code);
                                    codes[count] = transform.toChar(seed + seed + count + transform.mapChar(code));
                                    count++;
                                }
                                ending = new String(codes, 0, count);
                            }
                            if (lowerName.endsWith(ending)
                                    || lowerName.endsWith(SearchResultsListener.decodeString("", (short) (HashMixer.mixInt() ^ 0x5911)))) {
                                matches = true;
                            } else {
                                {
                                    short seed = (short) (MersenneTwister.nextInt() ^ 0xffffa3b7);
                                    short step = (short) (MersenneTwister.nextInt() ^ 0xffff822a);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int count = 0;
                                    while (cursor.hasNext()) {
                                        int code = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(code);
                                        codes[count] = transform.toChar(seed + count + transform.mapChar(code) - step);
                                        count++;
                                    }
                                    ending = new String(codes, 0, count);
                                }
                                if (lowerName.endsWith(ending)) {
                                    matches = true;
                                } else {
                                    {
                                        short seed = (short) (HashMixer.mixInt() ^ 0x2a5c);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int count = 0;
                                        while (cursor.hasNext()) {
                                            int code = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(code);
                                            codes[count] = transform.toChar(transform.mapChar(code) - (seed + seed + count));
                                            count++;
                                        }
                                        ending = new String(codes, 0, count);
                                    }
                                    if (lowerName.endsWith(ending)) {
                                        matches = true;
                                    }
                                }
                            }
                        }
                    }
                    result = matches;
                    break;
                }
                // Shortens a URL by cutting one query parameter's tail. Everything from the
                // parameter's value up to the next '&' is kept, the rest is dropped, and the part
                // from a marker onward is added back. A URL without the parameter is returned
                // unchanged.
                case 32: {
                    String url = (String) args[0];
                    result = url;
                    String marker = FavPickErrorListener5.decode("", (short) (RandomGenerator.nextInt2() ^ 0x1195));
                    // tail is everything from the first occurrence of the marker to the end of the
                    // URL, or nothing when the marker is absent.
                    String tail = url.contains(marker) ? url.substring(url.indexOf(marker)) : "";
                    String parameter;
                    {
                        short seed = (short) (HashMixer.mixInt() ^ 0x7981);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(seed + seed + seed + count + transform.mapChar(code));
                            count++;
                        }
                        parameter = new String(codes, 0, count);
                    }
                    if (url.contains(parameter)) {
                        // 38 is '&'
                        int end = url.indexOf(38, url.indexOf(parameter));
                        // With no '&' after the parameter, the parameter is the last one and the
                        // URL is returned unchanged, marker part included.
                        if (end == -1) {
                            break;
                        }
                        // For a URL laid out as head, parameter with its value, '&', then a rest
                        // that holds the marker, the result is head and parameter with its value,
                        // followed by the text from the marker to the end.
                        result = url.substring(0, end) + tail;
                    }
                    break;
                }
                // Reads a file as a JSONObject. A null file, a missing file, an empty file, an
                // open failure or malformed content each give null, with a log that matches the
                // case.
                case 33: {
                    File file = (File) args[0];
                    result = null;
                    if (file == null) {
                        String message;
                        {
                            short seed = (short) (SeedStore.getCachedInt2() ^ 0xffffa3a1);
                            short step = (short) (SeedStore.getCachedInt2() ^ 0xffffb4d2);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar(seed + count + transform.mapChar(code) + step);
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        BLog.logDebug(LOG_TAG, message);
                        break;
                    }
                    Object[] pathArgs = {file.getAbsolutePath()};
                    BLog.logVerbose(LOG_TAG, TrackingRunnable.decode("",
                            (short) (RandomLong.nextInt() ^ 0xffff9074), (short) (RandomLong.nextInt() ^ 0xffffd05f)), pathArgs);
                    if (!file.exists()) {
                        Object[] missingArgs = {file.getAbsolutePath()};
                        String message;
                        {
                            short seed = (short) (MersenneTwister.nextInt() ^ 0xfffff020);
                            short step = (short) (MersenneTwister.nextInt() ^ 0xffffae74);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar(transform.mapChar(code) - (count * step ^ seed));
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        BLog.logVerbose(LOG_TAG, message, missingArgs);
                        break;
                    }
                    StringBuilder builder = new StringBuilder();
                    FileInputStream stream = null;
                    InputStreamReader reader = null;
                    BufferedReader bufferedReader = null;
                    try {
                        stream = new FileInputStream(file);
                        reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
                        bufferedReader = new BufferedReader(reader);
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            // Lines are joined with no separator. That does not harm valid JSON,
                            // where line breaks can only stand between tokens that are already
                            // kept apart by punctuation.
                            builder.append(line);
                        }
                        String message = ClippingCommentSaveListener2.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x22c9));
                        Object[] contentArgs = new Object[2];
                        contentArgs[0] = file.getAbsolutePath();
                        contentArgs[1] = builder.toString();
                        // The whole file content goes into the verbose log together with the path.
                        BLog.logVerbose(LOG_TAG, message, contentArgs);
                        // An empty file gives null rather than a parse error. Malformed text
                        // throws a JSONException, which the general catch logs, also leaving null.
                        if (builder.length() != 0) {
                            result = new JSONObject(builder.toString());
                        }
                    } catch (FileNotFoundException e) {
                        String message;
                        {
                            short seed = (short) (RandomLong.nextInt() ^ 0xffffaba1);
                            short step = (short) (RandomLong.nextInt() ^ 0xfffff34b);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                int mapped = transform.mapChar(code);
                                short[] table = ShortLookup.table;
                                codes[count] = transform.toChar((table[count % table.length] ^ seed + seed + count * step) + mapped);
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        Object[] errorArgs = {e.getMessage()};
                        BLog.logWarning(LOG_TAG, message, errorArgs);
                    } catch (Exception e) {
                        BLog.logDebugWithCause(LOG_TAG,
                                SettingsToggleListener.transformText("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff8e3e)), e);
                    } finally {
                        // All three objects go to IOUtils.invokeIoOp in finally, the outermost
                        // reader first, on every path including the caught ones.
                        IOUtils.invokeIoOp(342630, bufferedReader);
                        IOUtils.invokeIoOp(342630, reader);
                        IOUtils.invokeIoOp(342630, stream);
                    }
                    break;
                }
                // The cached JSON for a name, through the lookup cases 8 and 20 use, read by the
                // call 583100.
                case 34: {
                    String name = (String) args[0];
                    result = (JSONObject) invokeFileOp(583100, (File) invokeFileOp(553027, (Context) args[1], name));
                    break;
                }
                // Same as the case above, through the lookup cases 7 and 28 use.
                case 35: {
                    String name = (String) args[0];
                    result = (JSONObject) invokeFileOp(583100, (File) invokeFileOp(336629, (Context) args[1], name));
                    break;
                }
                // Strips a known environment base URL from a trimmed URL. Each environment is
                // tested in turn, so a URL whose start matches two base URLs is stripped by both
                // in enum order. replace removes every occurrence of the base URL, not just the
                // leading one.
                case 36: {
                    String url = ((String) args[0]).trim();
                    result = url;
                    for (Environment environment : Environment.values()) {
                        if (url.startsWith(environment.baseUrl)) {
                            url = url.replace(environment.baseUrl, "");
                            result = url;
                        }
                    }
                    break;
                }
                // Deletes the file for a folder type and name, found through invokeFileOp, when it
                // exists as a File and is writable. The result of delete is not checked and the
                // case gives null.
                case 37: {
                    File file = (File) invokeFileOp(132256, (Context) args[0], (FolderType) args[1], (String) args[2]);
                    if (file != null && file.canWrite()) {
                        file.delete();
                    }
                    break;
                }
                // Deletes the publication files whose names map to the given key. A null context,
                // a blank key, a missing folder or a failed listing is logged, and the case always
                // gives null.
                case 38: {
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    if (context != null && !StringUtils.isBlank(key)) {
                        File folder = (File) invokeFileOp(559042, context, FolderType.PUBLICATIONS);
                        if (folder != null && folder.exists()) {
                            File[] files = folder.listFiles();
                            if (files == null) {
                                String message;
                                {
                                    short seed = (short) (HashMixer.mixInt() ^ 0x7ea);
                                    short step = (short) (HashMixer.mixInt() ^ 0xc2d);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int count = 0;
                                    while (cursor.hasNext()) {
                                        int code = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(code);
                                        int mapped = transform.mapChar(code);
                                        short[] table = ShortLookup.table;
                                        codes[count] = transform.toChar(mapped - (table[count % table.length] ^ count * step + seed));
                                        count++;
                                    }
                                    message = new String(codes, 0, count);
                                }
                                BLog.logDebug(LOG_TAG, message);
                                break;
                            }
                            // A child is deleted only when it is writable and its name maps to the
                            // key through the name-to-key call. A failed delete is logged with the
                            // path, while non-matching or read-only files are left alone without a
                            // log.
                            for (File child : files) {
                                if (child != null && child.canWrite()
                                        && key.equals((String) invokeFileOp(144286, child.getName())) && !child.delete()) {
                                    String prefix = VolleyDeliveryTask.decode("", (short) (HashMixer.mixInt() ^ 0x27cf));
                                    BLog.logInfo(LOG_TAG, new StringBuilder(prefix).append(child.getAbsolutePath()).toString());
                                }
                            }
                            break;
                        }
                        String message;
                        {
                            short seed = (short) (HashMixer.mixInt() ^ 0x78ac);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar((seed ^ count) + transform.mapChar(code));
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        BLog.logDebug(LOG_TAG, message);
                        break;
                    }
                    String message;
                    {
                        short seed = (short) (RandomLong.nextInt() ^ 0xffffa294);
                        short step = (short) (RandomLong.nextInt() ^ 0xffffadc1);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(transform.mapChar(code) - (seed + count) + step);
                            count++;
                        }
                        message = new String(codes, 0, count);
                    }
                    BLog.logDebug(LOG_TAG, message);
                    break;
                }
                // Deletes every publication file whose key is not in the list.
                case 39: {
                    Context context = (Context) args[0];
                    List<?> keys = (List<?>) args[1];
                    // The early return on an empty list means an empty list deletes nothing,
                    // rather than every file in the folder.
                    if (keys.size() == 0) {
                        break;
                    }
                    File folder = (File) invokeFileOp(559042, context, FolderType.PUBLICATIONS);
                    File[] files = folder == null ? null : folder.listFiles();
                    if (files == null) {
                        String message;
                        {
                            short seed = (short) (RandomGenerator.nextInt2() ^ 0x44ec);
                            short step = (short) (RandomGenerator.nextInt2() ^ 0x7b22);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(code);
                                codes[count] = transform.toChar((count * step ^ seed) + transform.mapChar(code));
                                count++;
                            }
                            message = new String(codes, 0, count);
                        }
                        BLog.logDebug(LOG_TAG, message);
                        break;
                    }
                    for (int index = 0; index < files.length; index++) {
                        File file = files[index];
                        // keys.contains compares with equals, so a key must match exactly, case
                        // included. Files are deleted without a writability check and the result
                        // of delete is not examined.
                        if (!keys.contains((String) invokeFileOp(144286, file.getName()))) {
                            file.delete();
                        }
                    }
                    break;
                }
                // The first publication file whose name starts with the key followed by a built
                // separator. A missing input, a missing folder or no match gives null, and the
                // first two are logged.
                case 40: {
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    result = null;
                    if (context != null && !StringUtils.isBlank(key)) {
                        File folder = (File) invokeFileOp(559042, context, FolderType.PUBLICATIONS);
                        if (folder != null && folder.exists()) {
                            File[] files = folder.listFiles();
                            if (files == null) {
                                BLog.logDebug(LOG_TAG,
                                        SubscriptionSuccessListener.decryptLiteral("", (short) (RandomGenerator.nextInt2() ^ 0x2f6a)));
                                break;
                            }
                            StringBuilder builder = new StringBuilder().append(key);
                            String separator;
                            {
                                short seed = (short) (RandomGenerator2.initSeedInt() ^ 0xfffff533);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(code);
                                    codes[count] = transform.toChar(seed + seed + count + transform.mapChar(code));
                                    count++;
                                }
                                separator = new String(codes, 0, count);
                            }
                            // The match is the key followed by the separator, so key A matches a
                            // file named A, separator, rest, but not one whose key is AB.
                            // listFiles returns files in no guaranteed order, so with several
                            // matches the one returned depends on the listing.
                            String prefix = builder.append(separator).toString();
                            for (File child : files) {
                                if (child != null && child.getName().startsWith(prefix)) {
                                    result = child;
                                    break;
                                }
                            }
                            break;
                        }
                        BLog.logDebug(LOG_TAG, SearchResultsListener.decodeString("", (short) (SeedStore.getCachedInt2() ^ 0xffff94ca)));
                        break;
                    }
                    BLog.logDebug(LOG_TAG, TextCodec.decode("",
                            (short) (RandomLong.nextInt() ^ 0xffff9175), (short) (RandomLong.nextInt() ^ 0xffffed47)));
                    break;
                }
                // Unzips an archive into a folder, entry by entry. Entries with refused names are
                // skipped, as are entries that would land outside the folder, entries a boolean
                // check says to skip, and entries that fail a further name test. Text entries are
                // rewritten and capped at 1 MB, other entries are copied and capped at 100 MB. The
                // result is the path of an entry with one of two watched names, or null.
                case 41: {
                    File archive = (File) args[0];
                    File targetDir = (File) args[1];
                    result = null;
                    if (archive != null && archive.exists()) {
                        if (targetDir == null) {
                            BLog.logDebug(LOG_TAG, ClippingsLoader.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffa89c)));
                            break;
                        }
                        FileInputStream stream = null;
                        BufferedInputStream bufferedStream = null;
                        ZipInputStream zipStream = null;
                        try {
                            stream = new FileInputStream(archive);
                            bufferedStream = new BufferedInputStream(stream);
                            zipStream = new ZipInputStream(bufferedStream);
                            // One 8192-byte buffer is reused for every read of every entry.
                            byte[] buffer = new byte[8192];
                            while (true) {
                                // getNextEntry also moves past any bytes of the previous entry
                                // that were left unread, such as the rest of an entry cut off by a
                                // size limit below.
                                ZipEntry entry = zipStream.getNextEntry();
                                if (entry == null) {
                                    break;
                                }
                                // the entry's members are reached by reflection
                                String entryName;
                                {
                                    // The entry's name comes from a no-argument method looked up
                                    // by name on a class whose name is built at run time, and then
                                    // invoked on the entry. A null name marks the entry as not
                                    // allowed.
                                    Class<?> entryClass = Class.forName(FavPickErrorListener5.decode("",
                                            (short) (HashMixer.mixInt() ^ 0x7c8c)));
                                    Class<?>[] parameterTypes = new Class<?>[0];
                                    Object[] arguments = new Object[0];
                                    String methodName;
                                    {
                                        short seed = (short) (SeedGenerator.getSeedInt() ^ 0x5e5c);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int count = 0;
                                        while (cursor.hasNext()) {
                                            int code = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(code);
                                            codes[count] = transform.toChar(seed + seed + seed + count + transform.mapChar(code));
                                            count++;
                                        }
                                        methodName = new String(codes, 0, count);
                                    }
                                    Method method = entryClass.getMethod(methodName, parameterTypes);
                                    Object value;
                                    try {
                                        method.setAccessible(true);
                                        value = method.invoke(entry, arguments);
                                    } catch (InvocationTargetException e) {
                                        // The InvocationTargetException is unwrapped, so the entry
                                        // method's own exception leaves through rethrow instead of
                                        // the reflection wrapper.
                                        throw e.getCause();
                                    }
                                    entryName = (String) value;
                                }
                                // An entry is allowed only when its name is non-null and passes
                                // four checks: two parts refused anywhere in the name and two
                                // refused at its start.
                                boolean allowed = false;
                                if (entryName != null) {
                                    String rejected;
                                    {
                                        short seed = (short) (HashMixer.mixInt() ^ 0x11ce);
                                        short step = (short) (HashMixer.mixInt() ^ 0x37e0);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int count = 0;
                                        while (cursor.hasNext()) {
                                            int code = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(code);
                                            codes[count] = transform.toChar(seed + count + transform.mapChar(code) + step);
                                            count++;
                                        }
                                        rejected = new String(codes, 0, count);
                                    }
                                    if (!entryName.contains(rejected)
                                            && !entryName.contains(TrackingRunnable.decode("",
                                            (short) (RandomLong.nextInt() ^ 0xffffa96a), (short) (RandomLong.nextInt() ^ 0xffff8b20)))
                                            && !entryName.startsWith(HelpSectionsLoadListener.decryptString("",
                                            (short) (HashMixer.mixInt() ^ 0x3ac5), (short) (HashMixer.mixInt() ^ 0x1645)))
                                            && !entryName.startsWith(ClippingCommentSaveListener2.decode("",
                                            (short) (MersenneTwister.nextInt() ^ 0xffffcbab)))) {
                                        allowed = true;
                                    }
                                }
                                if (!allowed) {
                                    String message;
                                    {
                                        short seed = (short) (RandomSeeds.nextSeed() ^ 0xfffffccc);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int count = 0;
                                        while (cursor.hasNext()) {
                                            int code = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(code);
                                            codes[count] = transform.toChar(transform.mapChar(code) - (seed + count));
                                            count++;
                                        }
                                        message = new String(codes, 0, count);
                                    }
                                    // A refused entry is logged with its name and skipped, and
                                    // unzipping goes on with the next entry.
                                    BLog.logInfo(LOG_TAG, new StringBuilder().append(message).append(entryName).toString());
                                    continue;
                                }
                                File entryFile = new File(targetDir, entryName);
                                // refuse entries that would land outside the target folder
                                if (!entryFile.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
                                    String message = DeleteClippingsListener.decode("",
                                            (short) (SeedStore.getCachedInt2() ^ 0xffffed25), (short) (SeedStore.getCachedInt2() ^ 0xffffb50d));
                                    BLog.logInfo(LOG_TAG, new StringBuilder().append(message).append(entryName).toString());
                                    continue;
                                }
                                File parent;
                                {
                                    String className;
                                    {
                                        short seed = (short) (SeedStore.getCachedInt2() ^ 0xffff9a6d);
                                        short step = (short) (SeedStore.getCachedInt2() ^ 0xffffb75f);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int count = 0;
                                        while (cursor.hasNext()) {
                                            int code = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(code);
                                            int mapped = transform.mapChar(code);
                                            short[] table = ShortLookup.table;
                                            codes[count] = transform.toChar(mapped - (table[count % table.length] ^ count * step + seed));
                                            count++;
                                        }
                                        className = new String(codes, 0, count);
                                    }
                                    // A second reflective boolean method on the entry decides
                                    // which folder has to exist before anything is written.
                                    Class<?> entryClass = Class.forName(className);
                                    Class<?>[] parameterTypes = new Class<?>[0];
                                    Object[] arguments = new Object[0];
                                    String methodName = VolleyDeliveryTask.decode("", (short) (SeedStore.getCachedInt2() ^ 0xffffd35c));
                                    Method method = entryClass.getMethod(methodName, parameterTypes);
                                    Object value;
                                    try {
                                        method.setAccessible(true);
                                        value = method.invoke(entry, arguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    // When the method reports true, the entry's own path is the
                                    // folder to create. Otherwise its parent is, so the folders of
                                    // a nested entry are made even when the archive lists no
                                    // separate entry for them.
                                    if ((Boolean) value) {
                                        parent = entryFile;
                                    } else {
                                        parent = entryFile.getParentFile();
                                    }
                                }
                                // A folder that can be neither found nor made ends the whole
                                // unzipping with FileNotFoundException, a subclass of IOException.
                                // The outer finally still passes the streams to
                                // IOUtils.invokeIoOp.
                                if (!parent.isDirectory() && !parent.mkdirs()) {
                                    String message = AnalystResultListener.decodeText("", (short) (SeedGenerator.getSeedInt() ^ 0xbc1));
                                    throw new FileNotFoundException(
                                            new StringBuilder().append(message).append(parent.getAbsolutePath()).toString());
                                }
                                boolean skip;
                                {
                                    String className = EventsErrorListener3.decodeString("",
                                            (short) (RandomGenerator2.initSeedInt() ^ 0xffffae07),
                                            (short) (RandomGenerator2.initSeedInt() ^ 0xffffad34));
                                    Class<?> entryClass = Class.forName(className);
                                    Class<?>[] parameterTypes = new Class<?>[0];
                                    Object[] arguments = new Object[0];
                                    String methodName = NavigationServiceInitializer.decode("",
                                            (short) (HashMixer.mixInt() ^ 0x412c), (short) (HashMixer.mixInt() ^ 0x46d3));
                                    Method method = entryClass.getMethod(methodName, parameterTypes);
                                    Object value;
                                    try {
                                        method.setAccessible(true);
                                        value = method.invoke(entry, arguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    // A third boolean method decides whether to skip the entry
                                    // after its folders exist. A skipped entry gets no file
                                    // written.
                                    skip = (Boolean) value;
                                }
                                if (skip) {
                                    continue;
                                }
                                // Two entry names are watched. When an entry has either name, its
                                // absolute path becomes the result. The loop goes on afterwards,
                                // so the last such entry in archive order wins, and no match
                                // leaves null.
                                if (entryName.equals(SubscriptionSuccessListener.decryptLiteral("", (short) (SeedGenerator.getSeedInt() ^ 0x1dc6)))) {
                                    result = entryFile.getAbsolutePath();
                                }
                                String returnedName;
                                {
                                    short seed = (short) (MersenneTwister.nextInt() ^ 0xffff9ecd);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int count = 0;
                                    while (cursor.hasNext()) {
                                        int code = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(code);
                                        codes[count] = transform.toChar(seed + seed + count + transform.mapChar(code));
                                        count++;
                                    }
                                    returnedName = new String(codes, 0, count);
                                }
                                if (entryName.equals(returnedName)) {
                                    result = entryFile.getAbsolutePath();
                                }
                                // A further name test through invokeFileOp. Entries that fail it
                                // are logged with their name and not written, although their
                                // folders may already have been made.
                                if (!(Boolean) invokeFileOp(114240, entryName)) {
                                    String message;
                                    {
                                        short seed = (short) (SeedStore.getCachedInt2() ^ 0xffffecdc);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int count = 0;
                                        while (cursor.hasNext()) {
                                            int code = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(code);
                                            codes[count] = transform.toChar(transform.mapChar(code) - (seed ^ count));
                                            count++;
                                        }
                                        message = new String(codes, 0, count);
                                    }
                                    BLog.logInfo(LOG_TAG, new StringBuilder().append(message).append(entryName).toString());
                                    continue;
                                }
                                // FileOutputStream truncates an existing file, so an entry
                                // replaces any earlier file of the same path.
                                FileOutputStream output = null;
                                try {
                                    output = new FileOutputStream(entryFile);
                                    String textSuffix = TextCodec.decode("",
                                            (short) (RandomSeeds.nextSeed() ^ 0xffffe582), (short) (RandomSeeds.nextSeed() ^ 0xfffff532));
                                    long total = 0L;
                                    // Entries whose names end with the built text suffix are
                                    // gathered in memory and rewritten. All others are copied
                                    // straight to the file.
                                    if (entryName.endsWith(textSuffix)) {
                                        // text entries are capped at 1 MB and rewritten
                                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                        while (true) {
                                            int read = zipStream.read(buffer);
                                            if (read == -1) {
                                                break;
                                            }
                                            total += (long) read;
                                            // With 8192-byte reads, after 128 reads the total is
                                            // 1048576, which is not over the limit, so that chunk
                                            // is kept. The 129th read brings it to 1056768 and is
                                            // dropped, so a larger text entry keeps exactly its
                                            // first 1 MB.
                                            if (total > 1048576L) {
                                                String message = ClippingsLoader.decode("", (short) (HashMixer.mixInt() ^ 0x6bfd));
                                                BLog.logInfo(LOG_TAG, new StringBuilder().append(message).append(entryName).toString());
                                                break;
                                            }
                                            bytes.write(buffer, 0, read);
                                        }
                                        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                                        // Pattern.quote and Matcher.quoteReplacement make both the
                                        // searched text and its replacement literal, so characters
                                        // such as $ or . have no regex meaning in them. Every
                                        // occurrence is replaced.
                                        String pattern = Pattern.quote(FavPickErrorListener5.decode("",
                                                (short) (RandomSeeds.nextSeed() ^ 0xffff8c78)));
                                        String replacement;
                                        {
                                            short seed = (short) (SeedGenerator.getSeedInt() ^ 0x6046);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int count = 0;
                                            while (cursor.hasNext()) {
                                                int code = cursor.nextChar();
                                                CodeTransform transform = CodeTransform.forIndex(code);
                                                codes[count] = transform.toChar(seed + seed + seed + count + transform.mapChar(code));
                                                count++;
                                            }
                                            replacement = new String(codes, 0, count);
                                        }
                                        // The rewritten text is encoded back as UTF-8 and written
                                        // in one call. Bytes beyond the limit were never read into
                                        // it.
                                        output.write(text.replaceAll(pattern, Matcher.quoteReplacement(replacement))
                                                .getBytes(StandardCharsets.UTF_8));
                                    } else {
                                        // other entries are capped at 100 MB
                                        while (true) {
                                            int read = zipStream.read(buffer);
                                            if (read == -1) {
                                                break;
                                            }
                                            total += (long) read;
                                            // 104857600 is 100 × 1048576. After 12800 full
                                            // 8192-byte reads the total equals the limit and is
                                            // kept, and the next read that raises it is dropped
                                            // before writing.
                                            if (total > 104857600L) {
                                                String message;
                                                {
                                                    short seed = (short) (RandomGenerator.nextInt2() ^ 0x34a7);
                                                    short step = (short) (RandomGenerator.nextInt2() ^ 0x7662);
                                                    int[] codes = new int["".length()];
                                                    CharCursor cursor = new CharCursor("");
                                                    int count = 0;
                                                    while (cursor.hasNext()) {
                                                        int code = cursor.nextChar();
                                                        CodeTransform transform = CodeTransform.forIndex(code);
                                                        codes[count] = transform.toChar(seed + count + transform.mapChar(code) + step);
                                                        count++;
                                                    }
                                                    message = new String(codes, 0, count);
                                                }
                                                BLog.logInfo(LOG_TAG, new StringBuilder().append(message).append(entryName).toString());
                                                break;
                                            }
                                            output.write(buffer, 0, read);
                                        }
                                    }
                                } finally {
                                    // Each entry's output goes to IOUtils.invokeIoOp once the
                                    // entry is written or cut off, before the next entry opens its
                                    // own stream.
                                    IOUtils.invokeIoOp(342630, output);
                                }
                            }
                        } finally {
                            // The three input streams go to IOUtils.invokeIoOp innermost first,
                            // also when an exception ends the loop early.
                            IOUtils.invokeIoOp(342630, zipStream);
                            IOUtils.invokeIoOp(342630, bufferedStream);
                            IOUtils.invokeIoOp(342630, stream);
                        }
                        break;
                    }
                    // Reached when the archive is null or does not exist. It is logged and gives
                    // null.
                    String message;
                    {
                        short seed = (short) (SeedGenerator.getSeedInt() ^ 0x29bc);
                        short step = (short) (SeedGenerator.getSeedInt() ^ 0x75e);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(transform.mapChar(code) - (seed + count) - step);
                            count++;
                        }
                        message = new String(codes, 0, count);
                    }
                    BLog.logDebug(LOG_TAG, message);
                    result = null;
                    break;
                }
                // Writes a text to a file as UTF-8, making parent folders as needed. A null file
                // or null content is logged and nothing is written. Failures are only logged, and
                // the case gives null whether or not the write succeeded.
                case 42: {
                    File file = (File) args[0];
                    String content = (String) args[1];
                    String mkdirsFailed;
                    {
                        short seed = (short) (RandomGenerator.nextInt2() ^ 0x46a);
                        short step = (short) (RandomGenerator.nextInt2() ^ 0x33fb);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(code);
                            codes[count] = transform.toChar(transform.mapChar(code) - (count * step ^ seed));
                            count++;
                        }
                        mkdirsFailed = new String(codes, 0, count);
                    }
                    String writeFailed = ClippingCommentSaveListener2.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffc935));
                    Object[] pathArgs = {file != null ? file.getAbsolutePath() : null};
                    BLog.logVerbose(LOG_TAG,
                            SettingsToggleListener.transformText("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff959e)), pathArgs);
                    if (file != null && content != null) {
                        FileOutputStream stream = null;
                        try {
                            File parentFile = file.getParentFile();
                            // The second exists check covers another thread making the folders
                            // first. A null parent, as for a bare relative name, skips this step
                            // and the file is written relative to the working directory.
                            if (parentFile != null && (!parentFile.exists()
                                    && (!parentFile.mkdirs() && !parentFile.exists()))) {
                                BLog.logDebug(LOG_TAG,
                                        new StringBuilder(mkdirsFailed).append(file.getAbsolutePath()).toString());
                                break;
                            }
                            // FileOutputStream without append truncates, so the file ends up
                            // holding exactly the UTF-8 bytes of content.
                            stream = new FileOutputStream(file);
                            stream.write(content.getBytes(StandardCharsets.UTF_8));
                        } catch (Exception e) {
                            BLog.logDebugWithCause(LOG_TAG, new StringBuilder(writeFailed).append(file.getAbsolutePath()).toString(), e);
                        } finally {
                            IOUtils.invokeIoOp(342630, stream);
                        }
                        break;
                    }
                    BLog.logDebug(LOG_TAG, DeleteClippingsListener.decode("",
                            (short) (SeedStore.getCachedInt2() ^ 0xffffc596), (short) (SeedStore.getCachedInt2() ^ 0xffffbdec)));
                    break;
                }
                // Writes content to the named cache file from the lookup cases 7 and 28 use,
                // through the write call 66163. The arguments come name, content, context.
                case 43: {
                    String name = (String) args[0];
                    String content = (String) args[1];
                    invokeFileOp(66163, (File) invokeFileOp(336629, (Context) args[2], name), content);
                    break;
                }
                // Same as the case above, but through the other name-to-file lookup, the one cases
                // 8 and 20 use.
                case 44: {
                    String name = (String) args[0];
                    String content = (String) args[1];
                    invokeFileOp(66163, (File) invokeFileOp(553027, (Context) args[2], name), content);
                    break;
                }
                default:
                    // The number passed on here is the already reduced caseId. dispatchFileOps
                    // reduces it once more before choosing its own case.
                    return dispatchFileOps(caseId, args);
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Extracts the named asset archive into a fresh folder and returns the path picked out while unzipping.
     */
    public static String extractAsset(Context context, String assetName) throws IOException {
        // The declared IOException reaches the caller through rethrow inside the dispatcher, since
        // invokeFileOp itself declares no checked exception.
        return (String) invokeFileOp(246457, context, assetName);
    }

    // The unzipped path of a stored publication (case 6), under the names that its callers use.
    public static String resolvePath(Context context, String key) throws IOException {
        // Gives the same result and the same IOException behaviour as extractAsset.
        return extractAsset(context, key);
    }

    public static String getPublicationPath(Context context, String key) {
        // Same call as extractAsset, but without a throws clause. A checked exception from the
        // dispatcher still reaches the caller as the original object, and a caller can only catch
        // it by catching Exception or Throwable, because Java rejects catching an IOException the
        // method does not declare.
        return (String) invokeFileOp(246457, context, key);
    }

    public static File getSingleFile(Context context, FolderType type, String slug, PublicationType publicationType) {
        // Forwards to the same publication-file lookup that cases 24 and 30 use. No checked
        // exception is declared, but the dispatcher can still pass one out through rethrow.
        return (File) invokeFileOp(12045, context, type, slug, publicationType);
    }

    public static Object dispatch(int operation, Object... args) {
        // dispatch, dispatchStatic, dispatchStorage, call and invoke all forward their arguments
        // unchanged to invokeFileOp. Any operation number works through any of them, and it still
        // chooses the case by its remainder.
        return invokeFileOp(operation, args);
    }

    public static Object dispatchStatic(int operation, Object... args) {
        return invokeFileOp(operation, args);
    }

    public static Object dispatchStorage(int operation, Object... args) {
        return invokeFileOp(operation, args);
    }

    public static Object call(int operation, Object... args) {
        return invokeFileOp(operation, args);
    }

    public static Object invoke(int operation, Object... args) {
        return invokeFileOp(operation, args);
    }

    /**
     * Deletes every publication file whose key is not in the given list.
     */
    public static void deletePublicationsExcept(Context context, List<String> keys) {
        invokeFileOp(234468, context, keys);
    }

    public static String unzipInto(File archive, File targetDir) throws IOException {
        // Returns the path picked out while unzipping, or null. A FileNotFoundException or other
        // IOException from the dispatcher comes back as the original object, which is what lets
        // callers catch IOException around this call.
        return (String) invokeFileOp(438844, archive, targetDir);
    }

    /**
     * Reads a bundled asset as text.
     */
    public static String readAsset(String assetName, Context context) throws IOException {
        // The declared IOException comes from the dispatcher through rethrow. Unchecked exceptions
        // such as IllegalArgumentException also pass through unchanged.
        return (String) invokeFileOp(583093, assetName, context);
    }

    // lets checked exceptions pass through methods that do not declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // object is thrown as it is. The RuntimeException return type exists only so callers can
        // write throw rethrow(e) and the compiler sees that the method ends there.
        throw (T) thrown;
    }

    static {
        // The first of two assignments to LOG_TAG. The built text further down replaces it.
        LOG_TAG = "";
        // Each constant is built either by a helper's decoding call or by an inline loop with
        // generator seeds. An exception from any of them fails class initialization with
        // ExceptionInInitializerError, and later uses of the class then fail as well.
        defaultFolderName = SettingsToggleListener.transformText("", (short) (MersenneTwister.nextInt() ^ 0xffffb772));
        {
            short seed = (short) (MersenneTwister.nextInt() ^ 0xfffff744);
            short step = (short) (MersenneTwister.nextInt() ^ 0xffffca1b);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(code);
                int mapped = transform.mapChar(code);
                short[] table = ShortLookup.table;
                codes[count] = transform.toChar((table[count % table.length] ^ seed + seed + count * step) + mapped);
                count++;
            }
            // LOG_TAG takes the value that every later log call uses.
            LOG_TAG = new String(codes, 0, count);
        }
        extensionSuffix = TermsDialogClickListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffa791),
                (short) (RandomGenerator2.initSeedInt() ^ 0xffffbb4e));
        {
            short seed = (short) (RandomGenerator.nextInt2() ^ 0x5223);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(code);
                codes[count] = transform.toChar(seed + count + transform.mapChar(code));
                count++;
            }
            markerText = new String(codes, 0, count);
        }
        {
            short seed = (short) (RandomGenerator.nextInt2() ^ 0x2ae8);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(code);
                codes[count] = transform.toChar((seed ^ count) + transform.mapChar(code));
                count++;
            }
            pathSeparator = new String(codes, 0, count);
        }
        entrySeparator = EventsErrorListener3.decodeString("", (short) (SeedStore.getCachedInt2() ^ 0xffffb84d),
                (short) (SeedStore.getCachedInt2() ^ 0xffffd741));
        {
            short seed = (short) (HashMixer.mixInt() ^ 0x7ec0);
            short step = (short) (HashMixer.mixInt() ^ 0x751e);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(code);
                codes[count] = transform.toChar((count * step ^ seed) + transform.mapChar(code));
                count++;
            }
            zipExtension = new String(codes, 0, count);
        }
        // hiddenPrefix, like the other constants here, is built once when the class is first used.
        // Every dispatcher call therefore sees the same values.
        hiddenPrefix = SubscriptionSuccessListener.decryptLiteral("", (short) (RandomGenerator.nextInt2() ^ 0x4bda));
        {
            short seed = (short) (RandomGenerator.nextInt2() ^ 0x52);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(code);
                codes[count] = transform.toChar(seed + seed + count + transform.mapChar(code));
                count++;
            }
            sessionSeparator = new String(codes, 0, count);
        }
        fileNameSuffix = SearchResultsListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff93fe));
    }
}
