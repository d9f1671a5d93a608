package app.live.support;

// Holder of the last string that MagazineTileViewHolder was handed.
public class SharedStringHolder {
    public static String value = "";
}
