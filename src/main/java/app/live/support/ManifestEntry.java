package app.live.support;

import java.util.HashMap;
import java.util.Map;

// One entry of the offline cache manifest: its name and the values stored under it.
public class ManifestEntry {
    public final String name;
    public final Map<String, Object> data = new HashMap<>();

    public ManifestEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
