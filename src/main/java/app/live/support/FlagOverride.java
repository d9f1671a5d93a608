package app.live.support;

// Whether the feature flag that FeatureFlagBundleProvider reports is forced on; it is not, unless set.
public class FlagOverride {
    public static boolean value = false;

    public static boolean isSet() {
        return value;
    }
}
