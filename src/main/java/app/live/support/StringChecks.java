package app.live.support;

/**
 * Blank-text checks that the listeners call: op case 2 tells whether a text is null or blank.
 */
public class StringChecks {

    public static Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2: {
                String text = (String) args[0];
                return text == null || text.trim().length() == 0;
            }
            default:
                return null;
        }
    }

    public static Object isBlankOrTrue(int op, Object... args) {
        return dispatch(op, args);
    }

    public static boolean isSet(String text) {
        return !(Boolean) dispatch(522959, text);
    }
}
