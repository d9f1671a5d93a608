package com.cyterex.barclayslive.volley;

import java.util.Collections;
import java.util.Map;

/**
 * A cache of responses, by cache key.
 */
public interface Cache {

    default Object dispatch(int op, Object... args) {
        return null;
    }

    Entry get(String key);

    void put(String key, Entry entry);

    void initialize();

    void invalidate(String key, boolean fullExpire);

    void remove(String key);

    void clear();

    /** One cached response with its freshness dates. */
    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        /** Time after which the entry may not be used. */
        public long ttl;
        /** Time after which the entry is used but refreshed. */
        public long softTtl;
        public Map<String, String> responseHeaders = Collections.emptyMap();

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return softTtl < System.currentTimeMillis();
        }
    }
}
