/*
 * Manages CE subscription data: a single shared manager, a set of listeners, cached JSON responses
 * kept in four key-specific files plus a publications file, and the network requests that refresh
 * them. Most public methods pass an integer opcode and their arguments to dispatchStatic or
 * dispatchInstance. Those pick a switch case from the remainder of the opcode against a divisor
 * mixed with MersenneTwister.nextInt(), so the case reached depends on that value at call time.
 * Responses from CeSubscriptionEngine requests or AsyncJSONCache loads go to listener objects
 * built around this manager. The dispatcher cases update the key slots and publication list and
 * notify each registered CeSubscriptionListener, while four Cancellable fields track work still in
 * flight.
 */
package com.cyterex.barclayslive.app.live.manager.ce;

import android.content.Context;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.CacheLiveListener;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CePublicationParser;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionEngine;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionListParser;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.CeSubscriptionsErrorListener;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.KeyDecoder;
import app.live.support.LabelDecoder;
import app.live.support.MersenneTwister;
import app.live.support.NameDecoder;
import app.live.support.OfflineChangeListener;
import support.ParamDecoder;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import app.live.support.StringDecoder;
import app.live.support.SubscriptionErrorListener;
import app.live.support.SubscriptionErrorListener2;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.SubscriptionSuccessListener2;
import app.live.support.SubscriptionsListener;
import app.live.support.SubscriptionsLoadListener;
import app.live.support.SubscriptionsSuccessListener;
import app.live.support.TextDecoder;
import support.TokenDecoder;
import support.ValueDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Purpose : This class will be acting as a facade for service calls requesting data to CE service,
 * also maintains the cache of the subscription.
 */

@Deprecated
public class CeSubscriptionsManager {


    ////////////////////////// Public common interface ///////////////////////////

    public static void init(Context context) { dispatchStatic(216419, context); }

    /**
     * Returns whatever the static dispatcher yields for this opcode, cast to the manager type. A
     * case that returns null gives null here.
     */
    public static CeSubscriptionsManager getInstance() {
        return (CeSubscriptionsManager) dispatchStatic(595111);
    }


    ////////////////////////// Public non static interface ///////////////////////////

    public interface CeSubscriptionListener {
        /**
         * Reports a failed request. In the static dispatcher, the error case passes one error
         * object to every registered listener in turn.
         */
        void onError(BarclaysLiveRequestError error);
        /**
         * Generic entry point that lets a caller reach a listener's own opcode switch with
         * arbitrary arguments.
         */
        Object handleEvent(int opcode, Object... args);
        /**
         * Delivers one publication together with the key it belongs to.
         */
        void onPublication(String key, CeSubscriptionData.Data.CePublication publication);

        /**
         * Called when a new non-empty publication list is available.
         */
        void onListUpdated();

        /**
         * Receiving refresh call when any data change occurs
         */
        void onRefresh();

    }

    /**
     * No-op listener base. Each callback turns into an opcode for dispatchEvent, so subclasses can
     * override only the callbacks they need.
     */
    public static class CeSubscriptionListenerAdapter implements CeSubscriptionListener {
        /**
         * Every path through this switch returns null. The matched cases only cast their
         * arguments, which still throws if args is too short or holds the wrong types.
         */
        private Object dispatchEvent(int opcode, Object... args) {
            // The divisor is recomputed on each call from MersenneTwister.nextInt(), so which case
            // an opcode lands in is decided at run time.
            switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 457: {
                    BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];

                    break;
                }


                // Expects args[0] to be a String key and args[1] a CePublication, matching the
                // order onPublication passes them in.
                case 463: {
                    String key = (String) args[0];
                    CeSubscriptionData.Data.CePublication publication = (CeSubscriptionData.Data.CePublication) args[1];

                    break;
                }

                // Two case labels share one empty body, so both fall through to the final null
                // return.
                case 513:
                case 6005:

                    break;

                default:
                    return null;
            }
            return null;
        }

        /**
         * Forwards the error as the single argument of its opcode.
         */
        @Override
        public void onError(BarclaysLiveRequestError error) { dispatchEvent(517403, error); }

        @Override
        public Object handleEvent(int opcode, Object... args) {
            return dispatchEvent(opcode, args);
        }

        /**
         * The key goes first and the publication second; dispatchEvent's casts depend on that
         * order.
         */
        @Override
        public void onPublication(String key, CeSubscriptionData.Data.CePublication publication) { dispatchEvent(559486, key, publication); }

        /**
         * Sends no arguments, so any case reached must not read args.
         */
        @Override
        public void onListUpdated() { dispatchEvent(186854); }

        /**
         * Like onListUpdated, this sends an opcode with no arguments.
         */
        @Override
        public void onRefresh() { dispatchEvent(546995); }
    }

    /**
     * Registration goes through the instance dispatcher; one of its cases adds the listener to the
     * concurrent listener set.
     */
    public void addListener(CeSubscriptionListener listener) {
        dispatchInstance(222408, listener);
    }

    /**
     * Removal goes through the instance dispatcher; one of its cases removes the listener from the
     * set.
     */
    public void removeListener(CeSubscriptionListener listener) {
        dispatchInstance(541002, listener);
    }


    /**
     * The success listener is the only argument handed to the dispatcher.
     */
    public void requestSubscriptions(SuccessListener<CeSubscriptionData> listener) {
        dispatchInstance(330616, listener);
    }

    /**
     * Loads the cached subscriptions and requests new ones when online
     */
    public void loadSubscriptions() {
        // Takes no arguments; the dispatcher case reached works only from the manager's own
        // fields.
        dispatchInstance(504929);
    }

    /**
     * Cancel any pending request
     */
    public void releaseResources() {
        // Takes no arguments; one dispatcher case cancels all engine requests and the cached load.
        dispatchInstance(168311);
    }

    /**
     * Stores a subscription response in the cache file matching the given key
     * @param storedKey The key the response belongs to
     * @param response The response to be stored
     */
    public void storeResponse(JSONObject response, String storedKey) {
        // The response goes first and the key second, the order the store case reads them in.
        dispatchInstance(60112, response, storedKey);
    }

    public String resolveKey(CeSubscriptionData data) {
        // Casts the dispatcher result to String. A null from the case reached gives null.
        return (String) dispatchInstance(426788, data);
    }

    public Cancellable requestByKey(String key, SuccessListener<CeSubscriptionData> listener, ErrorListener errorListener) {
        // Returns the request created for this key so that the caller can cancel it.
        return (Cancellable) dispatchInstance(408756, key, listener, errorListener);
    }

    public boolean isLoading() {
        // Unboxes the dispatcher result, so the case reached must return a Boolean.
        return (Boolean) dispatchInstance(553021);
    }

    /**
     * Loads the cached subscriptions for the current key and refreshes the listeners
     */
    public void notifyDataChanged() {
        // Takes no arguments; the work depends on the manager's current key state.
        dispatchInstance(565038);
    }

    public String getActiveKey() {
        // Casts the dispatcher result to String. One case returns secondaryKey or fallbackKey
        // depending on whether subscriptionKey is valid.
        return (String) dispatchInstance(162303);
    }

    public void fetchPrimaryKeySubscriptions() {
        // Takes no arguments; one dispatcher case fetches using primaryKey and does nothing when
        // it is null or empty.
        dispatchInstance(384717);
    }

    public boolean isValidKey(String key) {
        // Unboxes the dispatcher result. One case compares the key against a fixed set of accepted
        // strings and returns false for null.
        return (Boolean) dispatchInstance(276516, key);
    }

    /**
     * Static entry point that forwards the opcode and arguments to dispatchStatic unchanged, as do
     * invokeInsertion and staticDispatch.
     */
    public static Object invoke(int opcode, Object... args) { return dispatchStatic(opcode, args); }

    public static Object invokeInsertion(int opcode, Object... args) { return dispatchStatic(opcode, args); }

    public static Object staticDispatch(int opcode, Object... args) { return dispatchStatic(opcode, args); }

    /** Cancels the pending loads; the listeners are left in place. */
    public void cancelRequests() {
        // Collects all four request fields into a temporary array so that one loop can cancel each
        // one that is non-null.
        for (Cancellable request : new Cancellable[]{pendingRequest, loadRequest, publicationsRequest, keyRequest}) {
            if (request != null) {
                request.cancel();
            }
        }
        // Clearing the fields after cancelling makes hasPendingRequests return false until a new
        // request is stored.
        pendingRequest = null;
        loadRequest = null;
        publicationsRequest = null;
        keyRequest = null;
    }

    public boolean isCurrent(String key) {
        // A null key matches only when subscriptionType is null. Otherwise, key "a" matches when
        // subscriptionType is "a" or when getActiveKey() returns "a"; the second check goes
        // through the dispatcher.
        return key == null ? subscriptionType == null : key.equals(subscriptionType) || key.equals(getActiveKey());
    }

    /** A new subscription was made: its response is cached under its key, which becomes the current one. */
    public void storeSubscription(JSONObject response, String key) {
        // The type is set before storing, so isMatchingKey and isCurrent already report the new
        // key while storeResponse runs.
        subscriptionType = key;
        storeResponse(response, key);
    }

    public boolean isPrimaryType(String key) {
        // A null key counts as primary, as does any key equal to primaryKey.
        return key == null || key.equals(primaryKey);
    }

    public void cacheResponse(JSONObject response, String key) {
        // Caches the response without changing subscriptionType, unlike storeSubscription.
        storeResponse(response, key);
    }

    public boolean hasPendingRequests() {
        // Checks all four request fields, including pendingRequest, which the loading-state case
        // in dispatchInstance leaves out.
        return pendingRequest != null || loadRequest != null || publicationsRequest != null || keyRequest != null;
    }

    public boolean isMatchingKey(String key) {
        // Null never matches, even when subscriptionType is null too.
        return key != null && key.equals(subscriptionType);
    }

    public String buildStatusMessage(CeSubscriptionData data) {
        // A response holding three publications gives "3". A null at any link from data to
        // publications gives defaultStatus instead.
        return data == null || data.data == null || data.data.publications == null ? defaultStatus
                : String.valueOf(data.data.publications.size());
    }

    /** A response for the given key: cached, and the listeners are told when it is the current one. */
    public void applyResponse(JSONObject response, String key) {
        // Listeners are refreshed only when this key equals subscriptionType; other keys are
        // stored without notification.
        storeResponse(response, key);
        if (isMatchingKey(key)) {
            notifyDataChanged();
        }
    }



    ////////////////////////// Non static instance state ///////////////////////////

    public static CeSubscriptionsManager instance;

    /**
     * These four final fields are built once in the constructor and belong to this manager alone.
     */
    public final Context context;
    public final Session session;
    public final CeSubscriptionEngine engine;
    public final AsyncJSONCache cache;

    /**
     * One parser instance is reused for every cache load in this class.
     */
    public final Parser<CeSubscriptionData> listParser = new CeSubscriptionListParser();
    /**
     * A concurrent-map-backed set: adding the same listener twice keeps one entry, and listeners
     * can be added or removed while another thread iterates for notifications.
     */
    public final Set<CeSubscriptionListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Cache load in progress. The loading cases start a new load only while this is null.
     */
    public Cancellable loadRequest;
    /**
     * Network request for publications. Its presence blocks a second publications request in the
     * request case.
     */
    public Cancellable publicationsRequest = null;
    /**
     * Per-key fetch. It is cancelled and replaced whenever a new key fetch starts.
     */
    public Cancellable keyRequest = null;

    /**
     * These three slots receive the key resolved from a response; subscriptionKey decides which
     * slot is written.
     */
    public String primaryKey = null;
    public String secondaryKey = null;
    public String fallbackKey = null;
    /**
     * Replaced as a whole on each response, even when the new list is empty.
     */
    public List<Publication> publications = new ArrayList<>();
    /**
     * Selects both the key slot that responses fill and the cache file the load case reads.
     */
    public String subscriptionKey = null;
    /**
     * Only cancelled and checked by the non-dispatch helpers shown here.
     */
    public Cancellable pendingRequest;
    public String subscriptionId;
    /**
     * Current subscription key, compared by isMatchingKey and isCurrent and set by
     * storeSubscription.
     */
    public String subscriptionType;
    public String defaultStatus;
    public String matchedStatus;

    /**
     * Registered with OfflineManager when the singleton is created and removed in teardown, so it
     * lives exactly as long as the shared instance.
     */
    public OfflineManager.OfflineStatusChangeListener offlineListener = new OfflineChangeListener(this);

    private CacheLiveListener<CeSubscriptionData> createCacheListener(DataFile dataFile) {
        // Casts the dispatcher result to a cache listener for the given file. One case builds a
        // SubscriptionsLoadListener around this manager.
        return (CacheLiveListener) dispatchInstance(132263, dataFile);
    }

    private List<Publication> extractPublications(CeSubscriptionData data) {
        // Casts the dispatcher result to a publication list. One case converts each CePublication
        // in the response.
        return (List) dispatchInstance(553031, data);
    }

    ////////////////////////// Static dispatcher ///////////////////////////

    public static Object dispatchStatic(int opcode, Object... args) {

        // As with the instance dispatcher, the divisor comes from MersenneTwister.nextInt() at
        // each call.
        switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {

            // Error case: args[0] is the manager and args[1] the error. It logs a message, then
            // passes the error to each registered listener.
            case 14: {
                CeSubscriptionsManager thiz4 = (CeSubscriptionsManager) args[0];
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[1];

                // Builds the log text code point by code point, shifting each value by a
                // lookup-table entry mixed with the key and position.
                short key = (short) (RandomGenerator2.nextInt() ^ 0x74a7);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.nextCodePoint();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] table = ShortLookup.values;
                    codes[index] = transform.fromValue(value - (table[index % table.length] ^ key + index));
                    index++;
                }
                BLog.logVerbose(logTag, new String(codes, 0, index), new Object[0]);
                for (CeSubscriptionListener listener : thiz4.listeners) {
                    listener.onError(error);
                }

                break;
            }


            // Asks the given manager for subscriptions, using a support-package listener that
            // holds a reference to it.
            case 17: {
                CeSubscriptionsManager thiz3 = (CeSubscriptionsManager) args[0];
                thiz3.requestSubscriptions(new app.live.support.CeSubscriptionListener(thiz3));

                break;
            }


            // Refresh case: logs a message built from a key, then calls onRefresh on each listener
            // of the given manager.
            case 18: {
                CeSubscriptionsManager thiz2 = (CeSubscriptionsManager) args[0];
                short key = (short) (MersenneTwister.nextInt() ^ 0xffffccad);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.nextCodePoint();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    codes[index] = transform.fromValue(transform.toValue(codePoint) - (key ^ index));
                    index++;
                }
                BLog.logVerbose(logTag, new String(codes, 0, index), new Object[0]);
                for (CeSubscriptionListener listener1 : thiz2.listeners) {
                    listener1.onRefresh();
                }

                break;
            }


            // Teardown: releases the manager's requests, clears its listeners and unregisters its
            // offline listener before dropping the singleton. Nothing happens beyond the reset
            // when no instance exists.
            case 20:
                if (instance != null) {
                    CeSubscriptionsManager thiz1 = instance;
                    thiz1.releaseResources();
                    instance.listeners.clear();
                    OfflineManager.removeStatusListener(instance.offlineListener);
                }
                instance = null;

                break;


            case 22:
                return instance;


            // Creates the singleton only when none exists. A later call with another Context keeps
            // the first manager and its Context.
            case 23: {
                Context context = (Context) args[0];
                if (instance == null) {
                    instance = new CeSubscriptionsManager(context);
                    // The offline listener is registered only for a newly created instance, so
                    // repeated calls never register it twice.
                    OfflineManager.addStatusListener(instance.offlineListener);
                }

                break;
            }


            // Response case: the key resolved from the response goes into one slot. With
            // subscriptionKey null it becomes primaryKey; with a valid subscriptionKey it becomes
            // secondaryKey; otherwise it becomes fallbackKey.
            case 24: {
                CeSubscriptionsManager thiz = (CeSubscriptionsManager) args[0];
                CeSubscriptionData response = (CeSubscriptionData) args[1];

                String newKey = thiz.resolveKey(response);
                if (thiz.subscriptionKey == null) {
                    thiz.primaryKey = newKey;
                } else if (thiz.isValidKey(thiz.subscriptionKey)) {
                    thiz.secondaryKey = newKey;
                } else {
                    thiz.fallbackKey = newKey;
                }

                // Publications are replaced first. Listeners hear onListUpdated, and the follow-up
                // static opcode runs, only when the new list has entries.
                thiz.publications = thiz.extractPublications(response);
                if (!thiz.publications.isEmpty()) {
                    BLog.logVerbose(logTag, StringDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xfffffe85),
                            (short) (RandomLong.nextInt() ^ 0xffffc4fe)), new Object[0]);
                    for (CeSubscriptionListener listener2 : thiz.listeners) {
                        listener2.onListUpdated();
                    }
                    dispatchStatic(264502, thiz);
                }

                return null;
            }

            default:
                return null;
        }
        return null;

    }

    ////////////////////////// Non static instance dispatcher ///////////////////////////

    public Object dispatch(int opcode, Object... args) {
        return dispatchInstance(opcode, args);
    }

    /**
     * Instance counterpart of dispatchStatic: the same divisor scheme picks a case, and the case
     * reads its arguments by position.
     */
    private Object dispatchInstance(int opcode, Object... args) {

        switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {

            case 1: {
                CeSubscriptionListener listener = (CeSubscriptionListener) args[0];
                listeners.add(listener);

                return null;
            }


            // Store case: a null key returns early, so nothing is written and no refresh happens.
            case 2: {
                JSONObject response = (JSONObject) args[0];
                String storedKey = (String) args[1];
                if (storedKey == null) {
                    return null;
                }
                int fileIndex = -1;
                // The hash code narrows the key to one candidate, and the string comparison inside
                // each branch confirms it. A colliding key that fails the comparison leaves
                // fileIndex at -1.
                switch (storedKey.hashCode()) {
                    case -1087336102: {
                        short key1 = (short) (RandomSeeds.nextInt() ^ 0x6c7e);
                        short key2 = (short) (RandomSeeds.nextInt() ^ 0x4216);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextCodePoint();
                            CodeTransform transform = CodeTransform.of(codePoint);
                            codes[index] = transform.fromValue(key1 + index + transform.toValue(codePoint) + key2);
                            index++;
                        }
                        // A key whose hash matches but whose text differs breaks out without
                        // choosing a file.
                        if (!storedKey.equals(new String(codes, 0, index))) {
                            break;
                        }
                        fileIndex = 0;
                        break;
                    }
                    case -628357240: {
                        short key = (short) (RandomLong.nextInt() ^ 0xffffcec5);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextCodePoint();
                            CodeTransform transform = CodeTransform.of(codePoint);
                            codes[index] = transform.fromValue(key + key + key + index + transform.toValue(codePoint));
                            index++;
                        }
                        if (!storedKey.equals(new String(codes, 0, index))) {
                            break;
                        }
                        fileIndex = 1;
                        break;
                    }
                    case 74099628:
                        if (!storedKey.equals(KeyDecoder.decode("", (short) (RandomGenerator2.nextInt() ^ 0x4b6a)))) {
                            break;
                        }
                        fileIndex = 2;
                        break;
                    case 653669955:
                        if (!storedKey.equals(ValueDecoder.decode("", (short) (SeedGenerator.nextInt() ^ 0x2849)))) {
                            break;
                        }
                        fileIndex = 3;
                        break;
                    default:
                        break;
                }
                // Indexes 0 to 3 map to the four key files. An index of -1 writes nothing, but the
                // validity check below still runs.
                switch (fileIndex) {
                    case 0:
                        cache.writeJsonAsync(DataFileProvider.Subscriptions.FIRST_KEY_FILE, response);
                        break;
                    case 1:
                        cache.writeJsonAsync(DataFileProvider.Subscriptions.SECOND_KEY_FILE, response);
                        break;
                    case 2:
                        cache.writeJsonAsync(DataFileProvider.Subscriptions.THIRD_KEY_FILE, response);
                        break;
                    case 3:
                        cache.writeJsonAsync(DataFileProvider.Subscriptions.FOURTH_KEY_FILE, response);
                        break;
                    default:
                        break;
                }
                // After a write is queued, listeners are refreshed only for keys that pass
                // isValidKey.
                if (isValidKey(storedKey)) {
                    notifyDataChanged();
                }

                return null;
            }


            // Cancels everything queued on the engine and the current cache load. The loadRequest
            // field itself is left as it is.
            case 3:
                engine.cancelAll();
                if (loadRequest != null) {
                    loadRequest.cancel();
                }

                return null;


            // Load case: it runs only when no cache load is in progress. The key file is chosen by
            // the same hash-then-compare pattern as the store case.
            case 4:
                if (loadRequest == null) {
                    if (subscriptionKey != null) {
                        int fileIndex = -1;
                        switch (subscriptionKey.hashCode()) {
                            case -1087336102:
                                if (!subscriptionKey.equals(NameDecoder.decode("", (short) (RandomGenerator2.nextInt() ^ 0x572e)))) {
                                    break;
                                }
                                fileIndex = 0;
                                break;
                            case -628357240:
                                if (!subscriptionKey.equals(LabelDecoder.decode("",
                                        (short) (RandomGenerator.nextInt() ^ 0xffffaf2f)))) {
                                    break;
                                }
                                fileIndex = 1;
                                break;
                            case 74099628: {
                                short key1 = (short) (RandomGenerator2.nextInt() ^ 0x34ad);
                                short key2 = (short) (RandomGenerator2.nextInt() ^ 0x7ccb);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.nextCodePoint();
                                    CodeTransform transform = CodeTransform.of(codePoint);
                                    codes[index] = transform.fromValue(transform.toValue(codePoint) - (index * key2 ^ key1));
                                    index++;
                                }
                                if (!subscriptionKey.equals(new String(codes, 0, index))) {
                                    break;
                                }
                                fileIndex = 2;
                                break;
                            }
                            case 653669955: {
                                short key1 = (short) (MersenneTwister.nextInt() ^ 0xffffd27b);
                                short key2 = (short) (MersenneTwister.nextInt() ^ 0xfffff672);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.nextCodePoint();
                                    CodeTransform transform = CodeTransform.of(codePoint);
                                    codes[index] = transform.fromValue(transform.toValue(codePoint) - (key1 + index) - key2);
                                    index++;
                                }
                                if (!subscriptionKey.equals(new String(codes, 0, index))) {
                                    break;
                                }
                                fileIndex = 3;
                                break;
                            }
                            default:
                                break;
                        }
                        // dataFile stays null when subscriptionKey matches none of the four
                        // candidates.
                        DataFile dataFile;
                        switch (fileIndex) {
                            case 0:
                                dataFile = DataFileProvider.Subscriptions.FIRST_KEY_FILE;
                                break;
                            case 1:
                                dataFile = DataFileProvider.Subscriptions.SECOND_KEY_FILE;
                                break;
                            case 2:
                                dataFile = DataFileProvider.Subscriptions.THIRD_KEY_FILE;
                                break;
                            case 3:
                                dataFile = DataFileProvider.Subscriptions.FOURTH_KEY_FILE;
                                break;
                            default:
                                dataFile = null;
                                break;
                        }

                        // The cache is read only for a valid key, with one listener serving as
                        // success, error and cancel handler for that file.
                        if (isValidKey(subscriptionKey)) {
                            SubscriptionsLoadListener listener3 = new SubscriptionsLoadListener(this, dataFile);
                            loadRequest = cache.loadJsonAsync(dataFile, listParser, listener3, listener3);
                            loadRequest.setCancelListener(listener3);
                        }
                    }

                    // The follow-up static opcode runs whether or not a load was started,
                    // including when subscriptionKey is null.
                    dispatchStatic(264502, this);
                }

                return null;


            // Publications load case: it decides whether to request fresh data, then reads the
            // publications cache.
            case 5: {
                DataFile dataFile1 = DataFileProvider.Subscriptions.PUBLICATIONS;

                // When the offline-state query returns true or the session is unlocked, only a
                // message is logged. Otherwise the follow-up opcode runs only if the publications
                // file is usable for this Context.
                if ((boolean) OfflineManager.dispatchState(498918) || !session.isLocked()) {
                    BLog.logVerbose(logTag, TextDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xfffff062),
                            (short) (MersenneTwister.nextInt() ^ 0xfffff8e3)), new Object[0]);
                } else if (dataFile1.isUsable(context)) {
                    dispatchStatic(462864, this);
                }

                // The cached publications are loaded only when no other load is tracked, whatever
                // branch ran above.
                if (loadRequest == null) {
                    DataFile dataFile2 = DataFileProvider.Subscriptions.PUBLICATIONS;
                    SubscriptionsLoadListener listener4 = new SubscriptionsLoadListener(this, dataFile2);
                    loadRequest = cache.loadJsonAsync(dataFile2, listParser, listener4, listener4);
                    loadRequest.setCancelListener(listener4);
                    dispatchStatic(264502, this);
                }

                return null;
            }


            // A valid subscriptionKey selects secondaryKey; otherwise, including when
            // subscriptionKey is null, fallbackKey is returned.
            case 6:
                return isValidKey(subscriptionKey) ? secondaryKey : fallbackKey;


            // Returns the page token, or null as soon as the data, its payload or its pageInfo is
            // missing.
            case 7: {
                CeSubscriptionData data = (CeSubscriptionData) args[0];
                return data != null && data.data != null && data.data.pageInfo != null ?
                        data.data.pageInfo.token : null;
            }


            // Key fetch case: any earlier key fetch is cancelled first, so at most one is tracked
            // at a time.
            case 8: {
                String key = (String) args[0];
                SuccessListener<CeSubscriptionData> successListener = (SuccessListener) args[1];
                ErrorListener errorListener = (ErrorListener) args[2];

                if (keyRequest != null) {
                    keyRequest.cancel();
                    keyRequest = null;
                }
                // Both callbacks are wrapped with this manager so that its state can be updated
                // before the caller's listeners run.
                SubscriptionSuccessListener2 successListener2 = new SubscriptionSuccessListener2(this, successListener);
                CeSubscriptionsErrorListener errorListener2 = new CeSubscriptionsErrorListener(this, errorListener);
                keyRequest = engine.fetchSubscriptions(key, successListener2, errorListener2);
                dispatchStatic(264502, this);

                return keyRequest;
            }


            // Loading means any of loadRequest, publicationsRequest or keyRequest is set.
            // pendingRequest is not counted, unlike in hasPendingRequests.
            case 9: {
                boolean isLoading = (loadRequest != null || publicationsRequest != null || keyRequest != null) ? true : false;
                short key1 = (short) (SeedGenerator.nextInt() ^ 0xcfc);
                short key2 = (short) (SeedGenerator.nextInt() ^ 0x2805);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.nextCodePoint();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] table = ShortLookup.values;
                    codes[index] = transform.fromValue(value - (table[index % table.length] ^ index * key2 + key1));
                    index++;
                }
                BLog.logVerbose(logTag, new String(codes, 0, index), isLoading);

                return isLoading;
            }


            // Validity case: null content is invalid. Otherwise the content is valid if it equals
            // any of four strings, each built or decoded with its own keys, tried in order until
            // one matches.
            case 10: {
                String content = (String) args[0];
                boolean valid = false;
                if (content != null) {
                    short key1 = (short) (RandomLong.nextInt() ^ 0xffffda5f);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        codes[index] = transform.fromValue(key1 + index + transform.toValue(codePoint));
                        index++;
                    }
                    // Both of the first two candidates must fail before the third is built; a
                    // match on either sets valid immediately.
                    if (!new String(codes, 0, index).equals(content)
                            && !TokenDecoder.decode("", (short) (SeedGenerator.nextInt() ^ 0x4550)).equals(content)) {
                        short key2 = (short) (RandomSeeds.nextInt() ^ 0x4fa5);
                        short key3 = (short) (RandomSeeds.nextInt() ^ 0x44cd);
                        int[] codes2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int index2 = 0;
                        while (cursor2.hasNext()) {
                            int codePoint = cursor2.nextCodePoint();
                            CodeTransform transform = CodeTransform.of(codePoint);
                            codes2[index2] = transform.fromValue(transform.toValue(codePoint) - (key2 + index2) + key3);
                            index2++;
                        }
                        if (!new String(codes2, 0, index2).equals(content)) {
                            short key4 = (short) (HashMixer.nextInt() ^ 0xffffa43c);
                            short key5 = (short) (HashMixer.nextInt() ^ 0xffffa4aa);
                            int[] codes3 = new int["".length()];
                            CharCursor cursor3 = new CharCursor("");
                            int index3 = 0;
                            while (cursor3.hasNext()) {
                                int codePoint = cursor3.nextCodePoint();
                                CodeTransform transform = CodeTransform.of(codePoint);
                                codes3[index3] = transform.fromValue((index3 * key5 ^ key4) + transform.toValue(codePoint));
                                index3++;
                            }
                            if (new String(codes3, 0, index3).equals(content)) {
                                valid = true;
                            }
                        } else {
                            valid = true;
                        }
                    } else {
                        valid = true;
                    }
                }
                return valid;
            }


            // Publications request case: when the offline-state query returns true, only a message
            // is logged.
            case 11: {
                SuccessListener<CeSubscriptionData> processSuccessListener = (SuccessListener) args[0];

                if ((boolean) OfflineManager.dispatchState(498918)) {
                    short key = (short) (RandomSeeds.nextInt() ^ 0x7284);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        int value = transform.toValue(codePoint);
                        short[] table = ShortLookup.values;
                        codes[index] = transform.fromValue(value - (table[index % table.length] ^ key + index));
                        index++;
                    }
                    BLog.logVerbose(logTag, new String(codes, 0, index));
                } else if (publicationsRequest != null) {
                    short key = (short) (MersenneTwister.nextInt() ^ 0xfffffe1f);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.of(codePoint);
                        codes[index] = transform.fromValue(key + key + index + transform.toValue(codePoint));
                        index++;
                    }
                    BLog.logVerbose(logTag, new String(codes, 0, index));
                } else {
                    // The success wrapper chains a manager-level listener with the caller's
                    // listener, so both receive the parsed data.
                    SubscriptionSuccessListener publicationsSuccessListener = new SubscriptionSuccessListener(this, new SubscriptionsSuccessListener(this), processSuccessListener);
                    // The page size comes from the session settings at request time, so a settings
                    // change affects the next request.
                    int pageSize = session.getSettings().getPageSize();
                    SubscriptionErrorListener publicationsErrorListener = new SubscriptionErrorListener(this);
                    String firstParam = ParamDecoder.decode("", (short) (RandomSeeds.nextInt() ^ 0x59a2));
                    String secondParam = StringDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xffffe225), (short) (RandomLong.nextInt() ^ 0xfffffbb4));
                    String thirdParam = ValueDecoder.decode("", (short) (SeedStore.nextInt() ^ 0xffffed5a));
                    // The URL is built from the CE publications server setting plus the page size
                    // and the fixed arguments above, and is parsed with a new list parser.
                    Request<CeSubscriptionData> request = engine.createRequest(engine.formatUrl(R.string.CONFIG_SERVER_URL_CE_SUBSCRIPTION_PUBLICATIONS, true, 3, pageSize, firstParam, 1, secondParam, thirdParam), null, new CeSubscriptionListParser(), publicationsSuccessListener, publicationsErrorListener);
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                    // The enqueued request is stored so that later calls see a request in flight
                    // until this field is cleared.
                    publicationsRequest = engine.enqueue(request);
                }

                return null;
            }


            case 12: {
                CeSubscriptionListener listener5 = (CeSubscriptionListener) args[0];
                listeners.remove(listener5);

                return null;
            }


            // Fetches subscriptions for primaryKey; a null or empty key returns without starting a
            // request.
            case 13: {
                String key = primaryKey;
                if (key == null || key.isEmpty()) return null;
                SubscriptionsListener successLister3 = new SubscriptionsListener(this);
                SubscriptionErrorListener2 errorListener3 = new SubscriptionErrorListener2(this);
                // The new request takes the publicationsRequest slot, so isLoading reports true
                // while it runs.
                publicationsRequest = engine.fetchSubscriptions(key, successLister3, errorListener3);

                return null;
            }


            // Converts a response into app publications. A response with null data gives an empty
            // list instead of null.
            case 19: {
                CeSubscriptionData response1 = (CeSubscriptionData) args[0];
                List<Publication> publications = new ArrayList<>();
                if (response1.data == null) {
                    return publications;
                }

                for (CeSubscriptionData.Data.CePublication cePublication : response1.data.publications) {
                    // Each CE publication is converted by the parser's dispatch, and the results
                    // keep the response order.
                    Publication publication = (Publication) CePublicationParser.dispatch(126235, cePublication);
                    publications.add(publication);
                }

                return publications;
            }


            // Builds a cache-load listener bound to this manager and the given file.
            case 21: {
                DataFile dataFile3 = (DataFile) args[0];
                return new SubscriptionsLoadListener(this, dataFile3);
            }

            default:
                return null;
        }

    }

    ////////////////////////// Constructor ///////////////////////////

    public CeSubscriptionsManager(Context context) {
        // Each manager creates its own Session, engine and cache from the given Context, so a
        // second manager shares none of them.
        this.context = context;
        this.session = new Session(context);
        this.engine = new CeSubscriptionEngine(context);
        this.cache = new AsyncJSONCache(context);

    }


    /**
     * Log tag shared by all log calls in this class, built once when the class loads.
     */
    public static String logTag;
    static {
        logTag = "";
        // The tag is built code point by code point, offsetting each value by twice the key plus
        // its position.
        short key = (short) (RandomGenerator.nextInt() ^ 0xffffd77e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CodeTransform transform = CodeTransform.of(codePoint);
            codes[index] = transform.fromValue(key + key + index + transform.toValue(codePoint));
            index++;
        }
        logTag = new String(codes, 0, index);
    }
}
