/*
 * Handles a failed subscription request for one filter item, acting only for remainder 766. It
 * refreshes the fragment and clears its request field, then branches on the error type. A REDIRECT
 * opens a WebViewFragment of URL type for the item's value and name on top of the navigation
 * stack. Any other type shows a short toast made of a decoded prefix followed by the error
 * message. onError and dispatch share one private handler.
 */
package app.live.support;

import android.content.Context;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.CeFilterItem;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.search.FilterItem;

public class SubscriptionErrorListener5 implements ErrorListener {
    public final CeSubscriptionFragment fragment;
    public final CeFilterItem item;

    public SubscriptionErrorListener5(CeSubscriptionFragment fragment, CeFilterItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    private Object onSubscriptionError(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766:
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                this.fragment.refreshState();
                // The request field is nulled on every error type, before the branch.
                this.fragment.request = null;
                // This is a switch on an enum, so an error whose type is null throws
                // NullPointerException.
                switch (error.type) {
                    case REDIRECT:
                        // The item is viewed as a FilterItem so that its value and name can be
                        // passed, in that order, to createWith.
                        WebViewFragment webViewFragment = WebViewFragment.createWith(WebViewFragment.FragmentType.URL, ((FilterItem) this.item).value, ((FilterItem) this.item).name);
                        webViewFragment.keepInStack = false;
                        this.fragment.getNavigationActivity().addFragmentToTop(webViewFragment);
                        break;
                    default:
                        Context context = this.fragment.getContext();
                        short key = (short) (KeySource.get() ^ 0xffffde84);
                        // Decode the error message prefix
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(c);
                            // Each output char is key plus its index plus the transform's key
                            // offset, passed through mapChar.
                            codes[index] = transform.mapChar(key + index + transform.keyOffset(c));
                            index++;
                        }
                        String prefix = new String(codes, 0, index);
                        // A null error message shows as "null" through string concatenation.
                        Toast.makeText(context, prefix + error.message, Toast.LENGTH_SHORT).show();
                        break;
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return onSubscriptionError(i, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        onSubscriptionError(487657, error);
    }
}
