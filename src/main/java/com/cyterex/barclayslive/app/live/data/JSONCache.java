package com.cyterex.barclayslive.app.live.data;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;

import org.json.JSONObject;

/**
 * A cache of JSON answers kept in {@link DataFile}s.
 */
public interface JSONCache {
    <O> Cancellable loadJsonAsync(DataFile file, Parser<O> parser, SuccessListener<O> listener, ErrorListener errorListener);

    void writeJsonAsync(DataFile file, JSONObject json);

    Object dispatchOverride(int id, Object... args);
}
