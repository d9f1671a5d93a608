/*
 * Handles a failed search category request, but only while the fragment has a context. It shows a
 * short toast made of a runtime-built prefix and the error message. If the fragment still has an
 * activity and is not detached, it also opens a search web view for the stored url and title on
 * the navigation stack. The fragment's cancellable reference is cleared only inside the context
 * check.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.fragment.SearchCategoryListFragment;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

/**
 * Handles error loading search category results.
 */
public class SearchCategoryErrorListener implements ErrorListener {

    public final SearchCategoryListFragment categoryFragment;
    public final String url;
    public final String title;

    public SearchCategoryErrorListener(SearchCategoryListFragment fragment, String url, String title) {
        this.categoryFragment = fragment;
        this.url = url;
        this.title = title;
    }

    // Routes an indexed call to the matching handler.
    @Override
    public Object dispatch(int i, Object... os) {
        switch (i % (0x83c49a4c ^ DispatchKey.value())) {
            case 766:
                onError((BarclaysLiveRequestError) os[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        // With a null context, nothing is shown and cancellable is left as it was.
        if(categoryFragment.getContext() != null) {
            // Text decoded at runtime
            short key = (short) (MessageKey.value() ^ 0xffffe10c);
            short offset = (short) (MessageKey.value() ^ 0xffffac72);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted up by key + offset plus its position.
                codes[index] = codec.encode(key + index + codec.decode(codePoint) + offset);
                index++;
            }
            String prefix = new String(codes, 0, index);
            Toast.makeText(categoryFragment.getContext(), prefix + error.message, Toast.LENGTH_SHORT).show();

            // Navigation runs only when the fragment has an activity and is not detached; the
            // parent fragment is cast to PageFragment to reach the navigation activity.
            if(categoryFragment.getActivity() != null && !categoryFragment.isDetached()) {
                WebViewFragment webViewFragment = WebViewFragment.createWith(WebViewFragment.FragmentType.SEARCH, url, title);
                webViewFragment.showCloseButton = false;

                ((PageFragment) categoryFragment.getParentFragment()).getNavigationActivity().addFragmentToTop(webViewFragment);
            }
            // Cleared whether or not navigation ran, as long as a context existed.
            categoryFragment.cancellable = null;
        }
    }
}
