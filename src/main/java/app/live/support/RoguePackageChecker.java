/*
 * Success listener that runs after a request returns and compares installed applications against a
 * list of rogue package names. It gets the installed applications by calling a PackageManager
 * method whose class and name are built at run time. The rogue list is loaded from a stored data
 * file when one exists, and otherwise from the response JSON. On the first installed package found
 * in that list, it wipes local files, web storage and the offline database. It then shows a
 * non-cancelable alert naming the package, whose OK button is handled by
 * HookDetectionExitListener. Throwables from the reflective calls are rethrown unchecked.
 */
package app.live.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.webkit.WebStorage;

import com.cyterex.barclayslive.app.common.framework.base.CurrentActivityHolder;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.offline.OfflineDatabase;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.inspector.HookDetectionManager;
import com.cyterex.barclayslive.sdk.inspector.RoguePackages;
import com.cyterex.barclayslive.sdk.inspector.RoguePackagesParser;
import com.cyterex.live.R;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import support.SaltProvider;

public class RoguePackageChecker implements SuccessListener {
    public final HookDetectionManager hookManager;

    public RoguePackageChecker(HookDetectionManager hookDetectionManager) {
        this.hookManager = hookDetectionManager;
    }

    /**
     * A single try covers the whole body, so any Throwable, including checked ones from
     * Class.forName or invoke, leaves through sneakyThrow without a throws clause.
     */
    private Object checkRoguePackages(int op, Object... args) {
        try {
            switch (op % (0x83c49a4c ^ SeedStore.getCachedInt())) {
                case 5879:
                    {
                        Object result = args[0];
                        JSONObject jSONObject = (JSONObject) args[1];
                        List resultList = (List) result;
                        HookDetectionManager manager = this.hookManager;
                        // Starts empty, so with no stored file and null JSON the loop below finds
                        // no match and nothing is wiped.
                        List<RoguePackages> roguePackages = new ArrayList<>();
                        PackageManager packageManager = manager.appContext.getPackageManager();
                        // The class name is built by lowering each code point by this key plus its
                        // index.
                        short classKey = (short) (SaltProvider.getSalt() ^ 0xffffe201);
                        int[] classCodes = new int["".length()];
                        CharCursor classCursor = new CharCursor("");
                        int classIndex = 0;
                        while (classCursor.hasNext()) {
                            int ch = classCursor.nextChar();
                            CharCodec codec = CharCodec.of(ch);
                            classCodes[classIndex] = codec.fromCode(codec.toCode(ch) - (classKey + classIndex));
                            classIndex++;
                        }
                        Class<?> managerClass = Class.forName(new String(classCodes, 0, classIndex));
                        // The reflective call takes one int parameter and is passed the value 128.
                        Class[] parameterTypes = {int.class};
                        Object[] arguments = {128};
                        short firstKey = (short) (SeedGenerator.getSeedInt() ^ 0x4b1c);
                        short secondKey = (short) (SeedGenerator.getSeedInt() ^ 0x4860);
                        int[] methodCodes = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodIndex = 0;
                        while (methodCursor.hasNext()) {
                            int ch = methodCursor.nextChar();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.toCode(ch);
                            short[] table = HashMixer.caesarEncrypters;
                            // Because + binds tighter than ^, the table entry at the repeating
                            // index is XORed with twice firstKey plus index times secondKey, and
                            // the result is added to the code point.
                            methodCodes[methodIndex] = codec.fromCode((table[methodIndex % table.length] ^ firstKey + firstKey + methodIndex * secondKey) + code);
                            methodIndex++;
                        }
                        Method method = managerClass.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
                        Object installed;
                        try {
                            method.setAccessible(true);
                            installed = method.invoke(packageManager, arguments);
                        } catch (InvocationTargetException e) {
                            // Rethrows the exception raised inside the called method, so callers
                            // see the original cause rather than the reflection wrapper.
                            throw e.getCause();
                        }
                        // Each element is treated as an ApplicationInfo in the loop below. Any
                        // other element type fails the cast there.
                        List installedApps = (List) installed;
                        DataFile dataFile = DataFileProvider.RoguePackages.dataFile;
                        Context context = manager.appContext;
                        boolean hasStoredList;
                        // Only the existence check runs under the data file's monitor. The load
                        // below happens after the lock is released.
                        synchronized (dataFile) {
                            hasStoredList = (Boolean) FileStorageManager.dispatchStatic(66128, dataFile.fileName, context);
                        }
                        // Stored data takes priority, and the response JSON is used only when no
                        // file is stored.
                        if (hasStoredList) {
                            roguePackages = new RoguePackagesParser().parseRoguePackages(DataFileProvider.RoguePackages.dataFile.load(manager.appContext));
                        } else if (jSONObject != null) {
                            roguePackages = new RoguePackagesParser().parseRoguePackages(jSONObject);
                        }
                        // Wipe local data and warn about the first installed app found in the rogue list
                        outer:
                        for (ApplicationInfo applicationInfo : (List<ApplicationInfo>) installedApps) {
                            // The do-while advances until a rogue name equals this package name.
                            // Running out of entries moves on to the next installed application.
                            Iterator<RoguePackages> iterator = roguePackages.iterator();
                            RoguePackages rogue;
                            do {
                                if (!iterator.hasNext()) {
                                    continue outer;
                                }
                                rogue = iterator.next();
                            } while (!rogue.packageName.equals(applicationInfo.packageName));
                            // Reached only on a match. It wipes local files through the storage
                            // manager's dispatcher, then all WebStorage data, then every row of
                            // the offline database.
                            FileStorageManager.dispatchStatic(540993, manager.appContext);
                            WebStorage.getInstance().deleteAllData();
                            OfflineDatabase offlineDatabase = OfflineDatabase.getInstance(manager.appContext);
                            offlineDatabase.deleteAll();
                            // A failure while closing the database is ignored, so the dialog still
                            // appears.
                            try {
                                offlineDatabase.close();
                            } catch (IOException e) {
                            }
                            Object[] messageArgs = {rogue.packageName};
                            // The dialog is built on the activity returned by
                            // CurrentActivityHolder rather than on the application context.
                            AlertDialog.Builder builder = new AlertDialog.Builder((Context) CurrentActivityHolder.dispatch(204378));
                            builder.setTitle(manager.appContext.getString(R.string.login_dialog_malicious_title));
                            builder.setMessage(manager.appContext.getString(R.string.login_dialog_malicious_message, messageArgs));
                            // The dialog cannot be cancelled, so pressing OK is the only way to
                            // close it.
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.button_ok, new HookDetectionExitListener(manager));
                            builder.create().show();
                            // Stops after the first match, so each call shows at most one dialog
                            // and wipes at most once.
                            break;
                        }
                        return null;
                    }
                default:
                    return null;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return checkRoguePackages(op, args);
    }

    @Override
    public void onSuccess(Object result, JSONObject jSONObject) {
        checkRoguePackages(312440, result, jSONObject);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The declared RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
