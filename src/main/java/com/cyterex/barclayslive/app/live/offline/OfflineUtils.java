/*
 * Offline helpers for tiles, workbook folders and publications. They apply saved per-title row
 * counts and per-folder visibility, drop content that cannot be used offline, and test whether an
 * item is available offline. They also build publication file locations, append an encoded id to a
 * path, and save an extracted piece of analyst JSON to storage. Every public method forwards to
 * one static dispatch method, which picks a branch from the remainder of its integer key, casts
 * the varargs to the types that branch expects, and returns a result or null. Several branches
 * read OfflineManager's offline setting, and all logging uses the tag built in the static
 * initializer.
 */
package com.cyterex.barclayslive.app.live.offline;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.cyterex.barclayslive.app.common.framework.base.CurrentActivityHolder;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.model.generic.FolderType;
import com.cyterex.barclayslive.sdk.publication.PublicationEngine;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.Tile;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

import app.live.support.AnalystResultListener;
import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CodeTransform;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import app.live.support.TextCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for the offline methods
 *
 */

public class OfflineUtils {
    /**
     * Assigned once, in the static initializer, from the code points produced by the first
     * transform loop.
     */
    public static final String NAME;
    /**
     * Log tag passed to every BLog call in dispatch; it is set to an empty string first and
     * replaced at the end of the static initializer.
     */
    public static String TAG;

    // Decode the name and the log tag
    static {
        TAG = "";
        // The short cast keeps only the low 16 bits, so the upper half of each mask has no effect
        // on the seed or step.
        short nameSeed = (short) (SeedStore.getCachedInt() ^ 0xffffc332);
        short nameStep = (short) (SeedStore.getCachedInt() ^ 0xffff9042);
        // One slot per char of the source text, which is enough because a cursor over code points
        // can yield at most that many values.
        int[] nameCodes = new int["".length()];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int codePoint = nameCursor.next();
            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
            int value = transform.toValue(codePoint);
            short[] table = ShortLookup.table;
            // Each output value is the input value plus the lookup entry XOR a mixed term; + binds
            // tighter than ^, so the entry is XORed with seed + seed + index * step. The modulo
            // wraps the index so it never runs past the table.
            nameCodes[nameLength] = transform.fromValue((table[nameLength % table.length] ^ nameSeed + nameSeed + nameLength * nameStep) + value);
            nameLength++;
        }
        // Only the first nameLength slots are filled, so the string is built from that prefix of
        // the buffer.
        NAME = new String(nameCodes, 0, nameLength);
        short tagSeed = (short) (RandomGenerator2.initSeedInt() ^ 0xffff8a8d);
        short tagStep = (short) (RandomGenerator2.initSeedInt() ^ 0xffff9112);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int codePoint = tagCursor.next();
            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
            int value = transform.toValue(codePoint);
            short[] table = ShortLookup.table;
            // The tag loop subtracts its mixed term instead of adding it, and its term is index *
            // step + seed XORed with the table entry.
            tagCodes[tagLength] = transform.fromValue(value - (table[tagLength % table.length] ^ tagLength * tagStep + tagSeed));
            tagLength++;
        }
        TAG = new String(tagCodes, 0, tagLength);
    }

    public static void applyTilePreferences(SettingsPreferences savedTileSettings, List<Tile> tiles) {
        // Forwards the saved settings and tile list to dispatch under a fixed key; whichever
        // branch that key's remainder selects runs, and any result is discarded.
        dispatch(468861, savedTileSettings, tiles);
    }

    public static void applyFolderPreferences(SettingsPreferences savedFolderSettings, List<WorkbookFolder> list) {
        // Forwards the settings and folder list to dispatch under its own fixed key; any result is
        // discarded.
        dispatch(126235, savedFolderSettings, list);
    }

    // remove tiles that are not offline compatible
    public static void removeNonOfflineTiles(List<Tile> tiles) {
        // The tile list is passed straight to dispatch, so any change the selected branch makes
        // happens to the caller's list in place.
        dispatch(559029, tiles);

    }

    /**
     * get only the folders that are offlineable
     */
    public static List<WorkbookFolder> getOfflineFolders(List<WorkbookFolder> folders) {
        // The unchecked cast passes on whatever dispatch returns, including null when the selected
        // branch only breaks.
        return (List<WorkbookFolder>) dispatch(24049, folders);

    }

	/**
	 * appends the uri id to the encoded path if needed
	 */
    public static String appendEncodedPath(String encodedPath, String id) {
        // Returns dispatch's result cast to String, or null if the selected branch produces none.
        return (String) dispatch(462859, encodedPath, id);
    }

	// Each key selects an operation by its remainder against a runtime-derived modulus
	public static Object dispatch(int key1, Object... args) {
            // The modulus is recomputed from MersenneTwister on every call, so the branch is only
            // known at run time. Java's remainder takes the sign of the key, so the positive keys
            // used here give non-negative remainders. A remainder with no case falls to the final
            // return null, and a modulus of zero would throw ArithmeticException.
            switch(key1 % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                
                // Copies saved row counts onto tiles whose title is in the preference map; tiles
                // without an entry keep their rows, and a null list only logs.
                case 3:
                    final SettingsPreferences tileSettings = (SettingsPreferences) args[0];
                    List<Tile> tiles = (List<Tile>) args[1];
                    if (tiles != null) {
                        Map<String, Integer> tilePrefs = tileSettings.getTilePreferences();
                        for (Tile tile : tiles) {
                            if (tilePrefs.containsKey(tile.getTitle())) {
                                // Lookup is by title, so two tiles sharing a title receive the
                                // same count.
                                tile.rows = tilePrefs.get(tile.getTitle());
                            }
                        }
                    } else {
                        short nullTilesSeed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffd632);
                        int[] nullTilesCodes = new int["".length()];
                        CharCursor nullTilesCursor = new CharCursor("");
                        int nullTilesLength = 0;
                        while (nullTilesCursor.hasNext()) {
                            int codePoint = nullTilesCursor.next();
                            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                            nullTilesCodes[nullTilesLength] = transform.fromValue(nullTilesSeed + nullTilesLength + transform.toValue(codePoint));
                            nullTilesLength++;
                        }
                        // The empty Object array means the message has no format arguments.
                        BLog.logInfo(TAG, new String(nullTilesCodes, 0, nullTilesLength), new Object[0]);
                    }
                    break; 
                // Same pattern as the tile branch, but keyed by folderId and setting each folder's
                // visible flag.
                case 4:
                    final SettingsPreferences settings = (SettingsPreferences) args[0];
                    List<WorkbookFolder> folders = (List<WorkbookFolder>) args[1];
                    if (folders != null) {
                        Map<String, Boolean> folderPrefs = settings.getFolderPreferences();
                        for (WorkbookFolder folder : folders) {
                            if (folderPrefs.containsKey(folder.folderId)) {
                                folder.visible = folderPrefs.get(folder.folderId);
                            }
                        }
                    } else {
                        BLog.logInfo(TAG, AnalystResultListener.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffffb9e0)),
                                new Object[0]);
                    }
                    break; 
                // Builds a new list of visible folders in input order; the input list is left
                // unchanged, and an empty input gives an empty list.
                case 5:
                    final List<WorkbookFolder> folders1 = (List<WorkbookFolder>) args[0];
                    final List<WorkbookFolder> offlineFolders1 = new ArrayList<WorkbookFolder>();
                    for (WorkbookFolder f : folders1) {
                        if (f.visible) {
                            offlineFolders1.add(f);
                        }
                    }
                    return offlineFolders1; 
                // Removes tiles that are not offlineable in place. Iterator.remove is used because
                // calling remove on the list inside a for-each would raise
                // ConcurrentModificationException.
                case 6:
                    final List<Tile> tiles1 = (List<Tile>) args[0];
                    if (tiles1 != null) {
                        Iterator<Tile> iterator = tiles1.iterator();
                        while (iterator.hasNext()) {
                            final Tile tile2 = iterator.next();
                            if (!tile2.type.isOfflineable()) {
                                iterator.remove();
                            }
                        }
                    } else {
                        BLog.logInfo(TAG, EventsErrorListener3.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffff87b3), (short) (SeedStore.getCachedInt() ^ 0xffffd026)), new Object[0]);
                    }
                    break; 
                // Resolves a publication's File under the publications folder from its key and
                // name through FileStorageManager.
                case 7:
                    Context context = (Context) args[0];
                    PublicationDownloadSpec publication = (PublicationDownloadSpec) args[1];
                    final File file = (File) FileStorageManager.dispatchFileOps(12045, context, FolderType.PUBLICATIONS, publication.getKey(), publication.name);
                    
                    return file; 
                // Builds the File from the publication's type, a value PublicationEngine derives
                // from its source, and the numeric id converted with String.valueOf.
                case 8:
                    Context context1 = (Context) args[0];
                    PublicationDownloadSpec publication1 = (PublicationDownloadSpec) args[1];
                    final File file1 =
                            (File) FileStorageManager.dispatchFileOps(228443, context1, FolderType.PUBLICATIONS, publication1.getType(), (String) PublicationEngine.dispatchStatic(162319, publication1.source),
                                    String.valueOf(publication1.publicationId));
                    
                    return file1; 
                // Returns true when the offline setting is on. Otherwise it returns true only when
                // the current activity is a NavigationActivity whose offline database exists and
                // contains the publication. A null activity fails instanceof, so it gives false.
                case 9:
                    final Publication publication3 = (Publication) args[0];
                    final Activity activity = (Activity) CurrentActivityHolder.dispatch(204378);
                    if (activity instanceof NavigationActivity) {
                        final NavigationActivity navigationActivity = (NavigationActivity) activity;
                        final NavigationActivity nav = navigationActivity;
                        // getOfflineDatabase is called twice; the null check guards the second
                        // call.
                        return OfflineManager.isOfflineSetting() || ((nav.getOfflineDatabase() != null) && nav.getOfflineDatabase().containsPublication(publication3));
                    }
                    return false;
                // With the offline setting off, an offlineable tile with rows 0 gives false and
                // one with rows 3 gives true; with the setting on, both give true.
                case 10:
                    final Tile tile1 = (Tile) args[0];
                    return (OfflineManager.isOfflineSetting() || (tile1.type.isOfflineable() && tile1.rows > 0));
                // The folder's visible flag decides, unless the offline setting is on.
                case 11:
                    final WorkbookFolder folder1 = (WorkbookFolder) args[0];
                    return OfflineManager.isOfflineSetting() || folder1.visible;
                // Appends the delimiter and the URI-encoded id only when the path lacks the
                // delimiter, so running it again on its own output returns that output unchanged.
                case 12:
                    final String path = (String) args[0];
                    final String encodeParam = (String) args[1];
                    
                    final String pathDelimiter = NavigationServiceInitializer.decode("", (short) (RandomLong.nextInt() ^ 0xffffce2a), (short) (RandomLong.nextInt() ^0xffffd7c7));
                    if (!path.contains(pathDelimiter)) {
                        // Uri.encode escapes characters outside its unreserved set; for example "a
                        // b/c" becomes "a%20b%2Fc".
                        return path + pathDelimiter + Uri.encode(encodeParam);
                    }
                    return path;
                // Pulls one analyst entry out of the supplied JSON at the given array position,
                // wraps it in a new object and writes it to a file derived from the tile.
                case 13:
                    final Context context2 = (Context) args[0];
                    final Tile tile = (Tile) args[1];
                    final int position = (Integer) args[2];
                    final JSONObject object = (JSONObject) args[3];
                    // Four JSON keys are built before the try block. Each loop uses its own seed
                    // source and formula, so changing one formula alters only that key.
                    short reportsSeed = (short) (RandomGenerator.nextInt2() ^ 0x56c5);
                    int[] reportsCodes = new int["".length()];
                    CharCursor reportsCursor = new CharCursor("");
                    int reportsLength = 0;
                    while (reportsCursor.hasNext()) {
                        int codePoint = reportsCursor.next();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        int value = transform.toValue(codePoint);
                        short[] table = ShortLookup.table;
                        reportsCodes[reportsLength] = transform.fromValue(value - (table[reportsLength % table.length] ^ reportsSeed + reportsLength));
                        reportsLength++;
                    }
                    String jsonReportsKey = new String(reportsCodes, 0, reportsLength);
                    short justificationsSeed = (short) (RandomSeeds.nextSeed() ^ 0xffffeee4);
                    int[] justificationsCodes = new int["".length()];
                    CharCursor justificationsCursor = new CharCursor("");
                    int justificationsLength = 0;
                    while (justificationsCursor.hasNext()) {
                        int codePoint = justificationsCursor.next();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        justificationsCodes[justificationsLength] = transform.fromValue(justificationsSeed + justificationsSeed + justificationsLength + transform.toValue(codePoint));
                        justificationsLength++;
                    }
                    String jsonJustificationsKey = new String(justificationsCodes, 0, justificationsLength);
                    short subtopicsSeed = (short) (HashMixer.seed() ^ 0xdf6);
                    int[] subtopicsCodes = new int["".length()];
                    CharCursor subtopicsCursor = new CharCursor("");
                    int subtopicsLength = 0;
                    while (subtopicsCursor.hasNext()) {
                        int codePoint = subtopicsCursor.next();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        subtopicsCodes[subtopicsLength] = transform.fromValue(transform.toValue(codePoint) - (subtopicsSeed ^ subtopicsLength));
                        subtopicsLength++;
                    }
                    String jsonSubtopicsKey = new String(subtopicsCodes, 0, subtopicsLength);
                    // The tile is logged before any lookup, so the entry appears even when
                    // extraction later fails.
                    BLog.logVerbose(TAG, TextCodec.decode("", (short) (RandomGenerator.nextInt2() ^ 0x2bf7), (short) (RandomGenerator.nextInt2() ^ 0x6536)), tile);
                    short analystNameSeed = (short) (RandomGenerator2.initSeedInt() ^ 0xffff8e2c);
                    int[] analystNameCodes = new int["".length()];
                    CharCursor analystNameCursor = new CharCursor("");
                    int analystNameLength = 0;
                    while (analystNameCursor.hasNext()) {
                        int codePoint = analystNameCursor.next();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        analystNameCodes[analystNameLength] = transform.fromValue(transform.toValue(codePoint) - (analystNameSeed + analystNameSeed + analystNameLength));
                        analystNameLength++;
                    }
                    String analystNameKey = new String(analystNameCodes, 0, analystNameLength);
                    try {
                        // Walks four nested objects and then an array, indexed by position. A
                        // missing key, wrong type or out-of-range position throws JSONException,
                        // which skips the write entirely. The subtopics and justifications keys
                        // are each used at two depths.
                        final JSONObject subtopicsJson =
                                object.getJSONObject(analystNameKey).getJSONObject(jsonSubtopicsKey).getJSONObject(jsonJustificationsKey).getJSONArray(jsonSubtopicsKey).getJSONObject(position);
                        short errorSeed = (short) (HashMixer.seed() ^ 0x2000);
                        int[] errorCodes = new int["".length()];
                        CharCursor errorCursor = new CharCursor("");
                        int errorLength = 0;
                        while (errorCursor.hasNext()) {
                            int codePoint = errorCursor.next();
                            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                            errorCodes[errorLength] = transform.fromValue(transform.toValue(codePoint) - (errorSeed + errorSeed + errorSeed + errorLength));
                            errorLength++;
                        }
                        String errorKey = new String(errorCodes, 0, errorLength);

                        // Takes element 0 of the inner array, so an empty array also throws
                        // JSONException before anything is written.
                        final JSONObject errorJson = subtopicsJson.getJSONObject(errorKey).getJSONArray(jsonJustificationsKey).getJSONObject(0).getJSONObject(jsonReportsKey);

                        // Result shape: an outer object holding one inner object, which holds the
                        // extracted JSON under the reports key.
                        final JSONObject initializationJson = new JSONObject();
                        final JSONObject analystJson = new JSONObject();

                        // The current-time key is built inside the try block, so it is only
                        // computed once the extraction has succeeded.
                        short currentTimeSeed = (short) (RandomSeeds.nextSeed() ^ 0xffffcc5f);
                        int[] currentTimeCodes = new int["".length()];
                        CharCursor currentTimeCursor = new CharCursor("");
                        int currentTimeLength = 0;
                        while (currentTimeCursor.hasNext()) {
                            int codePoint = currentTimeCursor.next();
                            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                            currentTimeCodes[currentTimeLength] = transform.fromValue(currentTimeSeed + currentTimeSeed + currentTimeSeed + currentTimeLength + transform.toValue(codePoint));
                            currentTimeLength++;
                        }
                        String currentTimeKey = new String(currentTimeCodes, 0, currentTimeLength);

                        // The inner object is inserted before it is filled. JSONObject keeps the
                        // reference, so the later put still appears in the outer object's text.
                        initializationJson.put(currentTimeKey, analystJson);
                        analystJson.put(jsonReportsKey, errorJson);
                        String saveAnalystMessage = AuthHeaderInterceptor.decrypt("", (short) (RandomLong.nextInt() ^ 0xffffd5c5), (short) (RandomLong.nextInt() ^0xffffb856));
                        BLog.logVerbose(TAG, saveAnalystMessage, initializationJson.toString());

                        // First a path is derived from the tile, then a writer path is derived
                        // from it; each step logs the same JSON text.
                        final String encodePath = (String) FileStorageManager.dispatchFileOps(90192, tile);
                        short messageSeed = (short) (SeedStore.getCachedInt() ^ 0xffff9634);
                        short messageOffset = (short) (SeedStore.getCachedInt() ^ 0xffffae94);
                        int[] messageCodes = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int codePoint = messageCursor.next();
                            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                            messageCodes[messageLength] = transform.fromValue(transform.toValue(codePoint) - (messageSeed + messageLength) - messageOffset);
                            messageLength++;
                        }
                        String analystMessage2 = new String(messageCodes, 0, messageLength);
                        BLog.logVerbose(TAG, analystMessage2, initializationJson.toString());

                        final String writer = (String) FileStorageManager.dispatchFileOps(541006, encodePath);
                        short writeSeed = (short) (MersenneTwister.nextInt() ^ 0xffffd554);
                        short writeStep = (short) (MersenneTwister.nextInt() ^ 0xfffff40b);
                        int[] writeCodes = new int["".length()];
                        CharCursor writeCursor = new CharCursor("");
                        int writeLength = 0;
                        while (writeCursor.hasNext()) {
                            int codePoint = writeCursor.next();
                            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                            writeCodes[writeLength] = transform.fromValue(transform.toValue(codePoint) - (writeLength * writeStep ^ writeSeed));
                            writeLength++;
                        }
                        String writeAnalystMessage = new String(writeCodes, 0, writeLength);
                        BLog.logVerbose(TAG, writeAnalystMessage, initializationJson.toString());

                        // Writes the JSON string through FileStorageManager with the context; the
                        // call's return value is not used.
                        FileStorageManager.dispatchFileOps(120264, writer,
                                initializationJson.toString(), context2);

                    } catch (JSONException e) {
                        // JSON failures are logged at debug level with their cause and not
                        // rethrown, so the caller gets the same null as from any branch that
                        // breaks.
                        BLog.logDebugWithCause(TAG, ClippingCommentSaveListener2.decodeString("", (short) (RandomGenerator.nextInt2()^0x48ba)), e);
                    }
                    break;
            }

        // Reached by every branch that breaks and by any remainder that matches no case.
        return null;
    }
}
