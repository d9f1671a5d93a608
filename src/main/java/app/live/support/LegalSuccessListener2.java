/*
 * Wraps a SuccessListener for legal data and acts only for remainder 5879. On success it hands the
 * list and JSON response to the wrapped listener, then stores the raw response in the
 * LegalManager's cache under DataFileProvider.Legal.file.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.sdk.SuccessListener;

import java.util.List;

import org.json.JSONObject;

public class LegalSuccessListener2 implements SuccessListener {
    public final LegalManager manager;
    public final SuccessListener listener;

    public LegalSuccessListener2(LegalManager manager, SuccessListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    private Object onLegalDataLoaded(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                List legalData = (List) args[0];
                JSONObject response = (JSONObject) args[1];
                // The wrapped listener runs before the cache write, so if it throws, the response
                // is never stored.
                this.listener.onSuccess(legalData, response);
                this.manager.cache.store(DataFileProvider.Legal.file, response);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return onLegalDataLoaded(i, args);
    }

    @Override
    public void onSuccess(Object data, JSONObject response) {
        onLegalDataLoaded(29923, data, response);
    }
}
