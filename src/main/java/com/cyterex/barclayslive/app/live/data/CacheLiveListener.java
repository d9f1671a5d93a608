package com.cyterex.barclayslive.app.live.data;

import com.cyterex.barclayslive.sdk.util.LiveListener;

/**
 * A LiveListener for the loads that go through the JSON cache (AsyncJSONCache.loadJsonAsync).
 */
public class CacheLiveListener<O> extends LiveListener<O> {
}
