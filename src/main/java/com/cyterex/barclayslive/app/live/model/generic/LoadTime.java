package com.cyterex.barclayslive.app.live.model.generic;

/**
 * How long a cached file stays fresh before it is loaded again: the shared cache for a day, the
 * user's own cache for an hour.
 */
public enum LoadTime {
    CACHE(24L * 60 * 60 * 1000),
    USER_CACHE(60L * 60 * 1000);

    public final long millis;

    LoadTime(long millis) {
        this.millis = millis;
    }
}
