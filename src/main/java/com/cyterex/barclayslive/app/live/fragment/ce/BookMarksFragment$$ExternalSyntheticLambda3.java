/*
 * Comparator bound to one BookMarksFragment. It passes the fragment, the first publication's sort
 * label and the second publication's label to BookMarksFragment.dispatchStatic with id 54107, and
 * returns the Integer result as the ordering.
 */
package com.cyterex.barclayslive.app.live.fragment.ce;

import com.cyterex.barclayslive.sdk.watch.Publication;

import app.live.support.MersenneTwister;

import java.util.Comparator;

public final /* synthetic */ class BookMarksFragment$$ExternalSyntheticLambda3 implements Comparator {
    public final /* synthetic */ BookMarksFragment f$0;

    // Picks the body by the remainder of the id against a runtime key.
    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 909:
                {
                    Object obj = objArr[0];
                    Object obj2 = objArr[1];
                    BookMarksFragment bookMarksFragment = this.f$0;
                    Publication publication = (Publication) obj;
                    Publication publication2 = (Publication) obj2;
                    // Unlike the comparator that passes the second label first, this one keeps the
                    // arguments in compare order: the sort label of the first publication, then
                    // the label field of the second.
                    return ((Integer) BookMarksFragment.dispatchStatic(54107, bookMarksFragment, publication.getSortLabel(), publication2.label)).intValue();
                }
            default:
                return null;
        }
    }

    public BookMarksFragment$$ExternalSyntheticLambda3(BookMarksFragment bookMarksFragment) {
        this.f$0 = bookMarksFragment;
    }

    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The id must reach case 909, because other remainders yield null and the cast and
        // unboxing cannot take it.
        return ((Integer) handle(36975, obj, obj2)).intValue();
    }
}
