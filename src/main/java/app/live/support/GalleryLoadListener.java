package app.live.support;

// Decoder of a hidden literal (a preference key of the sign-in); the literals are empty here, so the text comes back as given.
public class GalleryLoadListener {

    public static String parseData(String text, short key) {
        return text;
    }
}
