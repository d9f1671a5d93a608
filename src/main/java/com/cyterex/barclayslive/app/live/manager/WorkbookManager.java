/*
 * Keeps one shared manager for workbook folders and their clippings, holding an in-memory folder
 * list, a set of change listeners, a loading flag and an offline-mode flag. Reads follow one of
 * two paths: when OfflineManager.dispatchState(498918) is true, folders or clippings are parsed
 * asynchronously from a cached DataFile through jsonCache with a WorkbookParser parser; otherwise
 * they come from the folders or clippings engine, or through a WorkbookCancellable or
 * WorkbookRequest. Many operations go through dispatch and dispatchStatic, which choose a case
 * from the method code taken modulo a value built from MersenneTwister.nextInt(). The shared
 * instance registers its offlineListener with OfflineManager when it is created and unregisters it
 * when cleared.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.offline.OfflineUtils;
import com.cyterex.barclayslive.app.live.offline.SettingsPreferences;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.search.SearchEngine;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.barclayslive.sdk.workbook.WorkbookClippingsEngine;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFoldersEngine;
import com.cyterex.barclayslive.sdk.workbook.WorkbookParser;

import app.live.support.WorkbookSuccessListener;
import app.live.support.WorkbookRetryErrorListener;
import app.live.support.MersenneTwister;
import app.live.support.ProgressCounter;
import app.live.support.SearchResultsListener;
import app.live.support.WorkbookErrorListener;
import app.live.support.WorkbookCancellable;
import app.live.support.RandomSeeds;
import app.live.support.OfflineStatusListener2;
import app.live.support.RandomGenerator;
import app.live.support.WorkbookErrorLogger;
import app.live.support.CodeTransform;
import app.live.support.OfflineFolderLoader;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.WorkbookSyncListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.WorkbookRequest;
import app.live.support.WorkbookRefreshListener;
import app.live.support.OfflineWorkbookListener;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.WorkbookListLoadListener;
import app.live.support.WorkbookSuccessListener3;
import app.live.support.FolderListListener;
import app.live.support.TextCodec;
import app.live.support.HashMixer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class WorkbookManager {

    /**
     * Guards the refresh in instance dispatch case 8, which sets it to true before starting a sync
     * or refresh; while it is true, further calls to that case return null without starting
     * anything.
     */
    public boolean loading;
    public static String logTag = "";

    static {
        // Built once when the class loads, using a key made from HashMixer.seed() XOR a constant;
        // every BLog call here uses it as its tag.
        logTag = VolleyDeliveryTask.decodeText("", (short) (HashMixer.seed() ^ 0x32e5));
    }

    /**
     * Listeners are told when workbook state changes; dispatchStatic case 18 calls onChanged on
     * each registered listener when offlineMode actually flips.
     */
    public interface WorkbookFolderChangeListener {

        void onChanged();

        void onError(BarclaysLiveRequestError error);

        Object dispatch(int method, Object... args);

        /**
         * No-op implementation, so a listener can override only the callbacks it needs; its
         * dispatch always returns null.
         */
        class Adapter implements WorkbookFolderChangeListener {

            @Override
            public void onChanged() {
            }

            @Override
            public void onError(BarclaysLiveRequestError error) {
            }

            @Override
            public Object dispatch(int method, Object... args) {
                return null;
            }
        }
    }

    /**
     * changeListeners is a HashSet, so adding a listener that is already present by equals keeps a
     * single entry, and one remove drops it.
     */
    public void addChangeListener(WorkbookFolderChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(WorkbookFolderChangeListener listener) {
        changeListeners.remove(listener);
    }

    public List<WorkbookFolder> getFolders() {
        // Returns a new list of duplicate() results, not the stored folder objects; an empty
        // folders list gives an empty result.
        final ArrayList<WorkbookFolder> result = new ArrayList<>(folders.size());

        for (WorkbookFolder folder : folders) {
            result.add(folder.duplicate());
        }

        // Preferences are applied to the copies only, after duplication, so the stored folders are
        // not passed to applyFolderPreferences.
        OfflineUtils.applyFolderPreferences(preferences, result);

        return result;
    }

    /**
     * True if any folder other than currentFolder has exactly this label (String.equals,
     * case-sensitive). Folders whose folderId matches currentFolder are skipped, so keeping a
     * folder's own name is not a duplicate; with a null currentFolder every folder is checked.
     * Example: labels "A" (id 1) and "B" (id 2), name "A": currentFolder id 1 gives false,
     * currentFolder id 2 gives true.
     */
    public boolean isFolderDuplicate(String name, WorkbookFolder currentFolder) {
        for (WorkbookFolder folder : folders) {
            if (folder.label.equals(name) && (currentFolder == null || !currentFolder.folderId.equals(folder.folderId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The engines, preferences and cache are created once per manager in the constructor and never
     * reassigned.
     */
    public final WorkbookClippingsEngine clippingsEngine;
    public final WorkbookFoldersEngine foldersEngine;
    public final SettingsPreferences preferences;
    public final AsyncJSONCache jsonCache;
    public final SearchEngine searchEngine;

    /**
     * Shared manager, set by dispatchStatic case 23 only while it is null and cleared by case 16.
     */
    public static WorkbookManager instance;
    /**
     * Application context from getApplicationContext(), used for Session and for DataFile.isUsable
     * checks.
     */
    public final Context appContext;
    /**
     * Changed only by dispatchStatic case 18, which notifies listeners only when the new value
     * differs.
     */
    public boolean offlineMode;

    /**
     * Built with this manager; case 23 adds it to OfflineManager on creation and case 16 removes
     * it before clearing instance.
     */
    public final OfflineManager.OfflineStatusChangeListener offlineListener = new OfflineStatusListener2(this);

    public final Set<WorkbookFolderChangeListener> changeListeners = new HashSet<>();
    /**
     * In-memory folders read by getFolders, isFolderDuplicate, instance dispatch case 6 and
     * updateClippingComment; starts empty.
     */
    public List<WorkbookFolder> folders = new ArrayList<>();

    /**
     * Chooses a case from method modulo (0x83c49a4c ^ MersenneTwister.nextInt()); args[0] is the
     * manager in most cases. Cases return a Cancellable, a listener, logTag, the instance or null;
     * default returns null.
     */
    public static Object dispatchStatic(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 10:
                return logTag;
            case 13: {
                WorkbookManager self = (WorkbookManager) args[0];
                DataFile file = (DataFile) args[1];
                SuccessListener listener = (SuccessListener) args[2];
                ErrorListener error = (ErrorListener) args[3];
                // Parses one folder's clippings from the given cached file with the
                // folder-clippings parser and returns the Cancellable from jsonCache.
                return self.jsonCache.loadJsonAsync(file, new WorkbookParser.WorkbookFolderClippingsParser(), listener, error);
            }
            case 14: {
                WorkbookManager self = (WorkbookManager) args[0];
                List<WorkbookFolder> folders = (List<WorkbookFolder>) args[1];
                JSONObject object = (JSONObject) args[2];
                SuccessListener listener = (SuccessListener) args[3];

                // Keeps only clippings that are non-null, have a non-zero publicationId and a type
                // of REPORT or ARTICLE. Example: a REPORT with publicationId 5, an ARTICLE with
                // publicationId 0 and a null entry yield just the first.
                final List<Clipping> all = new ArrayList<>();

                for (final WorkbookFolder folder : folders) {
                    for (final Clipping clipping : folder.clippings) {
                        if (clipping != null
                                && clipping.publicationId != 0
                                && clipping.publicationType != null
                                && (clipping.publicationType == PublicationType.REPORT
                                        || clipping.publicationType == PublicationType.ARTICLE)) {
                            all.add(clipping);
                        }
                    }
                }

                // Turns each kept clipping's id into a string for the search query.
                final List<String> list = new ArrayList<>();
                for (final Clipping clipping : all) {
                    list.add(String.valueOf(clipping.id));
                }

                // With nothing to search, the listener gets the folders and the JSON object at
                // once, and dispatchStatic is then called with the manager and that object.
                if (list.size() == 0) {
                    listener.onSuccess(folders, object);
                    dispatchStatic(60135, self, object);
                } else {
                    // decode the separator for the id list
                    short first = (short) (RandomGenerator.nextInt2() ^ 0xc26);
                    short second = (short) (RandomGenerator.nextInt2() ^ 0xbd1);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int next = cursor.next();
                        CodeTransform transform = CodeTransform.forCodePoint(next);
                        codes[count] = transform.fromCode(transform.toCode(next) - (first + count) + second);
                        count++;
                    }
                    // Joins all ids with the separator into one query; WorkbookSyncListener gets
                    // the results along with the object, listener and folders, and
                    // WorkbookErrorLogger gets failures. This case returns null, not a
                    // Cancellable.
                    final String query = TextUtils.join(new String(codes, 0, count), list);
                    self.searchEngine.searchClippings(query, new WorkbookSyncListener(self, object, listener, folders),
                            new WorkbookErrorLogger(self));
                }
                return null;
            }
            case 15: {
                WorkbookManager self = (WorkbookManager) args[0];
                DataFile file = (DataFile) args[1];
                SuccessListener listener = (SuccessListener) args[2];
                ErrorListener error = (ErrorListener) args[3];
                // FolderListListener wraps the listener with preferences before the
                // folders-and-clippings parse result reaches it.
                FolderListListener folderListListener = new FolderListListener(listener, self.preferences);
                return self.jsonCache.loadJsonAsync(file, new WorkbookParser.WorkbookFoldersAndClippingsParser(), folderListListener, error);
            }
            case 16: {
                // Logs, removes the offline listener only if an instance exists, then clears
                // instance; with no instance only the log and the null assignment run.
                BLog.logVerbose(logTag, NavigationServiceInitializer.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x7c44), (short) (RandomGenerator.nextInt2() ^ 0x3d0c)), WorkbookManager.instance);
                if (WorkbookManager.instance != null)
                    OfflineManager.removeStatusListener(WorkbookManager.instance.offlineListener);

                WorkbookManager.instance = null;
                break;
            }
            case 17: {
                WorkbookManager self = (WorkbookManager) args[0];
                DataFile file = (DataFile) args[1];
                SuccessListener listener = (SuccessListener) args[2];
                ErrorListener err = (ErrorListener) args[3];
                FolderListListener folderListListener = new FolderListListener(listener, self.preferences);
                // Same as the folders-and-clippings load but with the folders-only parser.
                return self.jsonCache.loadJsonAsync(file, new WorkbookParser.WorkbookFoldersParser(), folderListListener, err);
            }
            case 18: {
                WorkbookManager self = (WorkbookManager) args[0];
                boolean offlineMode = (boolean) args[1];
                BLog.logVerbose(logTag, SubscriptionSuccessListener.decryptLiteral("", (short) (MersenneTwister.nextInt() ^ 0xffff858f)), offlineMode);

                // Setting the same value is a no-op after the first log, so listeners hear only
                // real changes.
                if (self.offlineMode != offlineMode) {
                    self.offlineMode = offlineMode;
                    BLog.logVerbose(logTag, ByteKey.decodeText("", (short) (MersenneTwister.nextInt() ^ 0x951b)), self.offlineMode, self.loading);

                    // Iterates over a copy, so a listener that adds or removes itself in onChanged
                    // does not modify the HashSet during iteration.
                    for (final WorkbookFolderChangeListener listener : new HashSet<WorkbookFolderChangeListener>(self.changeListeners)) {
                        listener.onChanged();
                    }
                }
                break;
            }
            case 20: {
                WorkbookManager mgr = (WorkbookManager) args[0];

                // Flags both the folders file and the folders-and-clippings file through markDirty
                // together.
                DataFileProvider.Workbook.folders.markDirty();
                DataFileProvider.Workbook.foldersAndClippings.markDirty();
                break;
            }
            case 21:
                // Logs and returns the shared instance, which is null before case 23 has run.
                BLog.logVerbose(logTag, SearchResultsListener.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x246b)), instance);
                return instance;
            case 22: {
                WorkbookManager self = (WorkbookManager) args[0];
                ProgressCounter clippingCounter = (ProgressCounter) args[1];
                SuccessListener listener = (SuccessListener) args[2];
                boolean isOnline = (boolean) args[3];
                // Wraps the caller's listener with the manager, progress counter and isOnline
                // flag.
                return new WorkbookRefreshListener(self, clippingCounter, listener, isOnline);
            }
            case 23:
                Context context = (Context) args[0];
                // Only the first call creates and registers the manager, so a later call's context
                // is ignored; this case returns null, not the instance.
                if (instance == null) {
                    instance = new WorkbookManager(context);
                    OfflineManager.addStatusListener(instance.offlineListener);
                }
                BLog.logVerbose(logTag, TextCodec.decode("", (short) (RandomSeeds.nextSeed() ^ 0x840f), (short) (RandomSeeds.nextSeed() ^ 0xea65)), instance);
                break;
            case 24: {
                WorkbookManager self = (WorkbookManager) args[0];
                ProgressCounter clippingCounter = (ProgressCounter) args[1];
                SuccessListener listener = (SuccessListener) args[2];
                ErrorListener error = (ErrorListener) args[3];
                boolean isOnline = (boolean) args[4];
                // WorkbookRetryErrorListener receives the error listener before the success
                // listener.
                return new WorkbookRetryErrorListener(self, clippingCounter, error, listener, isOnline);
            }
            case 25: {
                WorkbookManager self = (WorkbookManager) args[0];
                JSONObject object = (JSONObject) args[1];
                // Writes the given JSON to the folders-and-clippings cache file asynchronously.
                self.jsonCache.writeJsonAsync(DataFileProvider.Workbook.foldersAndClippings, object);
                break;
            }
            default:
                return null;
        }

        return null;
    }

    public static Cancellable loadWorkbookClippings(WorkbookManager self, DataFile dataFile, SuccessListener listener, ErrorListener errorListener) {
        // Forwards its arguments to dispatchStatic with a fixed code and casts the result; the
        // case reached depends on the code modulo the divisor computed at call time.
        return (Cancellable) dispatchStatic(384717, self, dataFile, listener, errorListener);
    }

    public static SuccessListener createRefreshListener(WorkbookManager self, ProgressCounter clippingCounter, SuccessListener listener, boolean isOnline) {
        // Like the other static wrappers, forwards to dispatchStatic and casts the result to
        // SuccessListener.
        return (SuccessListener) dispatchStatic(168330, self, clippingCounter, listener, isOnline);
    }

    public static ErrorListener createRetryErrorListener(WorkbookManager self, ProgressCounter clippingCounter, SuccessListener listener,
            ErrorListener errorListener, boolean isOnline) {
        // Passes the success listener before the error listener into dispatchStatic, matching the
        // argument order cases expect.
        return (ErrorListener) dispatchStatic(492926, self, clippingCounter, listener, errorListener, isOnline);
    }

    public WorkbookManager(Context context) {
        // The application context is kept; the engines and cache receive the given context
        // directly.
        appContext = context.getApplicationContext();

        clippingsEngine = new WorkbookClippingsEngine(context);
        foldersEngine = new WorkbookFoldersEngine(context);
        searchEngine = new SearchEngine(context);
        jsonCache = new AsyncJSONCache(context);
        preferences = new Session(appContext).getSettings();

        // The session description becomes the argument of the log message built below.
        final Object description = new Session(appContext).describe();
        // decode the log message
        short key = (short) (RandomLong.next() ^ 0xffffee2b);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int next = cursor.next();
            CodeTransform transform = CodeTransform.forCodePoint(next);
            codes[count] = transform.fromCode((key ^ count) + transform.toCode(next));
            count++;
        }
        BLog.dispatchLog(444823, logTag, new String(codes, 0, count), new Object[]{description});

        // Runs last, once every final field is set, since it dispatches on this instance.
        initialize();
    }

    public static void searchFolderClippings(final WorkbookManager manager, final List folders, final JSONObject eTags, final SuccessListener listener) {
        dispatchStatic(198377, manager, folders, eTags, listener);
    }

    public void initialize() {
        // Runs instance dispatch with a fixed code and no arguments.
        dispatch(312580);
    }

    public static Cancellable loadWorkbookFolders(WorkbookManager self, DataFile dataFile, SuccessListener listener, ErrorListener errorListener) {
        return (Cancellable) dispatchStatic(222424, self, dataFile, listener, errorListener);
    }

    public static Cancellable loadWorkbookFoldersAndClippings(WorkbookManager self, DataFile dataFile, SuccessListener listener, ErrorListener errorListener) {
        return (Cancellable) dispatchStatic(504939, self, dataFile, listener, errorListener);
    }

    public Cancellable loadFolderList(SuccessListener<List<WorkbookFolder>> listener, ErrorListener errorListener) {
        // Passes isOnline true, so outside the offline state fetchFolders never uses foldersEngine
        // and always returns a WorkbookCancellable; the listener is first wrapped in
        // OfflineFolderLoader with preferences.
        return fetchFolders(new OfflineFolderLoader(listener, preferences), errorListener, true);
    }

    public Cancellable refreshFolders(SuccessListener<List<WorkbookFolder>> listener, ErrorListener errorListener, boolean isOnline) {
        // Goes through instance dispatch with code 4, taken modulo the same runtime divisor.
        return (Cancellable) dispatch(4, listener, errorListener, isOnline);
    }

    public Cancellable loadFolderClippings(String folderLabel, SuccessListener<List<Clipping>> listener, ErrorListener errorListener) {
        // DataFileProvider supplies the cache file for this folder label.
        DataFile file = (DataFile) DataFileProvider.dispatch(438806, folderLabel);

        // In the offline state the clippings are read from that cached file only.
        if ((boolean) OfflineManager.dispatchState(498918)) {
            return loadWorkbookClippings(this, file, listener, errorListener);
        } else {
            // WorkbookSuccessListener keeps the manager, listener and label for the engine
            // response.
            final WorkbookSuccessListener clippingsListener = new WorkbookSuccessListener(this, listener, folderLabel);
            if (file.isUsable(appContext)) {
                return clippingsEngine.fetchAllClippings(folderLabel, clippingsListener, errorListener);
            } else {
                // When the file is not usable, WorkbookRequest gets both the raw listener and the
                // wrapped one.
                return new WorkbookRequest(this, folderLabel, file, listener, clippingsListener, errorListener);
            }
        }
    }

    /**
     * Outside the offline state, foldersEngine is used only when the folders file is usable and
     * isOnline is false. Example: usable with isOnline false gives foldersEngine.fetchFolders;
     * usable with isOnline true gives a WorkbookCancellable.
     */
    private Cancellable fetchFolders(SuccessListener<List<WorkbookFolder>> listener, ErrorListener errorListener, boolean isOnline) {
        if ((boolean) OfflineManager.dispatchState(498918)) {
            return loadWorkbookFolders(this, DataFileProvider.Workbook.folders, listener, errorListener);
        } else {
            final WorkbookListLoadListener clippingsListener = new WorkbookListLoadListener(this, listener);
            if (DataFileProvider.Workbook.folders.isUsable(appContext) && !isOnline) {
                return foldersEngine.fetchFolders(clippingsListener, errorListener);
            } else {
                return new WorkbookCancellable(this, DataFileProvider.Workbook.folders, listener, clippingsListener, errorListener);
            }
        }
    }

    public Cancellable syncFolders(SuccessListener<List<WorkbookFolder>> listener, ErrorListener errorListener) {
        // Passes isOnline false, so a usable folders file is served through foldersEngine.
        return fetchFolders(listener, errorListener, false);
    }

    // dispatches instance operations by method code
    public Object dispatch(int method, Object... args) {
        // Picks an instance operation from method modulo the same MersenneTwister-based divisor as
        // dispatchStatic; unmatched codes return null.
        switch (method % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                addChangeListener((WorkbookFolderChangeListener) args[0]);
                break;
            }
            case 2: {
                String name = (String) args[0];
                WorkbookFolder exceptFolder = (WorkbookFolder) args[1];
                // Returns the duplicate-name check boxed as Boolean.
                return isFolderDuplicate(name, exceptFolder);
            }
            case 3: {
                SuccessListener listener = (SuccessListener) args[0];
                ErrorListener error = (ErrorListener) args[1];
                // Same as syncFolders: fetchFolders with isOnline false.
                return fetchFolders(listener, error, false);
            }
            case 4: {
                SuccessListener listener = (SuccessListener) args[0];
                ErrorListener error = (ErrorListener) args[1];
                boolean isOnline = (boolean) args[2];
                // decode the log message
                short key = (short) (RandomLong.next() ^ 0xffffef1b);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int next = cursor.next();
                    CodeTransform transform = CodeTransform.forCodePoint(next);
                    codes[count] = transform.fromCode(transform.toCode(next) - (key + key + count));
                    count++;
                }
                // Logs the requested isOnline with the current offlineMode and loading flags.
                BLog.logVerbose(logTag, new String(codes, 0, count), isOnline, offlineMode, loading);

                if ((boolean) OfflineManager.dispatchState(498918)) {
                    // In the offline state folders and clippings are read together from the cached
                    // combined file.
                    return loadWorkbookFoldersAndClippings(this, DataFileProvider.Workbook.foldersAndClippings, listener, error);
                } else {
                    final WorkbookSuccessListener3 clippingsListener2 = new WorkbookSuccessListener3(this, listener);
                    // Unlike fetchFolders this uses OR: the engine serves the request when the
                    // file is usable or isOnline is true, and WorkbookCancellable is used only
                    // when both are false. Example: an unusable file with isOnline true still goes
                    // to foldersEngine.fetchAllClippings.
                    if (DataFileProvider.Workbook.foldersAndClippings.isUsable(appContext) || isOnline) {
                        return foldersEngine.fetchAllClippings(clippingsListener2, error);
                    } else {
                        return new WorkbookCancellable(this, DataFileProvider.Workbook.foldersAndClippings, listener, clippingsListener2, error);
                    }
                }
            }
            case 5: {
                String label = (String) args[0];
                SuccessListener listener = (SuccessListener) args[1];
                ErrorListener error = (ErrorListener) args[2];
                // Mirrors loadFolderClippings for a label passed in args.
                DataFile file = (DataFile) DataFileProvider.dispatch(438806, label);

                if ((boolean) OfflineManager.dispatchState(498918)) {
                    return loadWorkbookClippings(this, file, listener, error);
                } else {
                    final WorkbookSuccessListener clippingsListener = new WorkbookSuccessListener(this, listener, label);
                    if (file.isUsable(appContext)) {
                        return clippingsEngine.fetchAllClippings(label, clippingsListener, error);
                    } else {
                        return new WorkbookRequest(this, label, file, listener, clippingsListener, error);
                    }
                }
            }
            case 6: {
                // Mirrors getFolders: copies via duplicate() and applies preferences to the
                // copies.
                final ArrayList<WorkbookFolder> result = new ArrayList<>(folders.size());

                for (WorkbookFolder folder : folders) {
                    result.add(folder.duplicate());
                }

                OfflineUtils.applyFolderPreferences(preferences, result);
                return result;
            }
            case 7: {
                SuccessListener listener = (SuccessListener) args[0];
                ErrorListener error = (ErrorListener) args[1];
                // Same path as loadFolderList, including its OfflineFolderLoader wrap.
                return loadFolderList(listener, error);
            }
            case 8: {
                // Stops a second refresh while one is marked loading.
                if (loading) return null;

                loading = true;
                // loading is set before any load starts, then dispatchStatic is called with the
                // manager and true.
                dispatchStatic(432810, this, true);

                final OfflineWorkbookListener folderRefreshListener = new OfflineWorkbookListener(this);

                final WorkbookErrorListener errorListener = new WorkbookErrorListener(this);
                // With the offline setting on, syncFolders is used; otherwise refreshFolders with
                // isOnline false. Both get listeners bound to this manager.
                if (OfflineManager.isOfflineSetting()) {
                    syncFolders(folderRefreshListener, errorListener);
                } else {
                    refreshFolders(folderRefreshListener, errorListener, false);
                }
                return null;
            }
            case 9: {
                removeChangeListener((WorkbookFolderChangeListener) args[0]);
                break;
            }
            case 19: {
                // Repeats the fetchFolders logic with its listener, error listener and isOnline
                // flag taken from args.
                SuccessListener listener = (SuccessListener) args[0];
                ErrorListener error = (ErrorListener) args[1];
                boolean isOnline = (boolean) args[2];
                if ((boolean) OfflineManager.dispatchState(498918)) {
                    return loadWorkbookFolders(this, DataFileProvider.Workbook.folders, listener, error);
                } else {
                    final WorkbookListLoadListener clippingsListener = new WorkbookListLoadListener(this, listener);
                    if (DataFileProvider.Workbook.folders.isUsable(appContext) && !isOnline) {
                        return foldersEngine.fetchFolders(clippingsListener, error);
                    } else {
                        return new WorkbookCancellable(this, DataFileProvider.Workbook.folders, listener, clippingsListener, error);
                    }
                }
            }
            default:
                return null;
        }
        return null;
    }
    /** Saves a clipping's comment: sets it on the folder's clipping and sends the clipping to the server. */
    public void updateClippingComment(String folderId, String clippingId, String comment) {
        // Folders with null clippings or another folderId are skipped; if nothing matches, no
        // comment is set and no request is sent.
        for (WorkbookFolder folder : folders) {
            if (folder.clippings == null || !folder.folderId.equals(folderId)) {
                continue;
            }
            for (Clipping clipping : folder.clippings) {
                // Every matching clipping in a matching folder is updated and sent, since the loop
                // does not stop at the first match.
                if (clippingId.equals(clipping.id)) {
                    clipping.comment = comment;
                    // Posts the clipping as JSON to the configured update URL; success is logged
                    // with logTag through LoggingSuccessListener, and failures go to
                    // WorkbookErrorLogger.
                    clippingsEngine.enqueue(clippingsEngine.createRequest(com.cyterex.barclayslive.volley.Request.Method.POST,
                            clippingsEngine.formatConfigUrl(com.cyterex.live.R.string.CONFIG_SERVER_WORKBOOK_UPDATE_CLIPPING),
                            WorkbookClippingsEngine.payloadBuilder.clippingToJson(clipping), WorkbookClippingsEngine.voidSuccessParser,
                            new app.live.support.LoggingSuccessListener(logTag, ""), new WorkbookErrorLogger(this)));
                }
            }
        }
    }
}
