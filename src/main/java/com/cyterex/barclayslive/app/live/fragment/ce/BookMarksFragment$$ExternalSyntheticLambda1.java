/*
 * Comparator for Publication objects: compare sends both arguments through an id-keyed router to
 * BookMarksFragment.dispatchStatic with id 240445, and returns the Integer that routine yields as
 * the ordering.
 */
package com.cyterex.barclayslive.app.live.fragment.ce;

import com.cyterex.barclayslive.sdk.watch.Publication;

import app.live.support.MersenneTwister;

import java.util.Comparator;

public final /* synthetic */ class BookMarksFragment$$ExternalSyntheticLambda1 implements Comparator {
    // Picks the body by the remainder of the id against a runtime key.
    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 909:
                {
                    Object obj = objArr[0];
                    Object obj2 = objArr[1];
                    return ((Integer) BookMarksFragment.dispatchStatic(240445, (Publication) obj, (Publication) obj2)).intValue();
                }
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // compare relies on its id reaching case 909, because any other remainder returns null and
        // the Integer cast and unboxing here need a value.
        return ((Integer) handle(289437, obj, obj2)).intValue();
    }
}
