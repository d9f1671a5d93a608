/*
 * Lets callers route a numeric selector and arguments to an object's handler.
 */
package app.live.support;

public interface Dispatchable {
    Object dispatch(int eventType, Object... params);
}
