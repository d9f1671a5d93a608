package support;

import app.live.support.BookmarkSyncListener3;

// 3: whether the device is online (the check that BookmarkSyncListener3 holds), for the login screen.
public class LiveEventsAdapter {
    public static Object dispatch(int selector, Object... args) {
        return BookmarkSyncListener3.dispatchStatic(selector, args);
    }
}
