package app.live.support;

// Marker interface of the offline cache manifest.
public interface ListenerMarker {
}
