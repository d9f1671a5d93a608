/*
 * Wraps a search success listener so that results are also cached. onSuccess goes through
 * dispatch, which first hands the result bundle and JSON to the wrapped listener. It then builds a
 * key from the three stored parts, gets a DataFile for it and puts the raw response into the
 * manager's JSON cache.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.SearchManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.search.SearchResultsBundle;

import org.json.JSONObject;

public class SearchResultListener implements SuccessListener {
        public final SearchManager manager;
        public final SuccessListener listener;
        /**
         * The three parts are joined in order to name the cache entry; for example "a", "b" and
         * "c" give "abc", and a null part is joined as "null".
         */
        public final String keyPrefix;
        public final String keyMiddle;
        public final String keySuffix;

        public SearchResultListener(SearchManager manager, SuccessListener listener, String keyPrefix, String keyMiddle, String keySuffix) {
            this.manager = manager;
            this.listener = listener;
            this.keyPrefix = keyPrefix;
            this.keyMiddle = keyMiddle;
            this.keySuffix = keySuffix;
        }

        public Object dispatch(int selector, Object... args) {
            switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 5879:
                    SearchResultsBundle result = (SearchResultsBundle) args[0];
                    JSONObject responseJson = (JSONObject) args[1];
                    // The wrapped listener runs before caching, so if it throws, the response is
                    // not cached.
                    listener.onSuccess(result, responseJson);

                    DataFile file = (DataFile) DataFileProvider.dispatchStatic(438806, keyPrefix + keyMiddle + keySuffix);
                    // The raw response JSON is stored, not the parsed bundle.
                    manager.jsonCache.put(file, responseJson);
                    return null;
            }
            return null;
        }

        @Override
        public Object invoke(int selector, Object... args) {
            return dispatch(selector, args);
        }

        @Override
        public void onSuccess(Object result, JSONObject responseJson) {
            dispatch(294407, result, responseJson);
        }
    }
