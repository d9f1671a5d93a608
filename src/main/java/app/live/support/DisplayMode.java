package app.live.support;

/** What the search screen shows: nothing yet, suggestions while typing, results, or the results' categories. */
public enum DisplayMode {
    IDLE, SUGGESTING, RESULTS, CATEGORIES;

    // The names under which the switch map reads the same modes.
    public static final DisplayMode PRIMARY = IDLE;
    public static final DisplayMode SECONDARY = SUGGESTING;
    public static final DisplayMode TERTIARY = RESULTS;
    public static final DisplayMode QUATERNARY = CATEGORIES;
}
