/*
 * Keeps one shared manager that loads the multimedia subscription list and reports it to
 * registered listeners. load() may first queue a network request through CeMultimediaEngine when
 * the cached data file is not usable, then reads that file asynchronously through AsyncJSONCache
 * with subscriptionParser. The parsed response reaches onCacheLoaded, which stores the page token
 * as refreshUrl, rebuilds the publications list and notifies listeners. The two Cancellable fields
 * mark work in flight: subscriptionCall for the network and pendingLoad for the cache read, and
 * isLoading reports either. Call init before getInstance; tearDown cancels work, drops listeners
 * and clears the instance.
 */
package com.cyterex.barclayslive.app.live.manager.ce;

import android.content.Context;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.multimedia.CeMultimediaEngine;
import com.cyterex.barclayslive.sdk.ce.watch.CePublicationParser;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionListParser;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.SeedGenerator;
import app.live.support.MultimediaErrorListener;
import app.live.support.MersenneTwister;
import app.live.support.AnalystResultListener;
import app.live.support.MultimediaErrorListener2;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CeSubscriptionSuccessListener;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.OfflineStatusHandler;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.MultimediaLiveListener;
import app.live.support.TermsDialogClickListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.MultimediaLoadListener;
import app.live.support.CeSubscriptionListener4;
import app.live.support.CeSubscriptionListener5;
import app.live.support.HashMixer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CeMultimediaManager {
    /**
     * Set by init and cleared by tearDown; null before the first init and after tearDown.
     */
    public static CeMultimediaManager instance;
    public final Context context;
    public final CeMultimediaEngine engine;
    public final Parser<CeSubscriptionData> subscriptionParser = new CeSubscriptionListParser();
    /**
     * Backed by a ConcurrentHashMap, so a listener is held at most once, null entries are
     * rejected, and the notify loops can iterate while listeners are added or removed.
     */
    public final Set<CeSubscriptionListener> listeners = Collections.newSetFromMap(
            new ConcurrentHashMap<CeSubscriptionListener, Boolean>());
    public final AsyncJSONCache cache;
    public final Session session;

    /**
     * Non-null from the moment fetchSubscriptions or refresh queues a request; only release resets
     * it, and while it is set fetchSubscriptions refuses to start another request.
     */
    public Cancellable subscriptionCall = null;
    /**
     * Guards load() against starting a second cache read; cancelRequests cancels it but leaves it
     * set, so only release lets load() read again.
     */
    public Cancellable pendingLoad;
    /**
     * Replaced as a whole list by each onCacheLoaded; it starts empty.
     */
    public List<Publication> publications = new ArrayList<Publication>();
    public static String logTag = "";
    public OfflineManager.OfflineStatusChangeListener offlineListener = new OfflineStatusHandler(this);
    /**
     * Page token taken from the last cached response; refresh does nothing while it is null.
     */
    public String refreshUrl = null;

    static {
        logTag = SubscriptionNavigationListener.decode("", (short) (RandomGenerator.nextKey() ^ 0x4773));
    }

    public CeMultimediaManager(Context context) {
        this.context = context;
        session = new Session(context);
        engine = new CeMultimediaEngine(context);
        cache = new AsyncJSONCache(context);
    }

    /**
     * No-op implementation of every callback, so a subclass overrides only the events it needs;
     * dispatch always returns null.
     */
    public static class CeSubscriptionListenerAdapter implements CeSubscriptionListener {

        @Override
        public void onError(BarclaysLiveRequestError error) {
        }

        @Override
        public void onPublication(String publicationID, CeSubscriptionData.Data.CePublication publication) {
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onLoadStarted() {
        }

        public Object dispatch(int code, Object... args) {
            return null;
        }
    }

    public interface CeSubscriptionListener {

        void onError(BarclaysLiveRequestError error);

        void onPublication(String publicationID, CeSubscriptionData.Data.CePublication publication);

        void onSuccess();

        void onLoadStarted();
    }

    /**
     * Only the first call builds the manager and registers its offline listener; later calls
     * ignore their context until tearDown clears the instance.
     */
    public static void init(final Context context) {
        if (instance == null) {
            instance = new CeMultimediaManager(context);
            OfflineManager.addStatusListener(instance.offlineListener);
        }
    }

    public static CeMultimediaManager getInstance() {
        return instance;
    }

    /**
     * Cancels work and unregisters before clearing the field; after this, getInstance returns null
     * until init runs again.
     */
    public static void tearDown() {
        if (instance != null) {
            instance.cancelRequests();
            instance.listeners.clear();
            OfflineManager.removeStatusListener(instance.offlineListener);
        }
        instance = null;
    }

    // The static forms that the listeners and the service initializer call.
    public static Object dispatchStatic(int op, Object... args) {
        // The case is picked by the remainder of op divided by a value computed at run time, so
        // the same op only reaches a case when that divisor matches. Every case except the
        // getInstance one returns null.
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 6:
                notifyError((CeMultimediaManager) args[0], (BarclaysLiveRequestError) args[1]);
                break;
            case 11:
                requestSubscriptions((CeMultimediaManager) args[0]);
                break;
            case 12:
                return getInstance();
            case 13:
                init((Context) args[0]);
                break;
            case 15:
                onCacheLoaded((CeMultimediaManager) args[0], (CeSubscriptionData) args[1]);
                break;
            case 16:
                notifyLoadStarted((CeMultimediaManager) args[0]);
                break;
        }
        return null;
    }

    /**
     * Alias that forwards unchanged to dispatchStatic.
     */
    public static Object staticDispatch(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public void onDialogConfirmed() {
        load();
    }

    /**
     * Unlike cancelRequests, also clears both in-flight markers, so isLoading turns false and
     * later load or fetch calls can start fresh work.
     */
    public void release() {
        cancelRequests();
        subscriptionCall = null;
        pendingLoad = null;
    }

    public void cancelRequests() {
        // Cancels queued network requests only; the cache read is cancelled separately below.
        engine.cancelAll();

        if (pendingLoad != null) {
            pendingLoad.cancel();
        }
    }

    /**
     * True when either a cache read or a network request has been started and not released; the
     * value is also written to the verbose log.
     */
    public boolean isLoading() {
        boolean loading = pendingLoad != null || subscriptionCall != null;

        short key = (short) (SeedGenerator.nextKey() ^ 0x6ddb);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.of(c);
            int code = transform.toCode(c);
            short[] table = ShortLookup.keys;
            codes[length] = transform.fromCode((table[length % table.length] ^ key + key + length) + code);
            length++;
        }
        BLog.logVerbose(logTag, new String(codes, 0, length), new Object[]{loading});
        return loading;
    }

    // Fetches from the network when the cached file needs it, then loads the cached data.
    public void load() {
        // The network is tried only when online, logged in and the cached file is not usable;
        // offline or logged out, only a log line is written. Either way the cached file is read
        // below, without waiting for the network request.
        if (!OfflineManager.isOffline() && session.isLoggedIn()) {
            if (!DataFileProvider.CeMultimedia.INSTANCE.isUsable(context)) {
                requestSubscriptions(this);
            }
        } else {
            short key = (short) (RandomGenerator.nextKey() ^ 0x1fc);
            short step = (short) (RandomGenerator.nextKey() ^ 0x620d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CodeTransform transform = CodeTransform.of(c);
                codes[length] = transform.fromCode(transform.toCode(c) - (length * step ^ key));
                length++;
            }
            BLog.logVerbose(logTag, new String(codes, 0, length), new Object[0]);
        }

        // Starts at most one cache read: the listener gets the parsed result or error and the
        // cancel event, and listeners hear onLoadStarted right away.
        if (pendingLoad == null) {
            MultimediaLiveListener loadListener = new MultimediaLiveListener(this);
            pendingLoad = cache.loadJsonAsync(DataFileProvider.CeMultimedia.INSTANCE, subscriptionParser, loadListener, loadListener);
            pendingLoad.setCancelListener(loadListener);
            notifyLoadStarted(this);
        }
    }

    /**
     * Returns without a request when offline or when subscriptionCall is already set, logging the
     * reason in each case.
     */
    public void fetchSubscriptions(SuccessListener<CeSubscriptionData> successListener) {
        if (OfflineManager.isOffline()) {
            short key = (short) (RandomGenerator.nextKey() ^ 0x4320);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CodeTransform transform = CodeTransform.of(c);
                codes[length] = transform.fromCode(transform.toCode(c) - (key + length));
                length++;
            }
            BLog.logVerbose(logTag, new String(codes, 0, length));
            return;
        } else if (subscriptionCall != null) {
            short key = (short) (SeedGenerator.nextKey() ^ 0x16c7);
            short step = (short) (SeedGenerator.nextKey() ^ 0x6313);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CodeTransform transform = CodeTransform.of(c);
                int code = transform.toCode(c);
                short[] table = ShortLookup.keys;
                codes[length] = transform.fromCode((table[length % table.length] ^ key + key + length * step) + code);
                length++;
            }
            BLog.logVerbose(logTag, new String(codes, 0, length));
            return;
        }

        // The caller's success listener is wrapped together with a MultimediaLoadListener; network
        // errors go to MultimediaErrorListener.
        CeSubscriptionListener5 wrappedSuccessListener = new CeSubscriptionListener5(this,
                new MultimediaLoadListener(this), successListener);
        MultimediaErrorListener errorListener = new MultimediaErrorListener(this);

        // Five arguments fill the configured subscription URL template: the integers 6 and 25
        // followed by three strings.
        Object[] urlArgs = new Object[5];
        urlArgs[0] = 6;
        urlArgs[1] = 25;
        urlArgs[2] = TermsDialogClickListener.decode("", (short) (HashMixer.nextKey() ^ 0xcef),
                (short) (HashMixer.nextKey() ^ 0x7d21));
        short key = (short) (MersenneTwister.nextKey() ^ 0xffffe1cd);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.of(c);
            codes[length] = transform.fromCode(key + length + transform.toCode(c));
            length++;
        }
        urlArgs[3] = new String(codes, 0, length);
        urlArgs[4] = AnalystResultListener.decode("", (short) (MersenneTwister.nextKey() ^ 0xffff9679));

        Request<CeSubscriptionData> request = engine.createRequest(engine.getConfigUrl(
                R.string.CONFIG_SERVER_URL_CE_SUBSCRIPTION_MULTIMEDIA, urlArgs), null,
                new CeSubscriptionListParser(), wrappedSuccessListener, errorListener);
        // Short retry policy; the returned Cancellable becomes the in-flight marker.
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
        subscriptionCall = engine.enqueue(request);
    }

    /**
     * Requests the page token URL directly; it overwrites subscriptionCall without checking
     * whether another request is already queued.
     */
    public void refresh() {
        String url = refreshUrl;
        if (url != null) {
            CeSubscriptionSuccessListener successListener = new CeSubscriptionSuccessListener(this);
            MultimediaErrorListener2 errorListener = new MultimediaErrorListener2(this);
            Request<CeSubscriptionData> request = engine.createRequest(url, null, new CeSubscriptionListParser(),
                    successListener, errorListener);
            request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
            subscriptionCall = engine.enqueue(request);
        }
    }

    /**
     * Unlike load(), always starts a new cache read and replaces pendingLoad, does not check for a
     * pending read, and does not send onLoadStarted.
     */
    public void loadFromCache() {
        MultimediaLiveListener loadListener = new MultimediaLiveListener(this);
        pendingLoad = cache.loadJsonAsync(DataFileProvider.CeMultimedia.INSTANCE, subscriptionParser, loadListener, loadListener);
        pendingLoad.setCancelListener(loadListener);
    }

    /**
     * Static entry used by load() and dispatchStatic; CeSubscriptionListener4 gets the parsed
     * network result.
     */
    public static void requestSubscriptions(CeMultimediaManager manager) {
        manager.fetchSubscriptions(new CeSubscriptionListener4(manager));
    }

    /**
     * Logs, then passes the same error object to each registered listener.
     */
    public static void notifyError(CeMultimediaManager manager, BarclaysLiveRequestError error) {
        BLog.logVerbose(logTag, FavPickErrorListener5.decode("", (short) (RandomLong.nextKey() ^ 0xffffb28d)),
                new Object[0]);
        for (CeSubscriptionListener listener : manager.listeners) {
            listener.onError(error);
        }
    }

    /**
     * Example: a response whose data is null sets refreshUrl to null and publications to an empty
     * list, and no listener is called. With two publications, each listener gets onSuccess and
     * then onLoadStarted.
     */
    public static void onCacheLoaded(CeMultimediaManager manager, CeSubscriptionData response) {
        manager.refreshUrl = response.data != null && response.data.pageInfo != null
                ? response.data.pageInfo.token : null;
        manager.publications = manager.toPublications(response);

        if (!manager.publications.isEmpty()) {
            short key = (short) (RandomSeeds.nextKey() ^ 0xfffffa26);
            short offset = (short) (RandomSeeds.nextKey() ^ 0xffffe45b);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CodeTransform transform = CodeTransform.of(c);
                codes[length] = transform.fromCode(key + length + transform.toCode(c) + offset);
                length++;
            }
            BLog.logVerbose(logTag, new String(codes, 0, length), new Object[0]);
            for (final CeSubscriptionListener listener : manager.listeners) {
                listener.onSuccess();
            }

            notifyLoadStarted(manager);
        }
    }

    /**
     * Only logs and notifies; it does not itself start any loading.
     */
    public static void notifyLoadStarted(CeMultimediaManager manager) {
        BLog.logVerbose(logTag, TrackingRunnable.decode("", (short) (RandomGenerator.nextKey() ^ 0xb8c),
                (short) (RandomGenerator.nextKey() ^ 0x1a8a)), new Object[0]);
        for (final CeSubscriptionListener listener : manager.listeners) {
            listener.onLoadStarted();
        }
    }

    /**
     * Returns an empty list when the response has no data block; otherwise converts each
     * CePublication in order through CePublicationParser.
     */
    private List<Publication> toPublications(CeSubscriptionData data) {
        List<Publication> publications = new ArrayList<Publication>();

        if (data.data != null) {
            for (CeSubscriptionData.Data.CePublication cePublication : data.data.publications) {
                publications.add((Publication) CePublicationParser.dispatch(126235, cePublication));
            }
        }

        return publications;
    }
}
