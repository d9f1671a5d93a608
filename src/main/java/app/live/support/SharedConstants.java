package app.live.support;

// Holder of a hidden literal that NavigationDownloadListener hands out; the literals are empty here.
public class SharedConstants {
    public static String VALUE = "";
}
