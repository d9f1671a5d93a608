package support;

// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
public class RecyclerItemClickListener {

    public static String transformText(String text, short key) {
        return text;
    }
}
