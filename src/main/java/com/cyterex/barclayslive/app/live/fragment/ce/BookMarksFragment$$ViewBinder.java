/*
 * ButterKnife binder for BookMarksFragment. bind finds three views in the source object by
 * resource id and stores them in the fragment's listView, noBookmarksText and searchBoxContainer
 * fields, and unbind sets the same fields back to null. Both entry points only forward their
 * arguments to the router.
 */
package com.cyterex.barclayslive.app.live.fragment.ce;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.InfiniteScrollingListView;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.StringCodec;
import app.live.support.TextCodec;

public class BookMarksFragment$$ViewBinder<T extends BookMarksFragment> implements ButterKnife.ViewBinder {
    // Picks the body by the remainder of the id against a runtime key: 734 binds, 5801 unbinds.
    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 734:
                {
                    // Arguments arrive in bind order: the finder, then the target fragment, then
                    // the source that holds the views.
                    ButterKnife.Finder finder = (ButterKnife.Finder) objArr[0];
                    Object obj = objArr[1];
                    Object obj2 = objArr[2];
                    BookMarksFragment fragment = (BookMarksFragment) obj;
                    // Decoded description for the list view, which ButterKnife puts in the error
                    // it raises when the view is missing or has the wrong type.
                    String str = StringCodec.decode("",
                            (short) (SeedGenerator.nextSeed() ^ 0xffffc529), (short) (SeedGenerator.nextSeed() ^ 0xffff9a0c));
                    // findRequiredView throws if the layout lacks the id, so a bind that completes
                    // leaves this field non-null.
                    fragment.listView = (InfiniteScrollingListView) finder.castView((View) finder.findRequiredView(obj2,
                            R.id.ce_bookmarkListView, str), R.id.ce_bookmarkListView, str);
                    String str2 = TextCodec.decode("", (short) (SeedStore.nextSeed() ^ 0x3619));
                    fragment.noBookmarksText = (CustomFontTextView) finder.castView((View) finder.findRequiredView(obj2,
                            R.id.ce_no_bookmarks, str2), R.id.ce_no_bookmarks, str2);
                    // Builds the third description one code point at a time: each character from
                    // CharCursor is mapped by its CodeTransform using the key twice, plus the
                    // character's index, plus the transform's offset for that character.
                    short key = (short) (RandomSeeds.nextSeed() ^ 0xffffb41b);
                    int[] iArr = new int["".length()];
                    CharCursor charCursor = new CharCursor("");
                    int i2 = 0;
                    while (charCursor.hasNext()) {
                        int nextChar = charCursor.nextChar();
                        CodeTransform forChar = CodeTransform.forChar(nextChar);
                        iArr[i2] = forChar.mapChar(key + key + i2 + forChar.keyOffset(nextChar));
                        i2++;
                    }
                    // Only the i2 filled entries form the string. The field is a plain View, so no
                    // castView call is needed.
                    fragment.searchBoxContainer = (View) finder.findRequiredView(obj2, R.id.search_box_container, new String(iArr, 0, i2));
                    break;
                }
            case 5801:
                {
                    BookMarksFragment fragment = (BookMarksFragment) objArr[0];
                    fragment.listView = null;
                    fragment.noBookmarksText = null;
                    fragment.searchBoxContainer = null;
                    break;
                }
            default:
                return null;
        }
        return null;
    }

    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, Object obj, Object obj2) {
        handle(205108, finder, obj, obj2);
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(Object obj) {
        handle(522747, obj);
    }
}
