package app.live.support;

/** Holds the offline cache manifest that a restored state hands on, until the state says there is none. */
public class ActionDispatcher {

    public static OfflineCacheManifest manifest;

    public static void register(OfflineCacheManifest holder) {
        manifest = holder;
    }

    public static void clear() {
        manifest = null;
    }
}
