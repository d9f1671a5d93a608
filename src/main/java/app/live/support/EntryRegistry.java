package app.live.support;

import java.util.HashMap;
import java.util.Map;

// The entries of the offline cache manifest, by key (OfflineCacheManifest's store).
public class EntryRegistry {
    public final Map<String, Object> entries = new HashMap<>();

    public Map<String, Object> getEntries() {
        return entries;
    }
}
