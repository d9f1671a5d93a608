/*
 * Static holder for one shared Messenger, a lock, a counter and two state constants.
 */
package app.live.support;

import android.os.Messenger;

public class MessengerHolder {
    public static final int STATE_SECONDARY = 2;
    public static final int STATE_PRIMARY = 1;
    public static final Object lock = new Object();
    public static int refCount = 0;
    public static Messenger messenger;
}
