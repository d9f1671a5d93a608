package app.live.support;

// Log tag that the suggestion filter logs under; its text is hidden, so it stays empty here.
public class LogTags {
    public static final String TAG = "";
}
