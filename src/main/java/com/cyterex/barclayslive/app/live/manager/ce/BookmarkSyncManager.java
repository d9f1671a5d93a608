/*
 * Synchronises bookmarked publications. It posts one bookmark request per publication, fetches the
 * bookmark list, pulls archive entries for content not yet stored offline, and updates favourites
 * through FavPickManager. The public and private entry points each pack their arguments and pass a
 * fixed code to dispatch or dispatchStatic, whose switch cases do the work and read the arguments
 * back by position. Batch operations start one asynchronous request per item and share an
 * AtomicInteger counter, a total and sometimes a synchronized error list, so one final callback
 * runs when the count reaches the total. Requests are built against preferenceEngine and queued
 * there, and the offline database decides which archive entries are skipped.
 */
package com.cyterex.barclayslive.app.live.manager.ce;

import android.content.Context;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.offline.OfflineDatabase;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.bookmark.BookmarkPreferenceEngine;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionListParser;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.toolbox.JsonObjectRequest;
import com.cyterex.live.R;

import app.live.support.BookmarkSyncErrorListener2;
import app.live.support.BookmarkSyncSuccessListener3;
import app.live.support.BookmarkSyncErrorListener5;
import app.live.support.BookmarkSyncResponseListener2;
import app.live.support.BookmarkSyncListener2;
import app.live.support.BookmarkSyncErrorListener4;
import app.live.support.BookmarkSyncListener3;
import app.live.support.BookmarkSyncListener4;
import app.live.support.BookmarkSyncResponseListener;
import app.live.support.BookmarkSyncSuccessListener;
import app.live.support.BookmarkSyncErrorHandler;
import app.live.support.BookmarkSyncListener5;
import app.live.support.CharCodec;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.BookmarkSyncErrorListener3;
import app.live.support.BookmarkSyncListener7;
import app.live.support.BookmarkSyncErrorHandler2;
import app.live.support.BookmarkSyncResponseListener4;
import support.FieldCodec;
import app.live.support.HashMixer;
import support.KeyCodec;
import app.live.support.LabelCodec;
import app.live.support.MersenneTwister;
import app.live.support.NameCodec;
import support.PathCodec;
import app.live.support.BookmarkSyncErrorListener;
import app.live.support.BookmarkSyncResponseListener3;
import app.live.support.RandomGenerator;
import app.live.support.SeedGenerator;
import app.live.support.SeedProvider;
import app.live.support.SeedSource;
import app.live.support.SeedStore;
import support.SeedSupplier;
import app.live.support.ShortLookup;
import app.live.support.StringCodec;
import app.live.support.TextCodec;
import support.TokenCodec;
import support.ValueCodec;
import support.WordCodec;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the engine, session and offline database that the dispatch cases read. Work reaches it
 * through the wrapper methods, or through the static entry points that take a manager as their
 * first argument.
 */
public class BookmarkSyncManager {
    /**
     * Tag passed to the BLog calls in this class. It is assigned once in the static initialiser
     * and is also returned by getLogTag and by static case 4.
     */
    public static String TAG;
    /**
     * Engine that the request cases use to format URLs, build requests and queue them. The
     * constructor creates a new one for each manager from the given context.
     */
    public final BookmarkPreferenceEngine preferenceEngine;
    public final Session session;
    /**
     * Supplied by the caller rather than created here, so managers can share one database.
     * Instance case 13 reads it to decide whether content is already stored offline.
     */
    public final OfflineDatabase offlineDatabase;

    static {
        TAG = "";
        // The tag is computed once at class load, before any dispatch case can log with it. The
        // key pair passed to TextCodec comes from SeedStore.seed() mixed with fixed constants.
        TAG = TextCodec.decode("", (short) (SeedStore.seed() ^ 0xffffa114), (short) (SeedStore.seed() ^ 0xffffe7fa));
    }

    /**
     * Builds a new preference engine and session from the context and keeps the caller's offline
     * database as given.
     */
    public BookmarkSyncManager(Context context, OfflineDatabase offlineDatabase) {
        this.preferenceEngine = new BookmarkPreferenceEngine(context);
        this.session = new Session(context);
        this.offlineDatabase = offlineDatabase;
    }

    // Routes an operation code to the matching instance operation.
    private Object dispatch(int code, Object... args) {
        // Only case 13 assigns result, and it always stores a non-null Boolean. Every other case
        // leaves result null, so its caller gets null back.
        Boolean result = null;
        // The case is picked by taking code modulo a value mixed from MersenneTwister.nextInt().
        // Each wrapper passes a fixed code together with an argument array that the chosen case
        // unpacks by position, so the order of arguments in a wrapper must match its case.
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                {
                    List publications = (List) args[0];
                    List bookmarkIds = (List) args[1];
                    boolean favoriteStatusChanged = (Boolean) args[2];
                    SuccessListener successListener = (SuccessListener) args[3];
                    ErrorListener errorListener = (ErrorListener) args[4];
                    // An empty batch finishes at once with a null value and a null response. No
                    // request is sent and syncAllBookmarks is not called.
                    if (publications.isEmpty()) {
                        successListener.onSuccess(null, null);
                        break;
                    }
                    // completed counts every callback, success or failure, while succeeded counts
                    // only successes. Both are captured by the two listeners built below. size is
                    // fixed before any request starts, so the final check always compares against
                    // the original batch length.
                    AtomicInteger completed = new AtomicInteger(0);
                    AtomicInteger succeeded = new AtomicInteger(0);
                    int size = publications.size();
                    // Synchronized so callbacks on different threads can add to it safely. Its
                    // first element is the first failure to be recorded, which follows completion
                    // order, not list order.
                    List errors = Collections.synchronizedList(new ArrayList<>());
                    for (int position = 0; position < publications.size(); position++) {
                        Publication publication = (Publication) publications.get(position);
                        String bookmarkId;
                        // Bookmark ids pair with publications by index. A publication past the end
                        // of bookmarkIds gets the fallback id built below. For example, 3
                        // publications with 2 ids use ids 0 and 1 for the first two and the
                        // fallback for the third.
                        if (position < bookmarkIds.size()) {
                            bookmarkId = (String) bookmarkIds.get(position);
                        } else {
                            // The fallback id is assembled character by character. Each code is
                            // shifted by two keys derived from SeedGenerator and by its position
                            // before CodeTransform maps it back to a character.
                            short key = (short) (SeedGenerator.seed() ^ 0xffff83a0);
                            short key2 = (short) (SeedGenerator.seed() ^ 0xffff8a2e);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + index) - key2);
                                index++;
                            }
                            bookmarkId = new String(codes, 0, index);
                        }
                        // One success callback per publication. onSuccess forwards to handle with
                        // its own code, and the counting logic sits in the handle case below.
                        SuccessListener publicationListener = new SuccessListener() {
                            private Object handle(int handleCode, Object... params) {
                                switch (handleCode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                                    case 5879:
                                        {
                                            // The callback that makes completed equal size
                                            // finishes the batch, whichever publication it belongs
                                            // to. With 3 publications where the second fails and
                                            // the other two succeed, the last of the three
                                            // callbacks sees done == 3 and succeeded == 2, so
                                            // syncAllBookmarks runs exactly once.
                                            int done = completed.incrementAndGet();
                                            succeeded.incrementAndGet();
                                            if (done == size) {
                                                if (succeeded.get() > 0) {
                                                    // If anything in the batch succeeded, a full
                                                    // bookmark sync runs with the caller's own
                                                    // listeners. The caller then hears the outcome of
                                                    // that sync rather than a separate result for this
                                                    // batch.
                                                    syncAllBookmarks(BookmarkSyncManager.this, successListener,
                                                            errorListener);
                                                } else {
                                                    successListener.onSuccess(null, null);
                                                }
                                            }
                                            return null;
                                        }
                                    default:
                                        return null;
                                }
                            }

                            @Override
                            public Object invoke(int handleCode, Object... params) {
                                return handle(handleCode, params);
                            }

                            @Override
                            public final void onSuccess(Object value, JSONObject response) {
                                handle(17901, value, response);
                            }
                        };
                        // One error callback per publication. onError forwards to handle, which
                        // records the failure and takes part in the same completion count as the
                        // success callback.
                        ErrorListener publicationErrorListener = new ErrorListener() {
                            private Object handle(int handleCode, Object... params) {
                                switch (handleCode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                                    case 766:
                                        {
                                            BarclaysLiveRequestError error = (BarclaysLiveRequestError) params[0];
                                            // The error is stored before the counter moves, so it
                                            // is already in the list if this callback is the one
                                            // that finishes the batch.
                                            errors.add(error);
                                            if (completed.incrementAndGet() == size) {
                                                // Even when some publications failed, a single
                                                // success is enough to go on to the full sync. For
                                                // example, 2 failures and 1 success among 3
                                                // publications still end in syncAllBookmarks.
                                                if (succeeded.get() > 0) {
                                                    syncAllBookmarks(BookmarkSyncManager.this, successListener,
                                                            errorListener);
                                                } else {
                                                    // Reached only when no publication succeeded. The
                                                    // caller gets the first recorded error and the
                                                    // others are dropped. For example, with 2
                                                    // publications that both fail, errors holds 2
                                                    // entries and onError receives errors.get(0).
                                                    errorListener.onError((BarclaysLiveRequestError) errors.get(0));
                                                }
                                            }
                                            return null;
                                        }
                                    default:
                                        return null;
                                }
                            }

                            @Override
                            public Object invoke(int handleCode, Object... params) {
                                return handle(handleCode, params);
                            }

                            @Override
                            public final void onError(BarclaysLiveRequestError error) {
                                handle(217162, error);
                            }
                        };
                        // When favoriteStatusChanged is true, the publication goes out with its
                        // bookmark id through syncPublication. Otherwise postPublication sends it
                        // without an id. Both paths share the same pair of listeners, so the
                        // completion counting is identical.
                        if (favoriteStatusChanged) {
                            syncPublication(this, publication, bookmarkId, publicationListener, publicationErrorListener);
                        } else {
                            postPublication(publication, publicationListener, publicationErrorListener);
                        }
                    }
                    break;
                }
            case 10:
                {
                    // The arguments are the list whose size is logged, the shared counter, the
                    // expected total and the listener. countDownAndNotify and static case 2 pass
                    // them in this order.
                    List publications = (List) args[0];
                    AtomicInteger counter = (AtomicInteger) args[1];
                    int total = (Integer) args[2];
                    SuccessListener successListener = (SuccessListener) args[3];
                    // Only the call that brings the counter exactly to total logs and notifies;
                    // earlier calls only count. The listener therefore runs once per batch,
                    // provided each item counts down once. With total 3, the third call logs and
                    // calls onSuccess(null, null).
                    if (counter.incrementAndGet() == total) {
                        String tag = BookmarkSyncManager.TAG;
                        short key = (short) (HashMixer.seed() ^ 0x131e);
                        short key2 = (short) (HashMixer.seed() ^ 0x2cab);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[index] = transform.mapChar(transform.keyOffset(ch) - (index * key2 ^ key));
                            index++;
                        }
                        String prefix = new String(codes, 0, index);
                        // The message joins a prefix, the list size, a middle text and the total.
                        // When static case 20 is the caller, the list is its shared error list, so
                        // the logged size is the number of failures recorded at completion.
                        StringBuilder builder = new StringBuilder(prefix).append(publications.size());
                        short key3 = (short) (HashMixer.seed() ^ 0x7d68);
                        int[] codes2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int index2 = 0;
                        while (cursor2.hasNext()) {
                            int ch = cursor2.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.TABLE;
                            codes2[index2] = transform.mapChar((table[index2 % table.length] ^ key3 + key3 + index2) + offset);
                            index2++;
                        }
                        BLog.dispatch(444823, tag,
                                builder.append(new String(codes2, 0, index2)).append(total)
                                .append(StringCodec.decode("", (short) (RandomGenerator.nextInt2() ^ 0x1497))).toString(),
                                new Object[0]);
                        successListener.onSuccess(null, null);
                    }
                    break;
                }
            case 11:
                {
                    Map map = (Map) args[0];
                    SuccessListener successListener = (SuccessListener) args[1];
                    // FavPickManager.dispatchStatic(120247) is evaluated once for the check and
                    // again for the call. When it yields null, nothing further happens here and
                    // successListener is not called, unlike case 18.
                    if ((FavPickManager) FavPickManager.dispatchStatic(120247) != null) {
                        ((FavPickManager) FavPickManager.dispatchStatic(120247))
                                .requestFavourites(new BookmarkSyncListener5(this, successListener, map));
                    }
                    break;
                }
            case 12:
                {
                    // The content id is wrapped in a one-element array to supply the format
                    // arguments of the archive URL.
                    Object[] formatArgs = new Object[1];
                    String contentId = (String) args[0];
                    formatArgs[0] = contentId;
                    String imageContentId = (String) args[1];
                    SuccessListener successListener = (SuccessListener) args[2];
                    ErrorListener errorListener = (ErrorListener) args[3];
                    EngineBase engine = this.preferenceEngine;
                    // Both request callbacks receive contentId and the caller's errorListener.
                    // Only the response side also gets imageContentId and successListener.
                    BookmarkSyncListener4 responseListener = new BookmarkSyncListener4(this, imageContentId,
                            successListener, contentId, errorListener);
                    BookmarkSyncErrorListener4 requestErrorListener = new BookmarkSyncErrorListener4(this, contentId,
                            errorListener);
                    // The request is parsed with CeSubscriptionListParser and uses the short retry
                    // policy. Queuing returns at once, and the outcome arrives through the two
                    // listeners.
                    Request request = engine.buildRequest(
                            engine.formatConfigUrl(R.string.CONFIG_SERVER_URL_RSX_CONTENT_ARCHIVE_BASE, formatArgs), null,
                            new CeSubscriptionListParser(), responseListener, requestErrorListener);
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                    engine.enqueue(request);
                    break;
                }
            case 13:
                {
                    String contentId = (String) args[0];
                    boolean exists = false;
                    // Any exception from the database lookup is logged with the content id and
                    // counts as not stored. Static case 20 then goes on to fetch that entry
                    // instead of failing the batch.
                    try {
                        if (this.offlineDatabase.getPublication(contentId) != null) {
                            exists = true;
                        }
                    } catch (Exception e) {
                        String tag = BookmarkSyncManager.TAG;
                        String prefix = LabelCodec.decode("",
                                (short) (RandomGenerator.nextInt2() ^ 0x7713), (short) (RandomGenerator.nextInt2() ^ 0x1879));
                        BLog.dispatch(240456, tag, new StringBuilder(prefix).append(contentId).toString(), e, new Object[0]);
                    }
                    result = exists;
                    break;
                }
            case 14:
                {
                    Map map = (Map) args[0];
                    SuccessListener successListener = (SuccessListener) args[1];
                    // The caller's listener is wrapped together with the map, and the wrapper, not
                    // the caller's listener, is what BookmarkSyncListener3 receives. If
                    // FavPickManager yields null, the wrapper is called at once with nulls.
                    try {
                        SuccessListener wrappedListener = new BookmarkSyncSuccessListener(this, map, successListener);
                        if ((FavPickManager) FavPickManager.dispatchStatic(120247) != null) {
                            ((FavPickManager) FavPickManager.dispatchStatic(120247))
                                    .requestFavourites(new BookmarkSyncListener3(this, wrappedListener, map));
                            break;
                        }
                        wrappedListener.onSuccess(null, null);
                        break;
                    } catch (Exception e) {
                        String tag = BookmarkSyncManager.TAG;
                        BLog.error(tag,
                                TextCodec.decode("",
                                (short) (HashMixer.seed() ^ 0x1a6a), (short) (HashMixer.seed() ^ 0x357a)), e, new Object[0]);
                        successListener.onSuccess(null, null);
                        break;
                    }
                }
            case 15:
                {
                    Publication publication = (Publication) args[0];
                    SuccessListener successListener = (SuccessListener) args[1];
                    ErrorListener errorListener = (ErrorListener) args[2];
                    // Logs the publication title under the class tag before the request is built.
                    String tag = BookmarkSyncManager.TAG;
                    short key = (short) (MersenneTwister.nextInt() ^ 0xfffff895);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(key + index + transform.keyOffset(ch));
                        index++;
                    }
                    String prefix = new String(codes, 0, index);
                    BLog.dispatch(444823, tag, new StringBuilder(prefix).append(publication.getTitle()).toString(),
                            new Object[0]);
                    // Utils.dispatch(102194, publication) gives the content id. That id goes into
                    // the request body and is also handed to the response listener.
                    String contentId = (String) Utils.dispatch(102194, publication);
                    EngineBase engine = this.preferenceEngine;
                    Session session = this.session;
                    BookmarkSyncResponseListener3 responseListener = new BookmarkSyncResponseListener3(this, contentId,
                            successListener, errorListener);
                    BookmarkSyncErrorListener requestErrorListener = new BookmarkSyncErrorListener(this,
                            errorListener);
                    JSONObject body = new JSONObject();
                    // The body holds, under one key, a four-entry array of three fixed texts
                    // followed by the content id. A second key is set to JSONObject.NULL, so it is
                    // sent as an explicit JSON null instead of being left out.
                    try {
                        JSONArray fields = new JSONArray();
                        short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffaba4);
                        int[] codes2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int index2 = 0;
                        while (cursor2.hasNext()) {
                            int ch = cursor2.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes2[index2] = transform.mapChar((key2 ^ index2) + transform.keyOffset(ch));
                            index2++;
                        }
                        fields.put(new String(codes2, 0, index2));
                        fields.put(KeyCodec.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffdf23),
                                (short) (MersenneTwister.nextInt() ^ 0xffff8fc6)));
                        fields.put(NameCodec.decode("", (short) (SeedSource.seed() ^ 0xbeb),
                                (short) (SeedSource.seed() ^ 0x1c8e)));
                        fields.put(contentId);
                        body.put(ValueCodec.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffe16d)), fields);
                        body.put(FieldCodec.decode("", (short) (SeedSource.seed() ^ 0x46a)), JSONObject.NULL);
                    } catch (JSONException e) {
                        short key3 = (short) (SeedProvider.seed() ^ 0xfffff505);
                        int[] codes3 = new int["".length()];
                        CharCursor cursor3 = new CharCursor("");
                        int index3 = 0;
                        while (cursor3.hasNext()) {
                            int ch = cursor3.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes3[index3] = transform.mapChar(transform.keyOffset(ch) - (key3 ^ index3));
                            index3++;
                        }
                        BLog.error(new String(codes3, 0, index3),
                                TokenCodec.decode("", (short) (SeedSource.seed() ^ 0x6ea9),
                                (short) (SeedSource.seed() ^ 0x2dbd)), e, new Object[0]);
                    }
                    short key4 = (short) (RandomGenerator.nextInt2() ^ 0x156d);
                    int[] codes4 = new int["".length()];
                    CharCursor cursor4 = new CharCursor("");
                    int index4 = 0;
                    while (cursor4.hasNext()) {
                        int ch = cursor4.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes4[index4] = transform.mapChar(transform.keyOffset(ch) - (key4 + key4 + index4));
                        index4++;
                    }
                    String url = new String(codes4, 0, index4);
                    // The post uses the NO_RETRY_40S policy, while the fetch requests in this
                    // class use SHORT_RETRY_POLICY. The response and error listeners built above
                    // receive the result.
                    Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, url, body, responseListener,
                            requestErrorListener);
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S);
                    engine.enqueue(request);
                    break;
                }
            case 16:
                {
                    List publications = (List) args[0];
                    SuccessListener successListener = (SuccessListener) args[1];
                    // counter and size are shared by every per-publication listener so the batch
                    // can finish once. With an empty list, no update is made and no listener runs
                    // here.
                    AtomicInteger counter = new AtomicInteger(0);
                    int size = publications.size();
                    // Each update passes true as its last argument. Each gets its own response
                    // listener holding the publication plus the shared counter, size and caller
                    // listener, and an error handler with the same counter, size and listener.
                    for (Publication publication : (List<Publication>) publications) {
                        ((FavPickManager) FavPickManager.dispatchStatic(120247))
                                .updateFavourite(publication,
                                new BookmarkSyncResponseListener4(this, counter, publication, size, successListener),
                                new BookmarkSyncErrorHandler2(this, counter, size, successListener), true);
                    }
                    break;
                }
            case 17:
                {
                    List publications = (List) args[0];
                    Map bookmarkMap = (Map) args[1];
                    SuccessListener successListener = (SuccessListener) args[2];
                    AtomicInteger counter = new AtomicInteger(0);
                    int size = publications.size();
                    for (Publication publication : (List<Publication>) publications) {
                        // The bookmark id is looked up by the same content id that cases 15 and 7
                        // derive with Utils.dispatch. A publication with no entry in bookmarkMap
                        // gets null, which is passed to BookmarkSyncListener7 unchanged.
                        String bookmarkId = (String) bookmarkMap.get((String) Utils.dispatch(102194, publication));
                        ((FavPickManager) FavPickManager.dispatchStatic(120247))
                                .updateFavourite(publication,
                                new BookmarkSyncListener7(this, publication, bookmarkId, counter, size, successListener),
                                new BookmarkSyncErrorListener3(this, counter, size, successListener), true);
                    }
                    break;
                }
            case 18:
                {
                    Map map = (Map) args[0];
                    SuccessListener successListener = (SuccessListener) args[1];
                    // Same favourites request as case 14, but without wrapping the listener or
                    // catching exceptions. When FavPickManager yields null, the caller is told
                    // success at once.
                    if ((FavPickManager) FavPickManager.dispatchStatic(120247) != null) {
                        ((FavPickManager) FavPickManager.dispatchStatic(120247))
                                .requestFavourites(new BookmarkSyncListener3(this, successListener, map));
                        break;
                    }
                    successListener.onSuccess(null, null);
                    break;
                }
            default:
                return null;
        }
        return result;
    }

    // Routes an operation code to the matching static operation.
    public static Object dispatchStatic(int code, Object... args) {
        // Cases 4, 8 and 9 set result; every other case returns null.
        Object result = null;
        // Selected the same way as in dispatch: code modulo a value mixed from
        // MersenneTwister.nextInt().
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                ((BookmarkSyncManager) args[0])
                        .countDownAndNotify((List) args[1], (AtomicInteger) args[2], (Integer) args[3],
                        (SuccessListener) args[4]);
                break;
            case 3:
                {
                    // Static form of instance case 14, with the manager passed first.
                    // syncBookmarkMap packs its arguments in this order.
                    BookmarkSyncManager manager = (BookmarkSyncManager) args[0];
                    Map map = (Map) args[1];
                    SuccessListener successListener = (SuccessListener) args[2];
                    try {
                        SuccessListener wrappedListener = new BookmarkSyncSuccessListener(manager, map, successListener);
                        if ((FavPickManager) FavPickManager.dispatchStatic(120247) != null) {
                            ((FavPickManager) FavPickManager.dispatchStatic(120247))
                                    .requestFavourites(new BookmarkSyncListener3(manager, wrappedListener, map));
                            break;
                        }
                        wrappedListener.onSuccess(null, null);
                        break;
                    } catch (Exception e) {
                        // Any failure in the try block is logged with a message built from
                        // SeedStore keys and ShortLookup.TABLE, and the caller still receives
                        // success.
                        String tag = BookmarkSyncManager.TAG;
                        short key = (short) (SeedStore.seed() ^ 0xffffaaec);
                        short key2 = (short) (SeedStore.seed() ^ 0xffffa2e9);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.TABLE;
                            codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index * key2) + offset);
                            index++;
                        }
                        BLog.error(tag, new String(codes, 0, index), e, new Object[0]);
                        successListener.onSuccess(null, null);
                        break;
                    }
                }
            case 4:
                // Returns the class log tag, the same value as getLogTag.
                result = BookmarkSyncManager.TAG;
                break;
            case 7:
                {
                    // Like instance case 15, but for a known bookmark id, which is carried in an
                    // extra object in the body. syncPublication packs its arguments in this order.
                    BookmarkSyncManager manager = (BookmarkSyncManager) args[0];
                    Publication publication = (Publication) args[1];
                    String bookmarkId = (String) args[2];
                    SuccessListener successListener = (SuccessListener) args[3];
                    ErrorListener errorListener = (ErrorListener) args[4];
                    String tag = BookmarkSyncManager.TAG;
                    short key = (short) (SeedSupplier.seed() ^ 0xffffb06a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(key + index + transform.keyOffset(ch));
                        index++;
                    }
                    String prefix = new String(codes, 0, index);
                    BLog.dispatch(444823, tag, new StringBuilder(prefix).append(publication.getTitle()).toString(),
                            new Object[0]);
                    String contentId = (String) Utils.dispatch(102194, publication);
                    EngineBase engine = manager.preferenceEngine;
                    Session session = manager.session;
                    BookmarkSyncResponseListener2 responseListener = new BookmarkSyncResponseListener2(manager, contentId,
                            successListener, errorListener);
                    BookmarkSyncErrorListener5 requestErrorListener = new BookmarkSyncErrorListener5(manager,
                            errorListener);
                    // The body holds an array of three fixed texts plus the content id, and a
                    // second object mapping one key to bookmarkId. Because org.json removes a key
                    // when its value is put as null, a null bookmarkId leaves that object empty.
                    JSONObject body = new JSONObject();
                    try {
                        JSONArray fields = new JSONArray();
                        short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffdb75);
                        int[] codes2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int index2 = 0;
                        while (cursor2.hasNext()) {
                            int ch = cursor2.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes2[index2] = transform.mapChar((key2 ^ index2) + transform.keyOffset(ch));
                            index2++;
                        }
                        fields.put(new String(codes2, 0, index2));
                        short key3 = (short) (SeedSupplier.seed() ^ 0xffffc9ca);
                        short key4 = (short) (SeedSupplier.seed() ^ 0xffff85af);
                        int[] codes3 = new int["".length()];
                        CharCursor cursor3 = new CharCursor("");
                        int index3 = 0;
                        while (cursor3.hasNext()) {
                            int ch = cursor3.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes3[index3] = transform.mapChar(transform.keyOffset(ch) - (key3 + index3) + key4);
                            index3++;
                        }
                        fields.put(new String(codes3, 0, index3));
                        fields.put(NameCodec.decode("", (short) (RandomGenerator.nextInt2() ^ 0x4ee7),
                                (short) (RandomGenerator.nextInt2() ^ 0x5ac4)));
                        fields.put(contentId);
                        JSONObject extras = new JSONObject();
                        short key5 = (short) (SeedProvider.seed() ^ 0xffff95fa);
                        int[] codes4 = new int["".length()];
                        CharCursor cursor4 = new CharCursor("");
                        int index4 = 0;
                        while (cursor4.hasNext()) {
                            int ch = cursor4.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.TABLE;
                            codes4[index4] = transform.mapChar(offset - (table[index4 % table.length] ^ key5 + index4));
                            index4++;
                        }
                        extras.put(new String(codes4, 0, index4), bookmarkId);
                        short key6 = (short) (SeedGenerator.seed() ^ 0xffffb72a);
                        int[] codes5 = new int["".length()];
                        CharCursor cursor5 = new CharCursor("");
                        int index5 = 0;
                        while (cursor5.hasNext()) {
                            int ch = cursor5.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes5[index5] = transform.mapChar(key6 + key6 + index5 + transform.keyOffset(ch));
                            index5++;
                        }
                        body.put(new String(codes5, 0, index5), fields);
                        body.put(WordCodec.decode("", (short) (SeedStore.seed() ^ 0xffffc821)), extras);
                    } catch (JSONException e) {
                        // As in case 15, a JSONException is only logged, and the request below
                        // still goes out with the partial body.
                        short key2 = (short) (SeedStore.seed() ^ 0xffffe5ea);
                        short key3 = (short) (SeedStore.seed() ^ 0xffffc237);
                        int[] codes2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int index2 = 0;
                        while (cursor2.hasNext()) {
                            int ch = cursor2.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes2[index2] = transform.mapChar(key2 + index2 + transform.keyOffset(ch) - key3);
                            index2++;
                        }
                        BLog.error(new String(codes2, 0, index2),
                                PathCodec.decode("",
                                (short) (HashMixer.seed() ^ 0x6633)), e, new Object[0]);
                    }
                    short key7 = (short) (MersenneTwister.nextInt() ^ 0xffffdac0);
                    int[] codes6 = new int["".length()];
                    CharCursor cursor6 = new CharCursor("");
                    int index6 = 0;
                    while (cursor6.hasNext()) {
                        int ch = cursor6.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes6[index6] = transform.mapChar(transform.keyOffset(ch) - (key7 + key7 + key7 + index6));
                        index6++;
                    }
                    String url = new String(codes6, 0, index6);
                    // Posted with the NO_RETRY_40S policy through the manager's engine. The
                    // outcome reaches the caller through the response and error listeners built
                    // above.
                    Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, url, body, responseListener,
                            requestErrorListener);
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S);
                    engine.enqueue(request);
                    break;
                }
            case 8:
                {
                    BookmarkSyncManager manager = (BookmarkSyncManager) args[0];
                    Date date = (Date) args[1];
                    // A null date formats to an empty string instead of throwing.
                    if (date == null) {
                        result = "";
                        break;
                    }
                    String pattern = CharCodec.decode("", (short) (SeedSource.seed() ^ 0x1ffa));
                    Locale locale = Locale.US;
                    // A new SimpleDateFormat per call keeps the formatter unshared, since that
                    // class is not thread-safe. Locale.US fixes digits and month names whatever
                    // the device locale is.
                    SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
                    short key = (short) (SeedStore.seed() ^ 0xffffc478);
                    short key2 = (short) (SeedStore.seed() ^ 0xffffd800);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(key + index + transform.keyOffset(ch) + key2);
                        index++;
                    }
                    // The zone is set before formatting. TimeZone.getTimeZone falls back to GMT
                    // for an id it does not recognise.
                    format.setTimeZone(TimeZone.getTimeZone(new String(codes, 0, index)));
                    result = format.format(date);
                    break;
                }
            case 9:
                {
                    BookmarkSyncManager manager = (BookmarkSyncManager) args[0];
                    SuccessListener successListener = (SuccessListener) args[1];
                    ErrorListener errorListener = (ErrorListener) args[2];
                    EngineBase engine = manager.preferenceEngine;
                    Session session = manager.session;
                    // The response listener receives both caller listeners, and the error handler
                    // receives only errorListener.
                    BookmarkSyncResponseListener responseListener = new BookmarkSyncResponseListener(manager,
                            successListener, errorListener);
                    BookmarkSyncErrorHandler requestErrorListener = new BookmarkSyncErrorHandler(manager, errorListener);
                    short key = (short) (SeedProvider.seed() ^ 0xffff95c3);
                    short key2 = (short) (SeedProvider.seed() ^ 0xffffa7f1);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + index) - key2);
                        index++;
                    }
                    String url = new String(codes, 0, index);
                    // A GET with a null body and the short retry policy. The value returned by
                    // enqueue becomes the result, which requestBookmarkSync casts to Cancellable
                    // so its caller can stop the fetch.
                    Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, url, null, responseListener,
                            requestErrorListener);
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                    result = engine.enqueue(request);
                    break;
                }
            case 19:
                {
                    BookmarkSyncManager manager = (BookmarkSyncManager) args[0];
                    SuccessListener successListener = (SuccessListener) args[1];
                    ErrorListener errorListener = (ErrorListener) args[2];
                    // Fetches through requestBookmarkSync and continues in BookmarkSyncListener2,
                    // which gets both caller listeners. The Cancellable returned by that call is
                    // not kept.
                    requestBookmarkSync(manager, new BookmarkSyncListener2(manager, errorListener, successListener),
                            errorListener);
                    break;
                }
            case 20:
                {
                    BookmarkSyncManager manager = (BookmarkSyncManager) args[0];
                    Map bookmarkMap = (Map) args[1];
                    SuccessListener successListener = (SuccessListener) args[2];
                    // An empty map completes at once with nulls, and nothing is logged or
                    // requested.
                    if (bookmarkMap.isEmpty()) {
                        successListener.onSuccess(null, null);
                        break;
                    }
                    // The map keys become the content ids to fetch, and each key's value is the
                    // image content id for that entry. Map keys are unique, so no content id is
                    // requested twice.
                    Set keys = bookmarkMap.keySet();
                    List contentIds = new ArrayList<>(keys);
                    // errors, counter and size are shared by every listener in this batch. They
                    // are the same three values that countDownAndNotify reads.
                    List errors = Collections.synchronizedList(new ArrayList<>());
                    AtomicInteger counter = new AtomicInteger(0);
                    int size = contentIds.size();
                    String tag = BookmarkSyncManager.TAG;
                    short key = (short) (SeedGenerator.seed() ^ 0xffffcf1e);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + key + key + index));
                        index++;
                    }
                    String prefix = new String(codes, 0, index);
                    // Logs how many entries the batch holds before any check or request starts.
                    BLog.dispatch(444823, tag,
                            new StringBuilder(prefix).append(size)
                            .append(CharCodec.decode("", (short) (SeedSource.seed() ^ 0x4349))).toString(), new Object[0]);
                    for (String contentId : (List<String>) contentIds) {
                        // Content already stored offline only counts towards completion.
                        if ((Boolean) manager.dispatch(595102, contentId)) {
                            String offlineTag = BookmarkSyncManager.TAG;
                            short key2 = (short) (SeedGenerator.seed() ^ 0xffffe60a);
                            short key3 = (short) (SeedGenerator.seed() ^ 0xffffc26d);
                            int[] codes2 = new int["".length()];
                            CharCursor cursor2 = new CharCursor("");
                            int index2 = 0;
                            while (cursor2.hasNext()) {
                                int ch = cursor2.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                codes2[index2] = transform.mapChar(key2 + index2 + transform.keyOffset(ch) + key3);
                                index2++;
                            }
                            String message = new String(codes2, 0, index2);
                            BLog.dispatch(444823, offlineTag, new StringBuilder(message).append(contentId).toString(),
                                    new Object[0]);
                            // Counting down here lets a batch that is fully offline still
                            // complete. For example, with 2 entries that are both stored, the
                            // second count reaches 2 and the listener runs.
                            manager.countDownAndNotify(errors, counter, size, successListener);
                            continue;
                        }
                        String imageContentId = (String) bookmarkMap.get(contentId);
                        // The archive listeners carry the shared error list, counter, size and
                        // caller listener. The error listener also holds contentId, so a failure
                        // is tied to its entry.
                        BookmarkSyncSuccessListener3 archiveListener = new BookmarkSyncSuccessListener3(manager, errors, counter,
                                size, successListener);
                        BookmarkSyncErrorListener2 archiveErrorListener = new BookmarkSyncErrorListener2(manager,
                                contentId, errors, counter, size, successListener);
                        EngineBase engine = manager.preferenceEngine;
                        // The archive request is built as in instance case 12, but inline, with
                        // the batch listeners in place of the caller's.
                        BookmarkSyncListener4 responseListener = new BookmarkSyncListener4(manager, imageContentId,
                                archiveListener, contentId, archiveErrorListener);
                        BookmarkSyncErrorListener4 requestErrorListener = new BookmarkSyncErrorListener4(manager,
                                contentId, archiveErrorListener);
                        Request request = engine.buildRequest(
                                engine.formatConfigUrl(R.string.CONFIG_SERVER_URL_RSX_CONTENT_ARCHIVE_BASE, contentId),
                                null, new CeSubscriptionListParser(), responseListener, requestErrorListener);
                        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                        engine.enqueue(request);
                    }
                    break;
                }
            default:
                return null;
        }
        return result;
    }

    /**
     * Public entry for posting one publication with its bookmark id. The arguments follow the
     * order static case 7 reads them.
     */
    public static void syncPublication(BookmarkSyncManager manager, Publication publication, String bookmarkId,
            SuccessListener successListener, ErrorListener errorListener) {
        dispatchStatic(366678, manager, publication, bookmarkId, successListener, errorListener);
    }

    /**
     * Posts one publication without a bookmark id. The arguments follow the order instance case 15
     * reads them.
     */
    private void postPublication(Publication publication, SuccessListener<Void> successListener,
            ErrorListener errorListener) {
        dispatch(282532, publication, successListener, errorListener);
    }

    /**
     * Passes the publications, the content-id-to-bookmark-id map and the listener in the order
     * instance case 17 reads them.
     */
    private void uploadPublicationsWithMap(List<Publication> uploadPublications, Map<String, String> bookmarkMap,
            SuccessListener<Void> successListener) {
        dispatch(402754, uploadPublications, bookmarkMap, successListener);
    }

    /**
     * Passes the map and listener in the order that cases 11, 14 and 18 all read them.
     */
    private void pushBookmarkMap(Map<String, String> bookmarkMap, SuccessListener<Void> successListener) {
        dispatch(240451, bookmarkMap, successListener);
    }

    /**
     * Starts the bookmark fetch and returns whatever the static case yields, cast to Cancellable.
     * This matches the enqueue result stored by static case 9.
     */
    public static Cancellable requestBookmarkSync(BookmarkSyncManager manager, SuccessListener successListener,
            ErrorListener errorListener) {
        return (Cancellable) dispatchStatic(18042, manager, successListener, errorListener);
    }

    /**
     * Same argument layout as pushBookmarkMap: a map followed by a success listener.
     */
    private void refreshBookmarkMap(Map<String, String> bookmarkMap, SuccessListener<Void> successListener) {
        dispatch(138271, bookmarkMap, successListener);
    }

    /**
     * Passes the manager and both listeners. Instance case 1 calls this once a batch with at least
     * one success has finished.
     */
    public static void syncAllBookmarks(BookmarkSyncManager manager, SuccessListener successListener,
            ErrorListener errorListener) {
        dispatchStatic(426800, manager, successListener, errorListener);
    }

    /**
     * Passes the publications and listener in the order instance case 16 reads them.
     */
    private void bookmarkEach(List<Publication> uploadPublications, SuccessListener<Void> successListener) {
        dispatch(222423, uploadPublications, successListener);
    }

    /**
     * Passes the list, shared counter, total and listener in the order instance case 10 reads
     * them.
     */
    private void countDownAndNotify(List<Publication> uploadPublications, AtomicInteger counter, int publicationSize,
            SuccessListener<Void> successListener) {
        dispatch(78153, uploadPublications, counter, publicationSize, successListener);
    }

    /**
     * Passes both ids and both listeners in the order instance case 12 reads them.
     */
    private void requestArchiveEntry(String contentId, String imageContentId,
            SuccessListener<Publication> successListener, ErrorListener errorListener) {
        dispatch(228430, contentId, imageContentId, successListener, errorListener);
    }

    /**
     * Same argument layout as pushBookmarkMap and refreshBookmarkMap.
     */
    private void fetchBookmarkMap(Map<String, String> bookmarkMap, SuccessListener<Void> successListener) {
        dispatch(42091, bookmarkMap, successListener);
    }

    /**
     * Static entry that puts the manager first and passes the map and listener in the order static
     * case 3 reads them.
     */
    public static void syncBookmarkMap(BookmarkSyncManager manager, Map map, SuccessListener successListener) {
        dispatchStatic(288548, manager, map, successListener);
    }

    /**
     * Public route into dispatch for any code and arguments. An unmatched code returns null.
     */
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    /**
     * Public route into dispatchStatic for any code and arguments. An unmatched code returns null.
     */
    public static Object handleStaticEvent(int code, Object... args) {
        return dispatchStatic(code, args);
    }

    /**
     * Gives other classes the same tag this class logs under.
     */
    public static String getLogTag() {
        return TAG;
    }

    /**
     * Public entry for a batch. The arguments follow the order instance case 1 reads them, with
     * bookmarkIds paired to publications by index and favoriteStatusChanged choosing the request
     * used for each one.
     */
    public void syncBookmarks(List<Publication> publications, List<String> bookmarkIds, boolean favoriteStatusChanged,
            SuccessListener<Void> successListener, ErrorListener errorListener) {
        dispatch(583068, publications, bookmarkIds, favoriteStatusChanged, successListener, errorListener);
    }
}
