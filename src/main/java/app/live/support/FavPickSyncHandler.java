/*
 * Merges a list of publications into a bookmarks JSON array and persists the result when anything
 * was added. For each publication it asks FavPickManager.dispatchStatic for that publication's
 * JSON form and looks for an existing entry with the same long id and date string. Missing entries
 * are appended and logged, and offline copies are flagged when offline mode applies. After any
 * append the merged array is written through the manager's dataProvider and a publication request
 * follows. A JSON failure ends the merge and reports false with null JSON to the success listener.
 */
package app.live.support;

import support.TokenDecoder;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.app.live.offline.OfflineDatabase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler is built per sync, and its fields are set only in the constructor; the publications
 * list is the incoming set to merge against the stored bookmarks.
 */
public class FavPickSyncHandler implements SuccessListener {

    public final FavPickManager favPickManager;
    /**
     * Raw list whose elements are cast to Publication, so an element of any other type throws
     * ClassCastException during the merge.
     */
    public final List publications;
    /**
     * Used only as the error callback of the follow-up requestPublications call.
     */
    public final ErrorListener errorListener;
    /**
     * Called when a merge appends nothing new to request, or when a JSONException aborts the
     * merge.
     */
    public final SuccessListener successListener;

    public FavPickSyncHandler(FavPickManager favPickManager, List publications,
                              ErrorListener errorListener, SuccessListener successListener) {
        this.favPickManager = favPickManager;
        this.publications = publications;
        this.errorListener = errorListener;
        this.successListener = successListener;
    }

    /**
     * Both handled cases run the same merge with keys built in different ways: args[0] is a
     * BookMarkPicks and args[1] the bookmarks root JSONObject. Every path returns null, and the
     * case is chosen by the code modulo a value mixed with MersenneTwister.nextInt().
     */
    private Object dispatchSync(int opcode, Object... args) {
            switch(opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 1: {
                    BookMarkPicks ut = (BookMarkPicks) args[0];
                    // The root object whose array is edited in place and later passed to
                    // successListener.
                    JSONObject jSONObjectBookMarks = (JSONObject) args[1];
                    // Decode the JSON keys used below.
                    short s = (short) (RandomGenerator2.initSeedInt() ^ 0xffffee0e);
                    // Sized by char count, which is never less than the code-point count, so one
                    // slot is enough per code point and only the first _len slots are read back.
                    int[] dateCodes = new int["".length()];
                    CodePointReader dateReader = new CodePointReader("");
                    int _len = 0;
                    while (dateReader.hasNext()) {
                        int codePoint = dateReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.toValue(codePoint);
                        short[] key = KeyTable.values;
                        // Addition binds before XOR, so the term is key[i mod length] XOR (2*s +
                        // i). For example, with s = 3 and i = 1 the XOR operand is 7.
                        dateCodes[_len] = codec.fromValue((key[_len % key.length] ^ s + s + _len) + value);
                        _len++;
                    }
                    String publicationDate = new String(dateCodes, 0, _len);
                    String pickID = TextDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffd4cd));
                    short nameSeed = (short) (HashMixer.seed() ^ 0x378f);
                    short nameStep = (short) (HashMixer.seed() ^ 0x472c);
                    int[] nameCodes = new int["".length()];
                    CodePointReader nameReader = new CodePointReader("");
                    int nameLen = 0;
                    while (nameReader.hasNext()) {
                        int codePoint = nameReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.toValue(codePoint);
                        short[] key = KeyTable.values;
                        // As above, with the XOR operand being 2*nameSeed + nameLen*nameStep, so
                        // the index is scaled by nameStep.
                        nameCodes[nameLen] = codec.fromValue((key[nameLen % key.length] ^ nameSeed + nameSeed + nameLen * nameStep) + value);
                        nameLen++;
                    }
                    String name = new String(nameCodes, 0, nameLen);
                    try {
                        // The dispatched calls below may throw JSONException without declaring it.
                        if (false) {
                            throw (JSONException) null;
                        }
                        // The array returned under the name key is mutated in place by the put
                        // calls below, so the same instance is written back and is reachable from
                        // jSONObjectBookMarks.
                        JSONArray jSONArrayBookMarks = jSONObjectBookMarks.optJSONArray(name);
                        List<Publication> arrayList = new ArrayList<>();
                        // dirtyBookMarks, count and arrayList change together on each append, so
                        // dirty is true exactly when at least one publication was collected.
                        boolean dirtyBookMarks = false;
                        int count = 0;
                        for (Object item : this.publications) {
                            Publication publication = (Publication) item;
                            String uuid = KeyDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffff886c),
                                    (short) (MersenneTwister.nextInt() ^ 0xffff8280));
                            // The static dispatch turns the publication and key into the
                            // JSONObject that is compared and appended.
                            JSONObject publicationJson = (JSONObject) FavPickManager.dispatchStatic(595104, publication, uuid);
                            boolean exist = false;
                            for (int i = 0; i < jSONArrayBookMarks.length(); i += 1) {
                                // An entry matches only if both its long under pickID and its
                                // string under publicationDate are equal; optLong yields 0 for a
                                // missing id. For example, id 42 with a different date is no
                                // match, so the publication is appended.
                                if (jSONArrayBookMarks.optJSONObject(i).optLong(pickID) == publicationJson.optLong(pickID) && jSONArrayBookMarks.optJSONObject(i).optString(publicationDate).equals(publicationJson.optString(publicationDate))) {
                                    exist = true;
                                    break;
                                }
                                exist = false;
                            }
                            // No match found, so the publication is new to the stored bookmarks.
                            if (!exist) {
                                jSONArrayBookMarks.put(publicationJson);
                                count++;
                                OfflineDatabase database;
                                // Offline flagging needs all three conditions: offline setting on,
                                // a non-null offlineDatabase (read once into database), and that
                                // database containing the publication.
                                if (OfflineManager.isOfflineSetting() && (database = this.favPickManager.offlineDatabase) != null
                                        && database.containsPublication(publication)) {
                                    short offlineSeed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffc663);
                                    int[] offlineCodes = new int["".length()];
                                    CodePointReader offlineReader = new CodePointReader("");
                                    int offlineLen = 0;
                                    while (offlineReader.hasNext()) {
                                        int codePoint = offlineReader.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        offlineCodes[offlineLen] = codec.fromValue((offlineSeed ^ offlineLen) + codec.toValue(codePoint));
                                        offlineLen++;
                                    }
                                    // Passes the manager, the publication and the built string to
                                    // the static dispatcher.
                                    FavPickManager.dispatchStatic(372695, this.favPickManager, publication, new String(offlineCodes, 0, offlineLen));
                                }
                                // Collected for the follow-up publication request.
                                arrayList.add(publication);
                                short addedSeed = (short) (SeedProvider.get() ^ 0xffffffbe);
                                short addedShift = (short) (SeedProvider.get() ^ 0xffffa48f);
                                int[] addedCodes = new int["".length()];
                                CodePointReader addedReader = new CodePointReader("");
                                int addedLen = 0;
                                while (addedReader.hasNext()) {
                                    int codePoint = addedReader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    // Each code point's value becomes value − (addedSeed + i) +
                                    // addedShift.
                                    addedCodes[addedLen] = codec.fromValue(codec.toValue(codePoint) - (addedSeed + addedLen) + addedShift);
                                    addedLen++;
                                }
                                // Logged at error level as the built prefix followed by the
                                // publication label.
                                BLog.logError(FavPickManager.TAG, new String(addedCodes, 0, addedLen) + publication.getLabel());
                                dirtyBookMarks = true;
                            } else {
                                // Already stored: only a log line is written and nothing is added.
                                short existSeed = (short) (HashMixer.seed() ^ 0x7a56);
                                int[] existCodes = new int["".length()];
                                CodePointReader existReader = new CodePointReader("");
                                int existLen = 0;
                                while (existReader.hasNext()) {
                                    int codePoint = existReader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    existCodes[existLen] = codec.fromValue(existSeed + existLen + codec.toValue(codePoint));
                                    existLen++;
                                }
                                BLog.logError(FavPickManager.TAG, new String(existCodes, 0, existLen) + publication.getLabel());
                            }
                        }
                        // Persist and request only when at least one entry was appended.
                        if (dirtyBookMarks) {
                            try {
                                // A fresh root holds just the merged array under the name key, so
                                // any other keys in the input object are not part of the written
                                // data.
                                JSONObject objBookMarks = new JSONObject();
                                objBookMarks.putOpt(name, jSONArrayBookMarks);
                                // Once this call returns, the publication request below is issued.
                                this.favPickManager.dataProvider.writeJsonAsync(DataFileProvider.BookMarks.KEY, objBookMarks);
                            } catch (JSONException e) {
                                short errorSeed = (short) (HashMixer.seed() ^ 0x1c54);
                                short errorStep = (short) (HashMixer.seed() ^ 0x1eb2);
                                int[] errorCodes = new int["".length()];
                                CodePointReader errorReader = new CodePointReader("");
                                int errorLen = 0;
                                while (errorReader.hasNext()) {
                                    int codePoint = errorReader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    // Each value becomes value + ((i*errorStep) XOR errorSeed);
                                    // multiplication binds before XOR.
                                    errorCodes[errorLen] = codec.fromValue((errorLen * errorStep ^ errorSeed) + codec.toValue(codePoint));
                                    errorLen++;
                                }
                                BLog.logDebug(FavPickManager.TAG, new String(errorCodes, 0, errorLen) + e.toString());
                            }
                            if (!arrayList.isEmpty()) {
                                // The listener receives this handler, the number appended and the
                                // list of appended publications.
                                FavPickManager.requestPublications(this.favPickManager, arrayList, new FavouritePickListener(this, count, arrayList), this.errorListener);
                            } else {
                                FavPickManager.dispatchStatic(553052, this.favPickManager);
                                this.successListener.onSuccess(dirtyBookMarks, jSONObjectBookMarks);
                            }
                        } else {
                            // Nothing appended: the manager's static dispatch runs and a message
                            // is logged, but successListener is not called on this path.
                            FavPickManager.dispatchStatic(553052, this.favPickManager);
                            BLog.logError(FavPickManager.TAG, MessageDecoder.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffc928)));
                        }
                    } catch (JSONException e3) {
                        short failSeed = (short) (SeedSource.get() ^ 0x101a);
                        int[] failCodes = new int["".length()];
                        CodePointReader failReader = new CodePointReader("");
                        int failLen = 0;
                        while (failReader.hasNext()) {
                            int codePoint = failReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Each value becomes value + 2*failSeed + i.
                            failCodes[failLen] = codec.fromValue(failSeed + failSeed + failLen + codec.toValue(codePoint));
                            failLen++;
                        }
                        BLog.logDebugWithCause(FavPickManager.TAG, new String(failCodes, 0, failLen), e3);
                        this.successListener.onSuccess(false, null);
                    }
                    return null;
                }
                // Same merge as the case above; the difference is that the per-publication key is
                // rebuilt inside the loop.
                case 5879: {
                    JSONObject json2 = (JSONObject) args[1];
                    BookMarkPicks ut2 = (BookMarkPicks) args[0];
                    // Decode the JSON keys used below.
                    short dateSeed = (short) (HashMixer.seed() ^ 0x6900);
                    int[] dateCodes = new int["".length()];
                    CodePointReader dateReader = new CodePointReader("");
                    int i1 = 0;
                    while (dateReader.hasNext()) {
                        int codePoint = dateReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        // Each value becomes value − (dateSeed XOR i).
                        dateCodes[i1] = codec.fromValue(codec.toValue(codePoint) - (dateSeed ^ i1));
                        i1++;
                    }
                    String publicationDateStr = new String(dateCodes, 0, i1);
                    // Key of the long id compared between entries.
                    String valueStr2 = NameDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xffff980b),
                            (short) (SeedStore.getCachedInt() ^ 0xffffbb6f));
                    // Key under which the bookmarks array is read and written back.
                    String favPicksKey = FieldDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xffff904f));
                    try {
                        // The dispatched calls below may throw JSONException without declaring it.
                        if (false) {
                            throw (JSONException) null;
                        }
                        // Mutated in place just like the array in the first case.
                        JSONArray jAry3 = json2.optJSONArray(favPicksKey);
                        List<Publication> list3 = new ArrayList<>();
                        boolean dirtyBookMarks = false;
                        int count3 = 0;
                        // Explicit iterator loop, equivalent to a for-each over publications.
                        Iterator<Publication> iter = this.publications.iterator();
                        while (true) {
                            if (!iter.hasNext()) {
                                break;
                            }
                            Publication pub = iter.next();
                            // The key is recomputed on every iteration from a new
                            // SeedProvider.get() call.
                            short keySeed = (short) (SeedProvider.get() ^ 0xffff8a61);
                            int[] keyCodes = new int["".length()];
                            CodePointReader keyReader = new CodePointReader("");
                            int i5 = 0;
                            while (keyReader.hasNext()) {
                                int codePoint = keyReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                // Each value becomes value − (3*keySeed + i).
                                keyCodes[i5] = codec.fromValue(codec.toValue(codePoint) - (keySeed + keySeed + keySeed + i5));
                                i5++;
                            }
                            String jsonKey = new String(keyCodes, 0, i5);
                            JSONObject favJson = (JSONObject) FavPickManager.dispatchStatic(595104, pub, jsonKey);
                            boolean exists = false;
                            for (int i6 = 0; i6 < jAry3.length(); i6++) {
                                // Same match rule as above: equal long id and equal date string.
                                if (jAry3.optJSONObject(i6).optLong(valueStr2) == favJson.optLong(valueStr2) && jAry3.optJSONObject(i6).optString(publicationDateStr).equals(favJson.optString(publicationDateStr))) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                jAry3.put(favJson);
                                count3++;
                                OfflineDatabase database;
                                // Same three-part offline condition as the first case.
                                if (OfflineManager.isOfflineSetting() && 
                                    (database = this.favPickManager.offlineDatabase) != null &&
                                    database.containsPublication(pub)) {
                                    String offlineTag = TokenDecoder.decode("", (short) (HashMixer.seed() ^ 0x5cc1),
                                            (short) (HashMixer.seed() ^ 0x3d89));
                                    FavPickManager.dispatchStatic(372695, this.favPickManager, pub, offlineTag);
                                }
                                list3.add(pub);
                                String displayPrefix8 = LabelDecoder.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffff9c86),
                                        (short) (RandomSeeds.nextSeed() ^ 0xffffcf4f));
                                BLog.logError(FavPickManager.TAG, displayPrefix8 + pub.getLabel());
                                dirtyBookMarks = true;
                            } else {
                                short existSeed = (short) (SeedStore.getCachedInt() ^ 0xffffff73);
                                int[] existCodes = new int["".length()];
                                CodePointReader existReader = new CodePointReader("");
                                int i7 = 0;
                                while (existReader.hasNext()) {
                                    int codePoint = existReader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    // Each value becomes value + 3*existSeed + i.
                                    existCodes[i7] = codec.fromValue(existSeed + existSeed + existSeed + i7 + codec.toValue(codePoint));
                                    i7++;
                                }
                                String displayPrefix7 = new String(existCodes, 0, i7);
                                BLog.logError(FavPickManager.TAG, displayPrefix7 + pub.getLabel());
                            }
                        }
                        // Persisting and requesting happen only after an append, matching the
                        // first case.
                        if (dirtyBookMarks) {
                            try {
                                JSONObject rootJson = new JSONObject();
                                // The written root again holds only the merged array under
                                // favPicksKey.
                                rootJson.putOpt(favPicksKey, jAry3);
                                this.favPickManager.dataProvider.writeJsonAsync(DataFileProvider.BookMarks.KEY, rootJson);
                            } catch (JSONException jEx) {
                                short errorSeed = (short) (RandomGenerator.nextState() ^ 0x674a);
                                short errorStep = (short) (RandomGenerator.nextState() ^ 0x46f4);
                                int[] errorCodes = new int["".length()];
                                CodePointReader errorReader = new CodePointReader("");
                                int i9 = 0;
                                while (errorReader.hasNext()) {
                                    int codePoint = errorReader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    // Each value becomes value − ((i*errorStep) XOR errorSeed).
                                    errorCodes[i9] = codec.fromValue(codec.toValue(codePoint) - (i9 * errorStep ^ errorSeed));
                                    i9++;
                                }
                                String fldErr = new String(errorCodes, 0, i9);
                                BLog.logDebug(FavPickManager.TAG, fldErr + jEx.toString());
                            }
                            if (!list3.isEmpty()) {
                                // Follow-up request with this handler, the append count and the
                                // appended publications.
                                FavPickManager.requestPublications(this.favPickManager, list3, new FavouritePickListener(this, count3, list3), this.errorListener);
                            } else {
                                FavPickManager.dispatchStatic(553052, this.favPickManager);
                                this.successListener.onSuccess(dirtyBookMarks, json2);
                            }
                        } else {
                            // With no append, successListener is not called here either; only the
                            // static dispatch and a log run.
                            FavPickManager.dispatchStatic(553052, this.favPickManager);
                            String fldEnd = NoticeDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffd0f2));
                            BLog.logError(FavPickManager.TAG, fldEnd);
                        }
                    } catch (JSONException jEx5) {
                        short failSeed = (short) (SeedStore.getCachedInt() ^ 0xffff8e49);
                        int[] failCodes = new int["".length()];
                        CodePointReader failReader = new CodePointReader("");
                        int i11 = 0;
                        while (failReader.hasNext()) {
                            int codePoint = failReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Each value becomes value − (failSeed + i).
                            failCodes[i11] = codec.fromValue(codec.toValue(codePoint) - (failSeed + i11));
                            i11++;
                        }
                        String fldFav = new String(failCodes, 0, i11);
                        BLog.logDebugWithCause(FavPickManager.TAG, fldFav, jEx5);
                        this.successListener.onSuccess(false, null);
                    }
                    return null;
                }
            }
        return null;
    }

    /**
     * Public entry point that forwards the code and arguments unchanged to dispatchSync.
     */
    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchSync(opcode, args);
    }

    @Override
    public void onSuccess(Object o, JSONObject jSONObject) {
        dispatchSync(522825, new Object[]{o, jSONObject});
    }
}
