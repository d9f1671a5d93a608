package app.live.support;

/**
 * Callback for a success or failure result.
 */
public interface ResultCallback {
    void onSuccess();
    void onFailure(String errorMessage);
    Object dispatch(int code, Object... args);
}
