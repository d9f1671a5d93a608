package app.live.support;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

// Writes the values of a manifest entry into its JSON object in the offline cache manifest.
public class ManifestEntryWriter {
    public final OfflineCacheManifest manifest;
    public final JSONObject object;

    public ManifestEntryWriter(OfflineCacheManifest manifest, JSONObject object) {
        this.manifest = manifest;
        this.object = object;
    }

    public void write(Map<String, Object> data) throws JSONException {
        for (Map.Entry<String, Object> value : data.entrySet()) {
            object.put(value.getKey(), value.getValue());
        }
    }
}
