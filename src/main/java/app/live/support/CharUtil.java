package app.live.support;

// Text checks reached through the dispatch of the call sites.
public class CharUtil {

    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ CodeKey.get())) {
            case 2: {
                // true when the text is null or empty
                CharSequence text = (CharSequence) args[0];
                return text == null || text.length() == 0;
            }
            default:
                return null;
        }
    }
}
