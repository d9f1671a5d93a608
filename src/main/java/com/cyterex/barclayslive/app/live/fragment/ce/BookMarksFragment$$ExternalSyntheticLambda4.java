/*
 * Runnable bound to a BookMarksFragment. run sends id 293260 to the router, whose case 4732 hands
 * the fragment to BookMarksFragment.dispatchStatic with id 589087, or resets the fragment's state
 * when it is not attached.
 */
package com.cyterex.barclayslive.app.live.fragment.ce;

import app.live.support.MersenneTwister;

public final /* synthetic */ class BookMarksFragment$$ExternalSyntheticLambda4 implements Runnable {
    public final /* synthetic */ BookMarksFragment f$0;

    // Picks the body by the remainder of the id against a runtime key.
    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                {
                    BookMarksFragment bookMarksFragment = this.f$0;
                    // The hand-off happens only while the fragment is added and not detached;
                    // otherwise refreshState runs and lastRefreshTime is set back to 0.
                    if (bookMarksFragment.isAdded() && !bookMarksFragment.isDetached()) {
                        BookMarksFragment.dispatchStatic(589087, bookMarksFragment);
                    } else {
                        bookMarksFragment.refreshState();
                        bookMarksFragment.lastRefreshTime = 0L;
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public BookMarksFragment$$ExternalSyntheticLambda4(BookMarksFragment bookMarksFragment) {
        this.f$0 = bookMarksFragment;
    }

    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override // java.lang.Runnable
    public final void run() {
        handle(293260);
    }
}
