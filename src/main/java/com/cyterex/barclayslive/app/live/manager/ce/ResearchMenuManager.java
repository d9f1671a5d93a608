/*
 * Loads a research menu and a mapping from menu codes to numeric ids, then joins the two into a
 * flat list of parcelable items. loadResearchMenu either reads the stored mapping through the
 * shared AsyncJSONCache or requests it over the network; both paths give their listener objects
 * this manager together with the caller's callbacks. The parsed results sit in the public
 * rceMappingResponse and menuResponse fields. rebuildMappedIds must run after the mapping is set
 * and before buildMenuItems, because items are only produced for codes already in mappedIds. Most
 * members route through an integer-coded dispatch method.
 */
package com.cyterex.barclayslive.app.live.manager.ce;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.research.Menu;
import com.cyterex.barclayslive.sdk.ce.research.MenuParser;
import com.cyterex.barclayslive.sdk.ce.research.MenuResponse;
import com.cyterex.barclayslive.sdk.ce.research.RceMappingEngine;
import com.cyterex.barclayslive.sdk.ce.research.RceMappingParser;
import com.cyterex.barclayslive.sdk.ce.research.RceMappingResponse;
import com.cyterex.barclayslive.sdk.ce.research.ResearchMenuEngine;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.ResearchMenuErrorRelay;
import app.live.support.ResearchMenuItemCreator;
import app.live.support.ResearchMenuListener;
import app.live.support.ResearchMenuSuccessListener;
import app.live.support.ResearchRetryErrorListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedSource;
import app.live.support.SeedStore;
import app.live.support.StringDecoder;

public class ResearchMenuManager {
    /**
     * Maps each mapping's sourceCode to its targetId. A later mapping with the same sourceCode
     * overwrites an earlier one.
     */
    public final Map<String, Long> mappedIds = new HashMap<String, Long>();

    public final ResearchMenuEngine menuEngine;
    public final RceMappingEngine rceMappingEngine;
    /**
     * Keeps the application context taken from the argument. The cache built below still receives
     * the context exactly as passed.
     */
    public Context context;
    public final AsyncJSONCache jsonCache;

    /**
     * These are set from outside this class. They are read only when rebuildMappedIds and
     * buildMenuItems run, and a null response or null inner list is treated as empty.
     */
    public RceMappingResponse rceMappingResponse;
    public MenuResponse menuResponse;
    public OnMenuDataLoadedListener listener;

    /**
     * Callback contract for menu data: onLoaded receives the built items, onError receives a
     * request failure, and invoke takes an integer code plus arguments in the same style as the
     * dispatch methods here.
     */
    public static interface OnMenuDataLoadedListener {
        Object invoke(int p0, Object... p1);

        void onLoaded(List<ResearchMenuItem> items);

        void onError(BarclaysLiveRequestError error);
    }

    /**
     * Creates one engine for the menu and one for the mapping, plus the JSON cache that is used
     * when the mapping is read from local storage.
     */
    public ResearchMenuManager(Context context) {
        this.context = context.getApplicationContext();
        menuEngine = new ResearchMenuEngine();
        rceMappingEngine = new RceMappingEngine();
        jsonCache = new AsyncJSONCache(context);

    }

    /**
     * Returns the Cancellable of whichever path runs, either the cached-file load or the network
     * request from performRequest. appId and url are handed on to the listeners that handle the
     * result.
     */
    public Cancellable loadResearchMenu(final String appId, final String url, final SuccessListener<List<ResearchMenuItem>> listener, final ErrorListener errorListener) {
        return (Cancellable) dispatch(54102, appId, url, listener, errorListener);
    }

    public MenuParser createMenuParser() {
        return (MenuParser) dispatch(456840, new Object[0]);
    }

    public RceMappingParser createRceMappingParser() {
        return (RceMappingParser) dispatch(468863, new Object[0]);
    }

    // The parsers of the mapping and menu files under the names that the fragments call.
    public RceMappingParser getMenuUrl() { return createRceMappingParser(); }

    public MenuParser getParams() { return createMenuParser(); }

    /**
     * Static entry point that builds a request for the url on the mapping engine, parses it with a
     * new RceMappingParser and submits it. The manager, the first string and both callbacks go to
     * the success and error relays.
     */
    public static Cancellable performRequest(ResearchMenuManager researchMenuManager, String str, String str2, SuccessListener successListener, ErrorListener errorListener) {
        return (Cancellable) dispatchStatic(480887, researchMenuManager, str, str2, successListener, errorListener);
    }

    /**
     * Rebuilds the lookup from the current rceMappingResponse. It clears first, so a mapping that
     * shrank or became null leaves no stale entries.
     */
    public void rebuildMappedIds() {
        dispatch(571046, new Object[0]);
    }

    /**
     * Returns an empty list when menuResponse or its menu tree is missing. Otherwise the entries
     * follow the child order of the one selected top-level menu.
     */
    public List<ResearchMenuItem> buildMenuItems() {
        return (List) dispatch(583069, new Object[0]);
    }

    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }

    // The case is picked by the call code modulo a key computed at runtime.
    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 1:
                mappedIds.clear();
                if (!(rceMappingResponse == null || rceMappingResponse.mappings == null)) {
                    for (RceMappingResponse.RceMapping rceMapping : rceMappingResponse.mappings) {
                        mappedIds.put(rceMapping.sourceCode, rceMapping.targetId);
                    }
                }
                return null;
            case 2:
                List arrayList = new ArrayList();
                if (!(menuResponse == null || menuResponse.menuData == null || menuResponse.menuData.menu == null)) {
                    for (Menu menu : menuResponse.menuData.menu.children) {
                        // A top-level menu is accepted at once when its label matches the first
                        // decoded value, ignoring case. Otherwise the code check below decides.
                        if (!StringDecoder.decodeString("", (short) (SeedGenerator.initSeedInt() ^ -29857)).equalsIgnoreCase(menu.label)) {
                            // Decode the expected code and skip menus that match neither value
                            short shift = (short) (SeedStore.getCachedInt() ^ -5789);
                            int[] codePoints = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int current = cursor.next();
                                CodeTransform transform = CodeTransform.forChar(current);
                                // Each output code point is built from the transform's value for
                                // the input character, plus the index and three times the shift,
                                // passed back through fromValue. Because the index is added, the
                                // same character at different positions gives different results.
                                codePoints[index] = transform.fromValue(shift + shift + shift + index + transform.toValue(current));
                                index++;
                            }
                            if (!new String(codePoints, 0, index).equalsIgnoreCase(menu.code)) {
                                continue;
                            }
                        }
                        // Only grandchildren whose code already has an entry in mappedIds become
                        // items. Any others are dropped without notice.
                        for (Menu menu2 : menu.children) {
                            String code = menu2.code;
                            if (mappedIds.containsKey(code)) {
                                ResearchMenuItem researchMenuItem = new ResearchMenuItem();
                                researchMenuItem.lastModified = menu2.lastModified;
                                researchMenuItem.label = menu2.label;
                                researchMenuItem.code = code;
                                researchMenuItem.mappedId = mappedIds.get(code).longValue();
                                arrayList.add(researchMenuItem);
                            }
                        }
                        // Stops after the first accepted top-level menu, so later menus that would
                        // also match never contribute items.
                        break;
                    }
                }
                return arrayList;
            case 3:
                String str = (String) objArr[0];
                String str2 = (String) objArr[1];
                SuccessListener successListener = (SuccessListener) objArr[2];
                ErrorListener errorListener = (ErrorListener) objArr[3];
                // Checks whether the mapping file and the menu file are each in local storage.
                boolean isCached = DataFileProvider.ResearchMenu.MAPPING.isStored(context);
                boolean isCached2 = DataFileProvider.ResearchMenu.FILE.isStored(context);
                // Uses the cache path when neither file is stored or when the OfflineManager state
                // is true. The network path runs only when at least one file is stored and that
                // state is false.
                if ((!isCached && !isCached2) || ((Boolean) OfflineManager.dispatchState(498918)).booleanValue()) {
                    return jsonCache.loadJsonAsync(DataFileProvider.ResearchMenu.MAPPING, new RceMappingParser(), new ResearchMenuSuccessListener(this, successListener, str, str2, errorListener), new ResearchRetryErrorListener(this, str, str2, successListener, errorListener));
                }
                return performRequest(this, str, str2, successListener, errorListener);
            case 4:
                // Each call returns a fresh parser, so no parser instance is shared between loads.
                return new MenuParser();
            case 5:
                return new RceMappingParser();
            default:
                return null;
        }
    }

    /**
     * Reduces the code by the same runtime expression as the instance dispatch. Only one case is
     * handled here; every other result returns null.
     */
    public static Object dispatchStatic(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 7:
                ResearchMenuManager researchMenuManager = (ResearchMenuManager) objArr[0];
                String str = (String) objArr[1];
                String url = (String) objArr[2];
                SuccessListener successListener = (SuccessListener) objArr[3];
                ErrorListener errorListener = (ErrorListener) objArr[4];
                EngineBase engine = researchMenuManager.rceMappingEngine;
                ResearchMenuListener menuListener = new ResearchMenuListener(researchMenuManager, str, successListener, errorListener);
                ResearchMenuErrorRelay errorRelay = new ResearchMenuErrorRelay(researchMenuManager, errorListener);
                Request request = engine.buildRequest(url, null, new RceMappingParser(), menuListener, errorRelay);
                // The retry policy is set before submission, so the request runs with the short
                // policy from its first attempt.
                request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                return engine.submit(request);
            default:
                return null;
        }
    }

    /**
     * Parcelable menu entry. The Parcel constructor reads lastModified, label, code and mappedId
     * in the same order the write branch stores them, so changing one order without the other
     * misreads every later field.
     */
    public static class ResearchMenuItem implements Parcelable {
        /**
         * Android uses CREATOR to rebuild items from a Parcel; ResearchMenuItemCreator supplies
         * it.
         */
        public static final Creator<ResearchMenuItem> CREATOR = new ResearchMenuItemCreator();
        public String code;
        public String label;
        public long lastModified;
        public long mappedId;

        @Override
        public int describeContents() {
            return ((Integer) dispatch(331708, new Object[0])).intValue();
        }

        public ResearchMenuItem(Parcel in) {
            lastModified = in.readLong();
            label = in.readString();
            code = in.readString();
            mappedId = in.readLong();
        }

        /**
         * The no-argument form used by buildMenuItems, which then assigns the fields directly.
         */
        public ResearchMenuItem() {
        }

        private Object dispatch(int i, Object... objArr) {
            switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
                case 1:
                    return Long.valueOf(lastModified);
                case 2:
                    return label;
                case 3:
                    return Long.valueOf(mappedId);
                // Supplies describeContents with zero, meaning the parcel holds no special objects
                // such as file descriptors.
                case 1103:
                    return Integer.valueOf(0);
                case 5995:
                    Parcel parcel = (Parcel) objArr[0];
                    int intValue = ((Integer) objArr[1]).intValue();
                    parcel.writeLong(lastModified);
                    parcel.writeString(label);
                    parcel.writeString(code);
                    parcel.writeLong(mappedId);
                    return null;
                default:
                    return null;
            }
        }

        public Object invoke(int i, Object... objArr) {
            return dispatch(i, objArr);
        }

        public long getMappedId() {
            return ((Long) dispatch(468861, new Object[0])).longValue();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dispatch(138237, dest, Integer.valueOf(flags));
        }

        public long getLastModified() {
            return ((Long) dispatch(354650, new Object[0])).longValue();
        }

        public String getLabel() {
            return (String) dispatch(60112, new Object[0]);
        }
    }
}
