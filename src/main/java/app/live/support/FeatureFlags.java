package app.live.support;

/**
 * Holds global mutable switches: the first two start true and the third starts false.
 */
public class FeatureFlags {
    public static boolean featureEnabled = true;
    public static boolean debugMode = true;
    public static boolean secondaryFeatureEnabled;
}
