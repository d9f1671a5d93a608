package app.live.support;

// Letter-case checks on text.
public class CaseChecks {

    // True when the text is not empty and every char of it is lower case.
    public static boolean isAllLowerCase(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isLowerCase(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
