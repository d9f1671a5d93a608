/*
 * A shared contract: an action is routed by numeric id plus arguments, and an Object is returned.
 */
package app.live.support;

public interface Dispatcher {
    Object dispatch(int dispatchId, Object... args);
}
