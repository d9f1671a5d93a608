/*
 * ButterKnife binder for CeMultimediaFragment. bind fills listView, swipeRefreshLayout and
 * emptyText from the source object, and unbind clears the same three fields. The list view is
 * looked up as optional while the other two are required, so only listView can be null after a
 * bind.
 */
package com.cyterex.barclayslive.app.live.fragment.ce;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.CustomSwipeRefreshLayout;
import com.cyterex.barclayslive.app.live.ui.generic.InfiniteScrollingListView;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import support.SeedTable;
import app.live.support.StringCipher;
import support.TextCipher;

public class CeMultimediaFragment$$ViewBinder<T extends CeMultimediaFragment> implements ButterKnife.ViewBinder {
    // Picks the body by the remainder of the id against a runtime key: 734 binds, 5801 unbinds.
    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 734:
                {
                    // Bind arguments: the finder, the target fragment, then the view source.
                    ButterKnife.Finder finder = (ButterKnife.Finder) objArr[0];
                    Object obj = objArr[1];
                    Object obj2 = objArr[2];
                    CeMultimediaFragment fragment = (CeMultimediaFragment) obj;
                    // findOptionalView with a null description returns null when the id is absent,
                    // and castView passes that null through, so any code that uses listView must
                    // allow for it being absent.
                    fragment.listView = (InfiniteScrollingListView) finder.castView((View) finder.findOptionalView(obj2,
                            R.id.ce_subscriptionListView, null), R.id.ce_subscriptionListView,
                            StringCipher.decode("", (short) (SeedTable.nextSeed() ^ 0xffffa023),
                            (short) (SeedTable.nextSeed() ^ 0xffffaed9)));
                    // Description for the required swipe layout, used in ButterKnife's error if
                    // that view is missing.
                    String str = TextCipher.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffbd03),
                            (short) (MersenneTwister.nextInt() ^ 0xfffff501));
                    fragment.swipeRefreshLayout = (CustomSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(obj2,
                            R.id.ce_swipeLayout, str), R.id.ce_swipeLayout, str);
                    // Two keys from HashMixer.seedSafely() drive the character mapping below.
                    short seedSafely = (short) (HashMixer.seedSafely() ^ 0x7c53);
                    short seedSafely2 = (short) (HashMixer.seedSafely() ^ 0x71cc);
                    int[] iArr = new int["".length()];
                    CharCursor charCursor = new CharCursor("");
                    int i2 = 0;
                    while (charCursor.hasNext()) {
                        int nextChar = charCursor.nextChar();
                        CodeTransform forChar = CodeTransform.forChar(nextChar);
                        // From each character's offset, (index times the second key) XOR the first
                        // key is subtracted, because * binds tighter than ^. At index 0 that is
                        // just the first key; at index 1 it is the second key XOR the first.
                        iArr[i2] = forChar.mapChar(forChar.keyOffset(nextChar) - (i2 * seedSafely2 ^ seedSafely));
                        i2++;
                    }
                    // Only the i2 entries written form the description.
                    String str2 = new String(iArr, 0, i2);
                    fragment.emptyText = (CustomFontTextView) finder.castView((View) finder.findRequiredView(obj2,
                            R.id.ce_no_subscriptions, str2), R.id.ce_no_subscriptions, str2);
                    break;
                }
            case 5801:
                {
                    CeMultimediaFragment fragment = (CeMultimediaFragment) objArr[0];
                    // Unbind clears exactly the fields that bind set and leaves adapter and
                    // manager untouched.
                    fragment.listView = null;
                    fragment.swipeRefreshLayout = null;
                    fragment.emptyText = null;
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
        handle(577790, finder, obj, obj2);
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(Object obj) {
        handle(444604, obj);
    }
}
