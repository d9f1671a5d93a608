package app.live.support;

// Holder of a hidden literal; the literals are empty here.
public class SuffixHolder {
    public static String text = "";
}
