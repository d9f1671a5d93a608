package app.live.support;

// Holder of a hidden literal that MagazineCarouselAdapter.isMatch() compares with; the literals are empty here.
public class ReferenceText {
    public static String value = "";
}
