/*
 * Handles a failed search request for a SearchResultCategoryAdapter. It shows a toast made of a
 * decoded prefix and the error message. It then opens the text link given at construction as a
 * WebViewFragment without a toolbar on the navigation activity, and sets the adapter's
 * currentRequest to null.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.ui.search.SearchResultCategoryAdapter;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class SearchErrorToastListener implements ErrorListener {
    public final String url;
    public final String title;
    public final SearchResultCategoryAdapter adapter;

    public SearchErrorToastListener(SearchResultCategoryAdapter searchResultCategoryAdapter, String textLinkUrl, String textLinkTitle) {
        adapter = searchResultCategoryAdapter;
        url = textLinkUrl;
        title = textLinkTitle;
    }

    private Object handle(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.get())) {
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                // With no context, the toast, the web view and clearing currentRequest are all
                // skipped.
                if (adapter.context != null) {
                    short seed = (short) (MessageSeed.get() ^ 0xfffff18d);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // Each code point is shifted up by seed plus its position, the opposite
                        // direction to EventsErrorListener3.decodeString, and no offset is
                        // applied.
                        codes[index] = codec.fromValue(seed + index + codec.toValue(codePoint));
                        index++;
                    }
                    String prefix = new String(codes, 0, index);
                    Toast.makeText(adapter.context,
                            new StringBuilder(prefix).append(error.message).toString(), Toast.LENGTH_SHORT).show();
                    // The web view is added only while the fragment still has an activity and is
                    // not detached; otherwise only the toast is shown, but currentRequest is still
                    // cleared.
                    if (adapter.fragment.getActivity() != null && !adapter.fragment.isDetached()) {
                        WebViewFragment webViewFragment = WebViewFragment.createWith(
                                WebViewFragment.FragmentType.TEXT_LINK, url, title);
                        // This is set before the fragment is handed to the navigation activity.
                        webViewFragment.showToolbar = false;
                        adapter.fragment.getNavigationActivity().addFragmentToTop(webViewFragment);
                    }
                    adapter.currentRequest = null;
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        handle(415525, error);
    }
}
