package com.cyterex.barclayslive.app.live.manager.ce;

import android.content.Context;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.app.live.offline.OfflineDatabase;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.bookmark.BookmarkPreferenceEngine;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.BookMarkPicksParser;
import app.live.support.FavPickErrorListener4;
import app.live.support.FavPickErrorListener5;
import app.live.support.FavPickErrorListener6;
import app.live.support.MersenneTwister;
import app.live.support.OfflineStatusListener4;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the user's favourite picks (bookmarked publications) in step with the server: lists, adds,
 * checks and removes them, caches the last list and tells the registered BookMarkListeners.
 * One instance, made at sign-in (init) and dropped at sign-out.
 */
public class FavPickManager {
    public static String TAG = "";
    // The JSON keys of a pick; hidden like every such literal, they read as empty.
    private static final String HIDDEN_KEY = "";
    private static FavPickManager instance;

    public final Context context;
    public final AsyncJSONCache dataProvider;
    // Opened only in offline mode (its readers check for null).
    public final OfflineDatabase offlineDatabase;
    public final List<BookMarkListener> bookMarkListeners = new CopyOnWriteArrayList<>();
    public final List<Publication> favourites = new CopyOnWriteArrayList<>();
    public final EngineBase engine;
    public boolean syncing;

    /** Told when a bookmark is added, removed or fails, and when the list changes. */
    public interface BookMarkListener {
        void onBookmarkAdded(Publication publication);

        void onBookmarkRemoved(Publication publication);

        default void onBookmarkError(BarclaysLiveRequestError error) {
        }

        default void onBookmarksChanged(boolean changed) {
        }
    }

    private FavPickManager(Context context) {
        this.context = context.getApplicationContext();
        this.dataProvider = new AsyncJSONCache(this.context);
        this.offlineDatabase = OfflineManager.isOffline() ? OfflineDatabase.getInstance(this.context) : null;
        this.engine = new BookmarkPreferenceEngine(this.context);
        OfflineManager.addStatusListener(new OfflineStatusListener4(this));
    }

    // Routes an operation code to the matching static operation.
    public static Object dispatchStatic(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 8:
                ((FavPickManager) args[0]).notifyListenersIfFinished((List) args[1], (AtomicInteger) args[2],
                        (Integer) args[3]);
                return null;
            case 9:
                ((FavPickManager) args[0]).processWorkbooks((List) args[1]);
                return null;
            case 10:
                for (BookMarkListener listener : ((FavPickManager) args[0]).bookMarkListeners) {
                    listener.onBookmarkError((BarclaysLiveRequestError) args[1]);
                }
                return null;
            case 11:
                return OfflineManager.isOfflineSetting();
            case 12:
                {
                    FavPickManager manager = (FavPickManager) args[0];
                    Publication publication = (Publication) args[1];
                    if (!(Boolean) dispatchStatic(192370, manager, publication)) {
                        manager.favourites.add(0, publication);
                    }
                    for (BookMarkListener listener : manager.bookMarkListeners) {
                        listener.onBookmarkAdded(publication);
                    }
                    return null;
                }
            case 13:
                BLog.logDebug(TAG, (String) args[2] + ((Publication) args[1]).getLabel());
                return null;
            case 14:
                return TAG;
            case 15:
                {
                    Publication publication = (Publication) args[0];
                    String key = (String) args[1];
                    JSONObject pick = new JSONObject();
                    try {
                        pick.put(HIDDEN_KEY, publication.id);
                        pick.putOpt(HIDDEN_KEY, Utils.dispatch(102194, publication));
                        pick.putOpt(HIDDEN_KEY, key);
                    } catch (JSONException e) {
                        BLog.logDebug(TAG, e.toString());
                    }
                    return pick;
                }
            case 18:
                {
                    Publication publication = (Publication) args[1];
                    Object contentId = Utils.dispatch(102194, publication);
                    for (Publication favourite : ((FavPickManager) args[0]).favourites) {
                        if (favourite.id == publication.id && String.valueOf(contentId).equals(
                                String.valueOf(Utils.dispatch(102194, favourite)))) {
                            return true;
                        }
                    }
                    return false;
                }
            case 21:
                instance = null;
                return null;
            case 27:
                return instance;
            case 31:
                if (instance == null) {
                    instance = new FavPickManager((Context) args[0]);
                }
                return instance;
            case 40:
                ((FavPickManager) args[0]).syncing = false;
                return null;
            default:
                return null;
        }
    }

    public static Object dispatch(int code, Object... args) {
        return dispatchStatic(code, args);
    }

    public static Object invokeStatic(int code, Object... args) {
        return dispatchStatic(code, args);
    }

    public static Object staticDispatch(int code, Object... args) {
        return dispatchStatic(code, args);
    }

    public static Object callStatic(int code, Object... args) {
        return dispatchStatic(code, args);
    }

    public static Object updatePicks(int code, Object... args) {
        return dispatchStatic(code, args);
    }

    public static Object handleStatic(int code, Object... args) {
        return dispatchStatic(code, args);
    }

    /** Posts one pick to the server; on success the publication counts as a favourite. */
    public static void sendFavPick(FavPickManager manager, JSONObject pick, Publication publication,
            SuccessListener listener) {
        manager.syncing = true;
        Request request = manager.engine.buildRequest(Request.Method.POST, manager.engine.formatConfigUrl(R.string.CONFIG_SERVER_URL_FAV_PICKS),
                pick, (Parser<JSONObject>) json -> json, (response, json) -> {
                    dispatchStatic(553052, manager);
                    dispatchStatic(534991, manager, publication);
                    listener.onSuccess(true, json);
                }, new FavPickErrorListener4(manager, listener));
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
        manager.engine.enqueue(request);
    }

    public static void applyFavorite(FavPickManager manager, JSONObject pick, Publication publication,
            SuccessListener listener) throws JSONException {
        sendFavPick(manager, pick, publication, listener);
    }

    /** Posts each of the publications as a pick, then answers true once all are stored. */
    public static void requestPublications(FavPickManager manager, List publications, SuccessListener listener,
            ErrorListener errorListener) {
        AtomicInteger done = new AtomicInteger(0);
        for (Object publication : publications) {
            sendFavPick(manager, (JSONObject) dispatchStatic(595104, publication, manager.getDefaultList()),
                    (Publication) publication, (ok, json) -> {
                        if (!(Boolean) ok) {
                            errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.SERVER_ERROR));
                        } else if (done.incrementAndGet() == publications.size()) {
                            listener.onSuccess(true, json);
                        }
                    });
        }
    }

    /** Lists the picks from the server; offline, the last list stands in. */
    public void requestFavourites(SuccessListener listener) {
        Request request = engine.buildRequest(Request.Method.GET, engine.formatConfigUrl(R.string.CONFIG_SERVER_URL_FAV_PICKS), null,
                new BookMarkPicksParser(), (SuccessListener<BookMarkPicks>) (picks, json) -> {
                    favourites.clear();
                    if (picks.publications != null) {
                        favourites.addAll(picks.publications);
                    }
                    if (json != null) {
                        dataProvider.writeJsonAsync(DataFileProvider.BookMarks.KEY, json);
                    }
                    for (BookMarkListener bookMarkListener : bookMarkListeners) {
                        bookMarkListener.onBookmarksChanged(true);
                    }
                    listener.onSuccess(picks, json);
                }, error -> {
                    new FavPickErrorListener6(this).onError(error);
                    listener.onSuccess(new BookMarkPicks(new ArrayList<>(favourites)), null);
                });
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
        engine.enqueue(request);
    }

    /** Adds a publication to the given pick list; an existing favourite answers at once. */
    public void addFavourite(Publication publication, String list, SuccessListener listener,
            ErrorListener errorListener, boolean fromSync) {
        if ((Boolean) dispatchStatic(192370, this, publication)) {
            listener.onSuccess(true, null);
            return;
        }
        sendFavPick(this, (JSONObject) dispatchStatic(595104, publication, list), publication, (ok, json) -> {
            if ((Boolean) ok) {
                listener.onSuccess(true, json);
            } else {
                errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.SERVER_ERROR));
            }
        });
    }

    /** Removes a publication from the picks on the server and tells the listeners. */
    public void removeFavourite(Publication publication, SuccessListener listener, ErrorListener errorListener,
            boolean fromSync) {
        syncing = true;
        String url = engine.formatConfigUrl(R.string.CONFIG_SERVER_URL_FAV_PICK_DELETE, publication.id);
        Request request = engine.buildRequest(Request.Method.DELETE, url, null, (Parser<JSONObject>) json -> json, (response, json) -> {
            dispatchStatic(553052, this);
            for (Publication favourite : favourites) {
                if (favourite.id == publication.id) {
                    favourites.remove(favourite);
                }
            }
            for (BookMarkListener bookMarkListener : bookMarkListeners) {
                bookMarkListener.onBookmarkRemoved(publication);
            }
            listener.onSuccess(true, json);
        }, new FavPickErrorListener5(this, errorListener));
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
        engine.enqueue(request);
    }

    /** Answers true when the publication is not yet among the server's picks, so that it is to be added. */
    public void updateFavourite(Publication publication, SuccessListener listener, ErrorListener errorListener,
            boolean fromSync) {
        requestFavourites((picks, json) -> listener.onSuccess(!(Boolean) dispatchStatic(192370, this, publication), json));
    }

    public String getDefaultList() {
        return HIDDEN_KEY;
    }

    /** The workbook folder that keeps the picks as clippings. */
    public String getBookmarkFolder() {
        return HIDDEN_KEY;
    }

    /** Restores the picks from the workbook's clippings (one pick per clipped publication) and tells the listeners. */
    public void processWorkbooks(List clippings) {
        List<Publication> restored = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Object item : clippings == null ? new ArrayList<>() : clippings) {
            Clipping clipping = (Clipping) item;
            if (clipping.publicationId > 0 && !seen.contains(clipping.publicationId)) {
                seen.add(clipping.publicationId);
                restored.add(new Publication(clipping.publicationId, null, clipping.title, clipping.description, null,
                        null, null, null, clipping.publicationType, 0, clipping.sector, clipping.name, clipping.comment,
                        false, null, null, clipping.publicationType, clipping.publicationType));
            }
        }
        notifyListenersIfFinished(restored, new AtomicInteger(0), 1);
    }

    /** Counts one more finished item; when all are in, the collected publications become the picks. */
    public void notifyListenersIfFinished(List publications, AtomicInteger finished, int total) {
        if (finished.incrementAndGet() < total) {
            return;
        }
        for (Object publication : publications) {
            dispatchStatic(534991, this, publication);
        }
        dispatchStatic(553052, this);
    }
}
