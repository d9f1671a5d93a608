package app.live.support;

// Holder of the threshold that WebViewScriptRunner.exceedsThreshold compares with.
public class ThresholdHolder {
    public static int threshold = 0;
}
