/*
 * Fetches three kinds of research content (home, data and publication lists) through a
 * ResearchEngine, backed by an AsyncJSONCache of per-URL DataFiles. The fetch methods forward
 * fixed selectors to dispatchLoad, and the cache helpers forward theirs to the static
 * dispatchCache. Both switch on the remainder against a divisor computed from
 * KeyProvider.nextInt() on each call. For each kind, the load path resolves the URL's DataFile and
 * reads only from the cache when OfflineManager reports offline. Otherwise it returns a request
 * object when the file is not usable, or asks the engine with a success wrapper that also holds
 * the file. dispatchCache writes JSON into a file, or reads a file back through the matching
 * parser.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.content.Context;
import android.util.Pair;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.research.ResearchData;
import com.cyterex.barclayslive.sdk.research.ResearchEngine;
import com.cyterex.barclayslive.sdk.research.ResearchHome;
import com.cyterex.barclayslive.sdk.research.ResearchHomeParser;
import com.cyterex.barclayslive.sdk.research.ResearchParser;
import com.cyterex.barclayslive.sdk.watch.Publication;

import app.live.support.KeyProvider;
import app.live.support.ResearchRequest;
import app.live.support.ResearchRequest2;
import app.live.support.ResearchRequest3;
import app.live.support.ResearchSuccessListener;
import app.live.support.ResearchSuccessListener2;
import app.live.support.ResearchSuccessListener4;

import java.util.List;

import org.json.JSONObject;

public class ResearchManager {

    public final ResearchEngine engine;
    /**
     * Holds the application context, which ResearchParser needs when reading cached data.
     */
    public Context appContext;
    public final AsyncJSONCache cache;

    public ResearchManager(final Context context) {
        this.appContext = context.getApplicationContext();
        // The engine and the cache both receive the context as passed, not the application
        // context.
        this.engine = new ResearchEngine(context);
        cache = new AsyncJSONCache(context);
    }

    public static Object dispatchCache(
            int what, Object... args) {
        ResearchManager self;
        DataFile researchDataFile;
        JSONObject json;
        DataFile researchHomeFile;
        Cancellable cancellable;
        switch (what
                % (0x83c49a4c
                        ^ KeyProvider.nextInt())) {
            case 4:
                self = (ResearchManager) args[0];
                researchDataFile = (DataFile) args[1];
                json = (JSONObject) args[2];
                // The write is started asynchronously and nothing is returned for it, so it cannot
                // be cancelled from here.
                self.cache.writeJsonAsync(researchDataFile, json);
                return null;
            case 6:
                self = (ResearchManager) args[0];
                researchHomeFile = (DataFile) args[1];
                SuccessListener<ResearchHome> homeListener =
                        (SuccessListener<ResearchHome>) args[2];
                ErrorListener homeError = (ErrorListener) args[3];
                // A new ResearchHomeParser is created for each read, and the returned Cancellable
                // lets the caller stop it.
                cancellable = self.cache.loadJsonAsync(researchHomeFile,
                        new ResearchHomeParser(), homeListener, homeError);
                return cancellable;
            case 7:
                self = (ResearchManager) args[0];
                researchDataFile = (DataFile) args[1];
                SuccessListener<ResearchData> dataListener = (SuccessListener<ResearchData>) args[2];
                ErrorListener dataError = (ErrorListener) args[3];
                // ResearchParser needs the manager's application context, so this case depends on
                // the constructor having run.
                cancellable = self.cache.loadJsonAsync(researchDataFile,
                        new ResearchParser(self.appContext), dataListener, dataError);
                return cancellable;
            default:
                return null;
        }
    }

    private Object dispatchLoad(int what, Object... args) {
        DataFile researchDataFile;
        SuccessListener<ResearchData> dataSuccessListener;
        String homeUrl;
        ErrorListener errorListener;
        DataFile publicationListFile;
        DataFile homeFile;
        switch (what % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 1:
                homeUrl = (String) args[0];
                dataSuccessListener = (SuccessListener<ResearchData>) args[1];
                errorListener = (ErrorListener) args[2];
                // DataFileProvider maps the URL to its cache file; the other two cases resolve
                // their files the same way.
                researchDataFile = (DataFile) DataFileProvider.dispatch(
                        438806, homeUrl);

                // The offline check runs first, so while offline no wrapper, request object or
                // network call is created.
                if (OfflineManager.isOffline()) {
                    return loadDataFromCache(this, researchDataFile, dataSuccessListener, errorListener);
                }

                // The wrapper holds the cache file and the caller's listener, and is used by both
                // branches below.
                ResearchSuccessListener dataSuccess = new ResearchSuccessListener(this, dataSuccessListener, researchDataFile);
                if (!researchDataFile.isUsable(appContext)) {
                    // ResearchRequest2 receives both the raw listener and the wrapper.
                    return new ResearchRequest2(
                            this,
                            homeUrl,
                            researchDataFile,
                            dataSuccessListener,
                            dataSuccess,
                            errorListener);
                }

                // The engine gets only the wrapper, so a successful result passes through it
                // before reaching the caller.
                return engine.requestData(homeUrl, dataSuccess, errorListener);
            case 2:
                homeUrl = (String) args[0];
                SuccessListener<ResearchHome> successListener = (SuccessListener<ResearchHome>) args[1];
                errorListener = (ErrorListener) args[2];
                homeFile = (DataFile) DataFileProvider.dispatch(
                        438806,
                        homeUrl);
                // Same order as case 1: the offline cache read first, then the usability check,
                // then the engine.
                if (OfflineManager.isOffline()) {
                    return loadHomeFromCache(this, homeFile, successListener, errorListener);
                }
                ResearchSuccessListener2 homeSuccess = new ResearchSuccessListener2(this, successListener, homeFile);

                if (!homeFile.isUsable(appContext)) {
                    // ResearchRequest receives both the raw listener and the home wrapper.
                    return new ResearchRequest(
                            this,
                            homeUrl,
                            homeFile,
                            successListener,
                            homeSuccess,
                            errorListener);
                }
                return engine.requestHome(
                        homeUrl,
                        homeSuccess,
                        errorListener);
            case 3:
                homeUrl = (String) args[0];
                SuccessListener<Pair<String, List<Publication>>> publicationListListener = (SuccessListener<Pair<String, List<Publication>>>) args[1];
                errorListener = (ErrorListener) args[2];
                publicationListFile = (DataFile) DataFileProvider.dispatch(
                        438806, homeUrl);
                if (OfflineManager.isOffline()) {
                    // Unlike cases 1 and 2, this reads the cache directly with ResearchDataParser
                    // rather than through a dispatchCache helper; the listener expects a Pair of a
                    // string and a publication list.
                    return cache.loadJsonAsync(publicationListFile, new ResearchParser.ResearchDataParser(), publicationListListener, errorListener);
                }
                ResearchSuccessListener4 publicationsSuccess = new ResearchSuccessListener4(this, publicationListListener, publicationListFile);

                if (!publicationListFile.isUsable(appContext)) {
                    // ResearchRequest3 receives both the raw listener and the publications
                    // wrapper.
                    return new ResearchRequest3(
                            this,
                            homeUrl,
                            publicationListFile,
                            publicationListListener,
                            publicationsSuccess,
                            errorListener);
                }

                return engine.requestPublications(
                        homeUrl,
                        publicationsSuccess,
                        errorListener);
            default:
                // An unmatched remainder returns null, and so do the public fetch methods.
                return null;
        }
    }

    public Object dispatch(int what, Object... args) {
        return dispatchLoad(what, args);
    }

    public Cancellable fetchHome(
            String homeUrl,
            SuccessListener<ResearchHome> successBack,
            ErrorListener errorListener) {
        // The cast assumes the reached case returns a Cancellable or null; the same holds for the
        // two fetch methods below.
        return (Cancellable) dispatchLoad(36068, homeUrl, successBack, errorListener);
    }

    public Cancellable fetchPublications(
            String publicationsUrl,
            SuccessListener<Pair<String, List<Publication>>> successBack,
            ErrorListener errorListener) {
        return (Cancellable) dispatchLoad(192355, publicationsUrl, successBack, errorListener);
    }

    public Cancellable fetchData(
            String cmsUrl,
            SuccessListener<ResearchData> successBack,
            ErrorListener errorBack) {
        // The argument layout matches the one case 1 reads: a URL, then a ResearchData listener,
        // then an error listener.
        return (Cancellable) dispatchLoad(498914, cmsUrl, successBack, errorBack);
    }

    public static Cancellable loadHomeFromCache(final ResearchManager self, final DataFile dataFile,
                                                         SuccessListener successBack, ErrorListener errorBack) {
        // The arguments are passed as manager, file, success listener and error listener, the
        // order dispatchCache casts them in.
        return (Cancellable) dispatchCache(24050, self, dataFile, successBack, errorBack);
    }

    public static Cancellable loadDataFromCache(final ResearchManager self, final DataFile dataFile,
                                                 SuccessListener successBack, ErrorListener errorBack) {
        // Same layout as loadHomeFromCache; the data case parses with ResearchParser instead of
        // ResearchHomeParser.
        return (Cancellable) dispatchCache(84161, self, dataFile, successBack, errorBack);
    }

}
