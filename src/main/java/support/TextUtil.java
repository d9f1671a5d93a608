package support;

// Whether a string holds any text.
public class TextUtil {
    public static boolean hasText(String text) {
        return text != null && text.length() > 0;
    }
}
